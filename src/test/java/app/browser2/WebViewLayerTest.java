/*
 * Opens BrowserActivity and drives its WebViewController through the chrome and view clients that
 * Robolectric's WebView shadow holds. The @Before step clears SpUtils' static preferences field by
 * reflection. open then builds the activity and captures the controller, its system WebView and
 * the chrome client, which every test uses. Dialogs the app opens are answered by press on the
 * newest dialog, and the results are collected in answers in order.
 */
package app.browser2;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.*;
import android.widget.RelativeLayout;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

import app.browser.BrowserActivity;
import app.browser.R;
import app.image.response.Constants;
import app.util.SpUtils;

@RunWith(RobolectricTestRunner.class)
public class WebViewLayerTest {
    BrowserActivity a;
    WebViewController c;
    WebView sys;
    WebChromeClient chrome;
    List<Object> answers = new ArrayList<>();

    @Before
    public void forgetPreferences() throws Exception {
        // sp is private and static, so it is reached by reflection and set to null before each
        // test; whatever it held does not carry into the next open.
        java.lang.reflect.Field sp = SpUtils.class.getDeclaredField("sp");
        sp.setAccessible(true);
        sp.set(null, null);
    }

    void open() {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        idle(50);
        c = a.webViewHelper;
        sys = (WebView) c.webView.getView();
        chrome = shadowOf(sys).getWebChromeClient();
    }

    void idle(long ms) {
        // Advances the main looper's clock by ms and runs every task that falls due.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    void press(int id) {
        // Clicks a button in the newest dialog, so the test must have just opened one.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    JsResult js() {
        // Each JsResult built here appends its result to answers when confirmed. The cancelled
        // confirm adds nothing, as the final list shows, so it is checked through the shadow
        // instead.
        return new JsResult(r -> answers.add(r.getResult()));
    }

    @Test
    public void jsDialogsAndPermissionsAnswerThePage() {
        open();
        // An alert opens a dialog whose sure button confirms it, adding true.
        assertTrue(chrome.onJsAlert(sys, "u", "hi", js()));
        press(R.id.sure);
        JsResult confirm = js();
        chrome.onJsConfirm(sys, "u", "sure?", confirm);
        press(R.id.cancel);
        assertTrue(shadowOf(confirm).wasCancelled());
        // The request asks for video capture. grant records the first granted resource and deny
        // records the word deny.
        PermissionRequest req = new PermissionRequest() {
            public Uri getOrigin() { return Uri.parse("https://www.example.com/"); }
            public String[] getResources() { return new String[]{RESOURCE_VIDEO_CAPTURE}; }
            public void grant(String[] r) { answers.add(r[0]); }
            public void deny() { answers.add("deny"); }
        };
        // Sure grants the requested resource and cancel denies it.
        chrome.onPermissionRequest(req);
        press(R.id.sure);
        chrome.onPermissionRequest(req);
        press(R.id.cancel);
        GeolocationPermissions.Callback geo = (o, allow, keep) -> answers.add(o + allow);
        chrome.onGeolocationPermissionsShowPrompt("o", geo);
        // There are still three answers, because the geolocation prompt waits for its dialog
        // before calling back.
        assertEquals(3, answers.size());
        press(R.id.sure);
        chrome.onGeolocationPermissionsShowPrompt("o", geo);
        press(R.id.cancel);
        // Each geolocation answer records the origin followed by allow, so sure gives otrue and
        // cancel gives ofalse.
        assertEquals(List.of(true, PermissionRequest.RESOURCE_VIDEO_CAPTURE, "deny", "otrue", "ofalse"), answers);
    }

