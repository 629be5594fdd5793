package app.browser2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

// Hides the progress bar once it has run to the end.
class ProgressAnimEndListener extends AnimatorListenerAdapter {
    final WebViewController controller;

    ProgressAnimEndListener(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        if (this.controller.progress >= 100) {
            this.controller.progressBar.setVisibility(View.GONE);
        }
    }
}
