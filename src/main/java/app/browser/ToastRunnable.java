/*
 * Posted by CheckDownloadTask to the main handler; shows a resource-string toast on the host's
 * activity.
 */
package app.browser;

import app.util.ToastUtil;

class ToastRunnable implements Runnable {
    final CheckDownloadTask task;

    ToastRunnable(CheckDownloadTask checkDownloadTask) {
        this.task = checkDownloadTask;
    }

    public void run() {
        ToastUtil.showToast(task.checker.host.activity, R.string.fhcdcbhheam);
    }
}
