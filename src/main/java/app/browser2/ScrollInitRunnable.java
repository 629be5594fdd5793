/*
 * Sets the scroll view's scroll threshold from one dimension resource and its page height from the
 * AppHelper screen sizes minus another dimension.
 */
package app.browser2;

import app.browser.R;
import app.util.AppHelper;

class ScrollInitRunnable implements Runnable {
    final BrowserScrollView scrollView;

    ScrollInitRunnable(BrowserScrollView browserScrollView) {
        this.scrollView = browserScrollView;
    }

    @Override
    public void run() {
        this.scrollView.scrollThreshold = this.scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.fbfdicjbede);
        // For example, a screen height of 1920, a status bar of 60 and a dimension of 120 give
        // 1740.
        this.scrollView.currentPage = AppHelper.screenHeight - AppHelper.statusBarHeight - this.scrollView.getContext().getResources().getDimensionPixelSize(R.dimen.fejbiibjeed);
    }
}
