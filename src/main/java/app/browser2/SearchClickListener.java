package app.browser2;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewController browser;

    SearchClickListener(WebViewController browser2) {
        this.browser = browser2;
    }

    @Override
    public void onClick(View view) {
        browser.showSearch(browser.webView.getUrl());
    }
}
