/*
 * Wires pull-to-refresh to the host's current web view.
 */
package app.browser;

import android.view.View;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class PullRefreshHandler implements PtrHandler {
    final BrowserActivity host;
    final PtrClassicFrameLayout refreshLayout;

    PullRefreshHandler(BrowserActivity host, PtrClassicFrameLayout refreshLayout) {
        this.host = host;
        this.refreshLayout = refreshLayout;
    }

    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull counts as a refresh only at the page top; further down, or with no web view, it
        // does not.
        return host.currentWebView != null && host.currentWebView.getWebScrollY() == 0;
    }

    public void onRefreshBegin(PtrFrameLayout frame) {
        host.currentWebView.reload();
        // The header closes a fixed 1000 ms later, whether or not the reload has finished.
        refreshLayout.postDelayed(new RefreshCompleteRunnable(this), 1000);
    }
}
