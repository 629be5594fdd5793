/*
 * Pauses all FileDownloader tasks at once and flips the buttons. The add button becomes usable
 * again and the pause button is disabled, so pause cannot be pressed twice in a row.
 */
package app.browser;

import android.view.View;

import com.liulishuo.filedownloader.FileDownloader;

class PauseDownloadClickListener implements View.OnClickListener {
      final BrowserActivity mainActivity;

        PauseDownloadClickListener(BrowserActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View view) {
            mainActivity.addButton.setEnabled(true);
            mainActivity.pauseButton.setEnabled(false);
            FileDownloader.getImpl().pauseAll();
        }
    }
