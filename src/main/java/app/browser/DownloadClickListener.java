/*
 * Dialog button handler that starts a download through AppHelper, using the nameSource and context
 * held by its WifiCheckRunnable, and then dismisses the dialog.
 */
package app.browser;

import android.content.DialogInterface;

import app.util.AppHelper;

class DownloadClickListener implements DialogInterface.OnClickListener {

    final WifiCheckRunnable task;

    DownloadClickListener(WifiCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.startDownload(task.nameSource,task.context);
        dialog.dismiss();
    }

}
