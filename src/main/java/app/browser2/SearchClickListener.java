/*
 * On click, passes the web view's current URL to the controller's showSearch, which forwards it to
 * the title listener.
 */
package app.browser2;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
    final WebViewController controller;

    SearchClickListener(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View view) {
        controller.showSearch(controller.webView.getUrl());
    }
}
