/*
 * Starts a panel download of one URL into the app's internal files folder, with DownloadTask
 * reporting its progress.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadAddClickListener implements View.OnClickListener {
    final BrowserActivity mainActivity;
    final String url;

    DownloadAddClickListener(BrowserActivity mainActivity, String url) {
        this.mainActivity = mainActivity;
        this.url = url;
    }

    public void onClick(View v) {
        // Swapping the buttons keeps a second tap from starting the same download;
        // DownloadTask.error swaps them back.
        mainActivity.addButton.setEnabled(false);
        mainActivity.pauseButton.setEnabled(true);
        FileDownloader.getImpl().create(url)
                .setPath(mainActivity.getFilesDir().getPath(), true)
                .setListener(new DownloadTask(this))
                .start();
    }
}
