package app.browser2;

import android.animation.ValueAnimator;

class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    final WebViewController controller;

    ProgressAnimatorListener(WebViewController webViewController) {
        this.controller = webViewController;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        this.controller.progressBar.setProgress(intValue);
        this.controller.progress = intValue;
    }
}
