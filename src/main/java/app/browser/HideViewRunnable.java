/*
 * Hides the browser's download view, reached through the task's add-click listener. It uses GONE,
 * so the view also stops taking up layout space.
 */
package app.browser;

import android.view.View;

class HideViewRunnable implements Runnable {
       final DownloadTask task;

        HideViewRunnable(DownloadTask task) {
            this.task = task;
        }

        @Override
        public void run() {
            task.addClickListener.mainActivity.downloadView.setVisibility(View.GONE);
        }
    }
