/*
 * Callback taking a page title string; implementers decide what to do with it.
 */
package app.browser;

public interface TitleListener {
    void onReceivedTitle(String title);
}
