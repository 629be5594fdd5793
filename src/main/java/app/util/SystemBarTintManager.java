/*
 * Adds a hidden view, as tall as the status bar and pinned to the top, to the window's decor view.
 * Callers show it and set its background to tint the bar area. setStatusBarDarkMode separately
 * toggles the light-status-bar flag, so the bar's icons can stay readable on a pale tint.
 */
package app.util;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

// Colours the status bar on systems that cannot colour it themselves: a view of the bar's height
// laid over the top of the window.
public class SystemBarTintManager {
    private final View statusBarTintView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        statusBarTintView = new View(activity);
        // Height comes from ScreenUtil; if that returns 0, the view has no height and tinting
        // shows nothing.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.getStatusHeight(activity));
        params.gravity = Gravity.TOP;
        statusBarTintView.setLayoutParams(params);
        // Stays hidden until setStatusBarTintEnabled(true) is called.
        statusBarTintView.setVisibility(View.GONE);
        decorView.addView(statusBarTintView);
    }

    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarTintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setStatusBarTintColor(int color) {
        statusBarTintView.setBackgroundColor(color);
    }

    public void setStatusBarDarkMode(boolean dark, Activity activity) {
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        // dark=true sets the flag that asks for dark icons; false clears only that bit and keeps
        // the other flags.
        flags = dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
