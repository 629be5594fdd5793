/*
 * Starts BrowserActivity for the main-screen tests and keeps it in a. The helpers click, url, page
 * and web all read that field, so start must run first, and each call to start replaces the
 * activity.
 */
package app.browser;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

// What the main screen's tests share: the app as it starts, its clock, its buttons, its web view.
abstract class MainScreenBase {
    BrowserActivity a;

    BrowserActivity start() {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Runs the main-looper tasks that fall due within 50 ms of Robolectric's paused clock, so
        // work posted during setup has already happened when a test looks.
        idle(50);
        return a;
    }

    static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    void click(int id) {
        assertTrue(a.findViewById(id).performClick());
    }

    String url() {
        return a.currentWebView.getUrl();
    }

    WebView page() {
        return (WebView) a.currentWebView.getView();
    }

    ShadowWebView web() {
        return shadowOf(page());
    }
}
