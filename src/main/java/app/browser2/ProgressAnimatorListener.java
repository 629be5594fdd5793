/*
 * Copies each animated integer into both the progress bar and the controller's progress field,
 * keeping the two in step during a load animation.
 */
package app.browser2;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewController controller;

    ProgressAnimatorListener(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // anim builds the animator with ValueAnimator.ofInt, so the animated value is an Integer.
        int progress = (Integer) valueAnimator.getAnimatedValue();
        this.controller.progressBar.setProgress(progress);
        this.controller.progress = progress;
    }
}
