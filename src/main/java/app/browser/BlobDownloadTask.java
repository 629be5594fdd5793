/*
 * When run, loads the given script string into the host's current web view through loadUrl.
 */
package app.browser;

class BlobDownloadTask implements Runnable {
    final BrowserActivity host;
    final String script;

    BlobDownloadTask(BrowserActivity host, String script) {
        this.host = host;
        this.script = script;
    }

    public void run() {
        host.currentWebView.loadUrl(script);
    }
}