    @Test
    public void progressBarRunsAndPreferencesApply() throws Exception {
        // Text size through SpUtils and the no-picture flag in the spn file are written before
        // open, so the controller's settings pick them up when it is built.
        SpUtils.putInt(RuntimeEnvironment.getApplication(), Constants.TEXT_SIZE, 150);
        RuntimeEnvironment.getApplication().getSharedPreferences("spn", 4).edit().putBoolean(Constants.NO_PICTURE, true).commit();
        open();
        assertEquals(150, c.webView.getSettings().getTextZoom());
        assertTrue(c.webView.getSettings().getBlockNetworkImage());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, c.webView.getSettings().getMixedContentMode());
        // Progress 100 marks the first load as done, and after the hide delay the bar is gone.
        chrome.onProgressChanged(sys, 100); // the first page is loaded
        idle(200);
        assertEquals(View.GONE, c.progressBar.getVisibility());
        // A new page start shows the bar again, which reaches 95 within half a second without any
        // progress call.
        shadowOf(sys).getWebViewClient().onPageStarted(sys, "https://www.example.com/2", null);
        idle(500);
        assertEquals(95, c.progressBar.getProgress());
        assertEquals(View.VISIBLE, c.progressBar.getVisibility());
        chrome.onProgressChanged(sys, 100);
        idle(200);
        // A final 100 sets progress to 100 and hides the bar again.
        assertEquals(100, c.progress);
        assertEquals(View.GONE, c.progressBar.getVisibility());
    }

    @Test
    public void fullscreenVideoShowsAndEnds() {
        open();
        // Showing a custom view puts the video and a fullscreen button straight on the decor view
        // and hides the web view and the bottom bar.
        BrowserChromeClient client = (BrowserChromeClient) c.webChromeClient;
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        View video = new View(a);
        chrome.onShowCustomView(video, () -> answers.add("hidden"));
        assertSame(decor, video.getParent());
        assertSame(decor, client.fullscreenButton.getParent());
        assertEquals(View.GONE, c.webView.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.bottomNavigateBar).getVisibility());
        // The button leaves fullscreen. The page's callback runs, the video is removed, the button
        // field becomes null, and the web view and top bar show again.
        client.fullscreenButton.performClick();
        assertEquals(List.of("hidden"), answers);
        assertNull(video.getParent());
        assertNull(client.fullscreenButton);
        assertEquals(View.VISIBLE, c.webView.getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.topSearchBar).getVisibility());

        chrome.onShowCustomView(video, () -> answers.add("again"));
        View button = client.fullscreenButton;
        // Left alone for 61 s, the fullscreen button removes itself. The video stays until
        // onHideCustomView, which also calls the second callback.
        idle(61000);
        assertNull(button.getParent());
        chrome.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(View.VISIBLE, c.webView.getVisibility());
        assertEquals(List.of("hidden", "again"), answers);
    }

    @Test
    public void scrollViewSlidesItsHead() {
        open();
        RelativeLayout bar = new RelativeLayout(a);
        View head = new View(a);
        bar.addView(head);
        head.layout(0, 0, 100, 40);
        // Gives the scroll view a bar and its 40 px head. anim(false) slides the head up by its
        // full height to -40 and anim(true) brings it back to 0, each within 200 ms.
        c.webView.setTwoHead(bar, head);
        c.webView.anim(false);
        idle(200);
        assertEquals(-40f, head.getTranslationY(), 0.1f);
        c.webView.anim(true);
        idle(200);
        assertEquals(0f, head.getTranslationY(), 0.1f);
    }

    /**
     * Fakes a long press on an image at url and picks the first of four menu items. It then waits
     * in real time for the save's toast, up to 200 rounds of 10 ms, idling the main looper each
     * round.
     */
    String saveImage(String url) throws Exception {
        shadowOf(sys).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE, url));
        assertTrue(shadowOf(sys).getOnLongClickListener().onLongClick(sys));
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(4, menu.getListView().getCount());
        // Clears earlier toasts so the loop waits for this save's toast rather than an old one.
        ShadowToast.reset();
        shadowOf(menu).clickOnItem(0);
        for (int i = 0; i < 200 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void longPressedImageIsSaved() throws Exception {
        open();
        // A long press on something that is not an image is not handled and returns false.
        shadowOf(sys).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.UNKNOWN_TYPE, null));
        assertFalse(shadowOf(sys).getOnLongClickListener().onLongClick(sys));
        // A local server on a free port serves three bytes as cat.png.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/cat.png", x -> {
            x.sendResponseHeaders(200, 3);
            x.getResponseBody().write("CAT".getBytes());
            x.close();
        });
        server.start();
        try {
            File dir = a.getExternalFilesDir(null);
            File cat = new File(dir, "cat.png");
            String toast = saveImage("http://127.0.0.1:" + server.getAddress().getPort() + "/cat.png");
            // An http image is saved under its own file name in the app's external files
            // directory, and the toast ends with the saved path.
            assertTrue(toast, toast.endsWith(cat.getPath()));
            assertEquals("CAT", new String(Files.readAllBytes(cat.toPath())));
            // A base64 data address is decoded and saved into the same directory. Its file name is
            // not fixed, so the path is taken from the toast's last word.
            toast = saveImage("data:image/png;base64,aGVsbG8=");
            File saved = new File(toast.substring(toast.lastIndexOf(' ') + 1));
            assertEquals(dir, saved.getParentFile());
            assertEquals("hello", new String(Files.readAllBytes(saved.toPath())));
        } finally {
            server.stop(0);
        }
    }
}
