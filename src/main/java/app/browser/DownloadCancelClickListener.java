/*
 * Cancelling pauses every FileDownloader task, not only the panel's one, then hides the download
 * panel.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class DownloadCancelClickListener implements View.OnClickListener {
    final BrowserActivity mainActivity;

    DownloadCancelClickListener(BrowserActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void onClick(View v) {
        FileDownloader.getImpl().pauseAll();
        mainActivity.downloadView.setVisibility(View.GONE);
    }
}
