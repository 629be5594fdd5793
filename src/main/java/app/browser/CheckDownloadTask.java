/*
 * Checks whether a URL counts as a download and, when it does not, posts a toast through the
 * host's main handler.
 */
package app.browser;

class CheckDownloadTask implements Runnable {
    final DownloadChecker checker;
    final String url;

    CheckDownloadTask(DownloadChecker checker, String url) {
        this.checker = checker;
        this.url = url;
    }

    public void run() {
        if (!checker.host.isDownloadUrl(checker.host.activity, this.url)) {
            checker.host.mainHandler.post(new ToastRunnable(this));
        }
    }
}
