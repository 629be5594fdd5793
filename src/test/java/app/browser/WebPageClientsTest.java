/*
 * Tests the web view clients the app installs, reaching them through Robolectric's shadow of the
 * system WebView inside X5WebView. The ScriptLog shadow replaces evaluateJavascript for every
 * WebView in this class, so scripts run on finished pages can be read back. One test drives a file
 * chooser through an activity started for a result. The other routes addresses by a whitelist and
 * sets the back and forward button alpha when a page finishes.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWebView;

import app.util.X5WebView;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WebPageClientsTest.ScriptLog.class)
public class WebPageClientsTest {
    /**
     * Records each script and never calls the callback. The list is static, so it outlives a
     * single test and is cleared before use.
     */
    @Implements(WebView.class)
    public static class ScriptLog extends ShadowWebView {
        static List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            scripts.add(script);
        }
    }

    List<Object> got = new ArrayList<>();

    @Test
    public void fileChooserPageHandsThePickedFileBack() {
        FileChooserActivity page = Robolectric.buildActivity(FileChooserActivity.class).setup().get();
        WebView sys = (WebView) ((X5WebView) page.findViewById(R.id.web_filechooser)).getView();
        WebChromeClient chrome = shadowOf(sys).getWebChromeClient();
        assertTrue(chrome.onShowFileChooser(sys, got::add, null));
        IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, picker.intent.getAction());
        assertEquals("*/*", ((Intent) picker.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://files/a.txt");
        // Feeding the result back through the shadow reaches the page's result handling, which
        // passes an array holding the one picked Uri to the callback.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, (Uri[]) got.get(0));

        // The older openFileChooser path hands null to its callback when the result is cancelled.
        chrome.openFileChooser(got::add, "*/*", "");
        picker = shadowOf(page).getNextStartedActivityForResult();
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(2, got.size());
        assertNull(got.get(1));
    }

    @Test
    public void addressesAreRoutedAndFinishedPagesUpdateTheBar() {
        BrowserActivity a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        WebView sys = (WebView) a.currentWebView.getView();
        WebViewClient client = shadowOf(sys).getWebViewClient();
        // The list is comma-separated with spaces. Later, m.example.org stays in the web view, so
        // a subdomain of a listed host counts as listed.
        AppConfig.urlWhiteList = "example.com, example.org";
        String out = "https://other.net/x";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "b";
        browser.activityInfo.name = "b.Browser";
        browser.activityInfo.applicationInfo = new ApplicationInfo();
        // Registers an activity for the outside address so that it resolves to at least one app.
        // Clearing the earlier started activities makes the chooser the next one read.
        shadowOf(a.getPackageManager()).addResolveInfoForIntent(new Intent("", Uri.parse(out)), browser);
        shadowOf(a).clearNextStartedActivities();
        // An address off the whitelist is taken from the web view (true) and sent to a chooser. A
        // whitelisted address returns false and starts nothing.
        assertTrue(client.shouldOverrideUrlLoading(sys, out));
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, opened.getAction());
        assertEquals(out, ((Intent) opened.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
        assertFalse(client.shouldOverrideUrlLoading(sys, "https://m.example.org/in"));
        assertNull(shadowOf(a).getNextStartedActivity());

        ScriptLog.scripts.clear();
        AppConfig.pageFinishedScript = "finished()";
        ImageButton back = a.findViewById(R.id.btnBack1), forward = a.findViewById(R.id.btnForward1);
        shadowOf(sys).pushEntryToHistory(AppConfig.homePage);
        shadowOf(sys).pushEntryToHistory("https://www.example.com/2");
        // With two entries and the current one last, back shows at alpha 255 and forward is dimmed
        // to 120, and the configured script runs on finish.
        client.onPageFinished(sys, "https://www.example.com/2");
        assertEquals(255, back.getImageAlpha());
        assertEquals(120, forward.getImageAlpha());
        assertEquals("finished()", ScriptLog.scripts.get(0));
        // After going back the alphas swap, since there is nothing behind and one entry ahead.
        sys.goBack();
        client.onPageFinished(sys, AppConfig.homePage);
        assertEquals(120, back.getImageAlpha());
        assertEquals(255, forward.getImageAlpha());
    }
}
