/*
 * Removes the fullscreen button from the activity's decor view, clears the chrome client's
 * reference to it and flips the requested orientation. It casts the controller's context to
 * Activity throughout.
 */
package app.browser2;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;

class FullscreenExitListener implements View.OnClickListener {
    final BrowserChromeClient chromeClient;

    FullscreenExitListener(BrowserChromeClient browserChromeClient) {
        this.chromeClient = browserChromeClient;
    }

    @Override
    public void onClick(View view) {
        // A null button means the exit already ran, so a repeat click does nothing.
        if (this.chromeClient.fullscreenButton != null) {
            ((ViewGroup) ((Activity) this.chromeClient.controller.context).getWindow().getDecorView()).removeView(this.chromeClient.fullscreenButton);
            // With the field cleared, later clicks are no-ops. The next statement requests
            // portrait when the current configuration is landscape and landscape otherwise, so a
            // portrait or undefined orientation yields landscape.
            this.chromeClient.fullscreenButton = null;
            ((Activity) this.chromeClient.controller.context).setRequestedOrientation(((Activity) this.chromeClient.controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }
}
