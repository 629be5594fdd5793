/*
 * Moves the browser scroll view's head view up by a fraction of its own height on each animator
 * frame.
 */
package app.browser2;

import android.animation.ValueAnimator;

// Slides the head view out of sight (value 1) or back (value 0).
class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final BrowserScrollView scrollView;

    AnimationUpdateListener(BrowserScrollView browserScrollView) {
        this.scrollView = browserScrollView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        // The offset is minus value times height, e.g. 0.5 with a 120 px head gives -60.
        this.scrollView.headView.setTranslationY(-value * this.scrollView.headView.getHeight());
    }
}
