/*
 * Robolectric tests of the browser's ad paths with ads switched on. Before each test, adsOn sets
 * the ad flags and re-initializes the app. start builds a BrowserActivity and lets its start-up
 * work run, and the tests then drive clicks, looper time or SDK listener callbacks. Ad requests
 * are counted from AdHelper's log lines, and private state is read by reflection.
 */
package app.util;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.browser.*;
import com.bytedance.sdk.openadsdk.*;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.List;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

// With ads on, through the no-fill ad SDK stand-in; ads that do come are made here.
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    BrowserActivity a;
    final List<BrowserActivity> started = new java.util.ArrayList<>();

    /**
     * Counts render and show calls and keeps the interaction listener, so a test can fire a click
     * itself.
     */
    static class Ad implements TTNativeExpressAd {
        final View view;
        int renders, shows;
        TTNativeAd.AdInteractionListener listener;
        Ad(View view) { this.view = view; }
        public View getExpressAdView() { return view; }
        public void render() { renders++; }
        public void showInteractionExpressAd(Activity activity) { shows++; }
        public void setExpressInteractionListener(TTNativeAd.AdInteractionListener l) { listener = l; }
    }

    @Before
    public void adsOn() {
        // Set before initApp, which hands adAppId to the SDK config that splashOnStart reads back.
        AppConfig.adEnabled = true;
        AppConfig.adAppId = "5001";
        AdManager.getInstance().destroy();
        AppHelper.initApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void unregister() { // no test here destroys its activities, and the bus outlives a test
        started.forEach(org.greenrobot.eventbus.EventBus.getDefault()::unregister);
    }

    BrowserActivity start() {
        // setup runs create, start and resume, and the 50 ms idle then runs start-up work posted
        // to the main thread.
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        started.add(a);
        idle(50);
        return a;
    }

    /**
     * Advances the paused main looper's clock by ms, running each task that falls due in that
     * span.
     */
    static void idle(long ms) { ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS); }

    View find(int id) { return a.findViewById(id); }

    /**
     * Reads a field declared on c itself, private or not; o is null for a static field.
     */
    static Object get(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Counts log lines under AdHelper's tag whose message equals what; each one counts as one ad
     * request of that kind.
     */
    static long asked(String what) {
        return ShadowLog.getLogsForTag(AdHelper.TAG).stream().filter(l -> l.msg.equals(what)).count();
    }

    @Test
    public void splashOnStart() throws Exception {
        assertEquals("5001", get(get(null, TTAdSdk.class, "config"), TTAdConfig.class, "appId"));
        start();
        View welcome = find(R.id.divWelcome);
        assertEquals(View.GONE, welcome.getVisibility());
        AdBannerLoader banner = (AdBannerLoader) get(a, BrowserActivity.class, "adBanner");
        assertSame(find(R.id.rl_add), banner.splashContainer);
        assertTrue(banner.loadFinished);

        // Shown again before each path below, so each assertion proves that this path hid it.
        welcome.setVisibility(View.VISIBLE);
        View splash = new View(a);
        TTSplashAd.AdInteractionListener[] on = {null};
        new SplashAdLoadListener(banner).onSplashAdLoad(new TTSplashAd() {
            public View getSplashView() { return splash; }
            public void setSplashInteractionListener(AdInteractionListener l) { on[0] = l; }
        });
        // A loaded splash becomes the container's first child, and the welcome stays until the
        // splash's time-over callback.
        assertSame(splash, ((ViewGroup) find(R.id.rl_add)).getChildAt(0));
        assertEquals(View.VISIBLE, welcome.getVisibility());
        on[0].onAdTimeOver();
        assertEquals(View.GONE, welcome.getVisibility());
        welcome.setVisibility(View.VISIBLE);
        new SplashAdLoadListener(banner).onTimeout();
        assertEquals(View.GONE, welcome.getVisibility());
        welcome.setVisibility(View.VISIBLE);
        new SplashAdLoadListener(banner).onSplashAdLoad(null); // loaded, but no ad: the welcome still ends
        assertEquals(View.GONE, welcome.getVisibility());
    }

    @Test
    public void exitAndRandomAds() {
        BrowserActivity other = start();
        other.exit();
        // The toast is the no-fill message directly followed by its code, and the exit dialog
        // still opens.
        assertEquals("no ad to show" + TTAdNative.NO_FILL, ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        assertTrue(other.isFinishing());

        start().exit();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.sure).performClick();
        assertFalse(ask.isShowing());
        assertEquals(1, asked("interaction ad"));
        // Many presses, so that the button's random choice asks for at least one more interaction
        // ad.
        for (int i = 0; i < 40; i++) find(R.id.btnMore).performClick();
        assertTrue(asked("interaction ad") > 1);

        Ad shown = new Ad(new View(a));
        new ExpressAdShowListener(a).onNativeExpressAdLoad(List.of(shown));
        assertEquals(1, shown.shows);
        Ad first = new Ad(new TextView(a)), second = new Ad(new TextView(a));
        // Both ads are rendered, and the next exit shows the first one's view in the AdDialog's
        // rl_content.
        new ExpressAdLoadListener(AdManager.getInstance(), a).onNativeExpressAdLoad(List.of(first, second));
        assertEquals(2, first.renders + second.renders);
        a.exit();
        Dialog adDialog = ShadowDialog.getLatestDialog();
        assertTrue(adDialog instanceof AdDialog);
        assertSame(first.view, ((ViewGroup) adDialog.findViewById(R.id.rl_content)).getChildAt(0));
        adDialog.findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());
        shown.listener.onAdClicked(shown.view, shown);
        assertNull(AdManager.getInstance().getAd(a, AppConfig.adId));
    }

    @Test
    public void videoAdCountdown() {
        AppConfig.videoAdMinutes = "1";
        TextView info = (TextView) start().findViewById(R.id.txtAdInfo);
        assertEquals(View.VISIBLE, info.getVisibility());
        idle(10000);
        // Ten seconds into the one-minute wait, 60 − 10 leaves about 50 on the label.
        assertEquals(50, Double.parseDouble(info.getText().toString()), 1);
        idle(50000);
        assertEquals(1, asked("full-screen ad"));
        idle(60000); // no ad came: no next countdown
        assertEquals(1, asked("full-screen ad"));
        assertEquals(0, Double.parseDouble(info.getText().toString()), 1);

        TTRewardVideoAd.RewardAdInteractionListener[] on = {null};
        Activity[] shownOn = {null};
        new RewardAdListener(a).onRewardVideoAdLoad(new TTRewardVideoAd() {
            public void setRewardAdInteractionListener(RewardAdInteractionListener l) { on[0] = l; }
            public void showRewardVideoAd(Activity activity) { shownOn[0] = activity; }
        });
        assertSame(a, shownOn[0]);
        // Closing a video that did load restarts the countdown at 60 once the looper runs.
        on[0].onAdClose();
        ShadowLooper.idleMainLooper();
        assertEquals(60, Double.parseDouble(info.getText().toString()), 1);
    }

    @Test
    public void fullscreenVideoWithNoWaitAsksOneVideoAd() {
        start();
        android.webkit.WebView sys = (android.webkit.WebView) a.webViewHelper.webView.getView();
        // Entering the system WebView's custom view, as full-screen video does, asks for one
        // full-screen ad; this toast carries only the message.
        Shadows.shadowOf(sys).getWebChromeClient().onShowCustomView(new View(a), () -> {});
        idle(1000);
        assertEquals(1, asked("full-screen ad"));
        assertEquals("no ad to show", ShadowToast.getTextOfLatestToast());
    }
}
