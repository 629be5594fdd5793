package app.browser;

import com.tencent.smtt.sdk.DownloadListener;

import app.util.ThreadPoolManager;

// Hands a download the web view offers to CheckDownloadTask, off the main thread.
class DownloadChecker implements DownloadListener {
    final BrowserActivity host;

    DownloadChecker(BrowserActivity host) {
        this.host = host;
    }

    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        ThreadPoolManager.getThreadProxyPool().execute(new CheckDownloadTask(this, url));
    }
}
