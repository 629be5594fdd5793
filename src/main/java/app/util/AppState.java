/*
 * Static access to the application's handler and context, plus a helper to run code on the main
 * thread.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import app.browser.BrowserApplication;

public class AppState {
    public static final int defaultTextSize = 100;
    /**
     * Mutable and shared by all callers; starts at the default.
     */
    public static int textSize = defaultTextSize;

    public static Handler getHandler() {
        return BrowserApplication.getHandler();
    }

    public static Context getContext() {
        return BrowserApplication.getContext();
    }

    public static void runInMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once; otherwise it is posted and runs later.
        if (android.os.Process.myTid() == BrowserApplication.getMainThreadId()) {
            runnable.run();
        } else {
            getHandler().post(runnable);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        StatusBarUtils.setAndroidNativeLightStatusBar(activity, false, color);
    }
}
