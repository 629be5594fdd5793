package app.browser;

class CheckDownloadTask implements Runnable {
    final DownloadChecker outer;
    final String url;

    CheckDownloadTask(DownloadChecker outer, String str) {
        this.outer = outer;
        this.url = str;
    }

    public void run() {
        if (!outer.host.isDownloadUrl(outer.host.activity, this.url)) {
            outer.host.mainHandler.post(new ToastRunnable(this));
        }
    }
}
