/*
 * Starts BrowserActivity, lets 50 ms of main-looper work run, and checks that the website area
 * shows and the home page is loading. It also checks that the activity is registered with the
 * default EventBus until destroy unregisters it.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startsWithHomePageLoading() {
        ActivityController<BrowserActivity> started = Robolectric.buildActivity(BrowserActivity.class).setup();
        BrowserActivity activity = started.get();
        ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.divWebsite).getVisibility());
        assertEquals(AppConfig.homePage, activity.currentWebView.getUrl());
        assertTrue(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity));
        // destroy drives the lifecycle through onDestroy, after which the activity must no longer
        // be registered.
        started.destroy();
        assertFalse(org.greenrobot.eventbus.EventBus.getDefault().isRegistered(activity));
    }
}
