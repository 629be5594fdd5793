/*
 * Implemented by whatever can start a download when given its URL.
 */
package app.browser;

public interface DownloadHost {
    void down(String url);
}
