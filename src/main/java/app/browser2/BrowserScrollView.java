/*
 * Web view subclass that routes touches and drives a collapsible header. Each touch first goes to
 * an optional external listener. Parents are then barred from intercepting, except during moves
 * whose gesture began in the left fifth of the screen. setTwoHead stores the header and posts a
 * ScrollInitRunnable; anim then moves the header between shown and hidden over 120 ms.
 */
package app.browser2;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.X5WebView;
import app.util.AppHelper;
import app.browser.BrowserActivity;

public class BrowserScrollView extends X5WebView {

    /**
     * Stays -1 until setParent assigns a position.
     */
    public int parentPosition = -1;
    protected int currentPage;
    public BrowserActivity webPage;
    int scrollThreshold = 50;
    private ValueAnimator animator;
    /**
     * The header starts out shown, so a first call to anim(true) does nothing.
     */
    private boolean shown = true;
    RelativeLayout headLayout;
    View headView;
    private OnTouchListener touchListener;
    private float downX, downY;


    public BrowserScrollView(Context context) {
        super(context);
    }

    public BrowserScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrowserScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr is not passed on, so this behaves like the two-argument constructor.
        super(context, attrs);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Applied to every event before the switch, so each gesture starts with parents barred.
        requestDisallowInterceptTouchEvent(true);
        if (null != touchListener) {
            touchListener.onTouch(this, event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // 从屏幕左侧五分之一内开始的滑动交给父视图处理
                if (downX < (1f * AppHelper.screenWidth / 5)) {
                    requestDisallowInterceptTouchEvent(false);
                } else {
                    requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    public void setTwoHead(final RelativeLayout layout, final View view) {
        headLayout = layout;
        headView = view;
        // Posted so the runnable runs on a later turn of the UI thread, after the current pass.
        headLayout.post(new ScrollInitRunnable(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }


    public void anim(boolean shown) {
        if (this.shown == shown) {
            return;
        }
        if (animator != null && animator.isRunning()) {
            // A running animation is cancelled before a new one replaces it, so two animations
            // never drive the header at the same time.
            animator.cancel();
        }
        this.shown = shown;
        float start = 0;
        float end = 1;
        // Showing runs from 1 to 0 and hiding from 0 to 1; AnimationUpdateListener receives this
        // fraction.
        if (shown) {
            start = 1;
            end = 0;
        }
        animator = ValueAnimator.ofFloat(start, end);
        headLayout.requestLayout();
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.setDuration(120);
        animator.start();
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        final int offset = computeHorizontalScrollOffset();
        final int range = computeHorizontalScrollRange() - computeHorizontalScrollExtent();
        // Reports no horizontal scroll when the content fits, and counts the last pixel as the
        // end. For example, with offset 0 and range 500, leftward gives false and rightward gives
        // true.
        return range != 0 && ((direction < 0) ? offset > 0 : offset < range - 1);
    }

    public void setWebViewPage(BrowserActivity page) {
        this.webPage = page;
    }

    public void setParent(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setOnTouchListenerWebview(OnTouchListener touchListenerWebview) {
        this.touchListener = touchListenerWebview;
    }

}
