/*
 * Swaps the search box text as focus changes. Gaining focus clears it so a new address can be
 * typed. Losing focus shows the current page title and hides the soft keyboard. Nothing happens
 * while there is no current WebView.
 */
package app.browser;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.codec.StringCodec;

class SearchFocusListener implements View.OnFocusChangeListener {

    final BrowserActivity browser;

    SearchFocusListener(BrowserActivity browser) {
        this.browser = browser;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (browser.currentWebView == null) return;
        if (hasFocus) {
            // On focus the text is left as is while the page has no URL yet.
            if (browser.currentWebView.getUrl() == null) return;
            browser.searchEditText.setText("");
        } else {
            String title = browser.currentWebView.getTitle();
            // Long titles are cut to 14 characters; a 20-character title shows its first 14 plus
            // "...", 17 in all, while a null title is passed through unchanged.
            if (title != null && title.length() > 14) {
                browser.searchEditText.setText(title.subSequence(0, 14) + "...");
            } else {
                browser.searchEditText.setText(title);
            }
            browser.getSystemService(InputMethodManager.class).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
