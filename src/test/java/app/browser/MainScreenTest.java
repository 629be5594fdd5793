/*
 * Each test starts the activity through MainScreenBase and drives it with views, key events and
 * shadow calls. It then checks the current web view's address, the dialogs, view visibility or
 * whether the activity is finishing. Robolectric's web view records history only through
 * pushEntryToHistory, so the tests build history with visit before they press Back or Forward. Two
 * tests set static AppConfig fields before start so that the new activity sees them.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The main screen's browsing: address bar, history, exit, welcome screen, pull to refresh; each through the app as it starts.
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends MainScreenBase {
    /**
     * Sends a full press, key-down then key-up, through the activity's dispatchKeyEvent, so the
     * activity's own Back handling runs as it would on a device.
     */
    void back() {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    // A page the web view has opened: Robolectric's web view keeps no history by itself.
    void visit(String url) {
        a.loadUrl(url);
        web().pushEntryToHistory(url);
    }

    @Test
    public void addressBarLoadsWhatIsTypedAndShowsTheTitleOnFocusOut() {
        start();
        EditText bar = a.findViewById(R.id.search_text);
        View other = a.findViewById(R.id.btnHome1);
        assertTrue(other.requestFocus());
        bar.setText("old text");
        assertTrue(bar.requestFocus());
        // Gaining focus empties the bar: the text set while another view held focus is gone.
        assertEquals("", bar.getText().toString());
        bar.setText("https://www.example.org/page");
        // Only a key-down Enter is sent, and the address is checked right after it, so the bar
        // loads on the down event alone.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertEquals("https://www.example.org/page", url());
        // Moving focus away makes the bar show the page title in shortened form instead of the
        // typed address.
        assertTrue(other.requestFocus());
        // Robolectric's page title is its address; the bar shows its first 14 letters
        assertEquals("https://www.ex...", bar.getText().toString());
    }

    @Test
    public void bottomBarAndBackKeyMoveThroughHistory() {
        start();
        // Seeds history with the home page so that Back has an entry to return to.
        web().pushEntryToHistory(AppConfig.homePage);
        visit("https://two.example/");
        // The bottom-bar buttons and the Back key all move the web view through the pushed
        // history.
        click(R.id.btnBack1);
        assertEquals(AppConfig.homePage, url());
        click(R.id.btnForward1);
        assertEquals("https://two.example/", url());
        back();
        assertEquals(AppConfig.homePage, url());
        // A Back with history behind it goes back in the page and opens no dialog. Only a Back
        // with nowhere to go opens the exit MessageDialog.
        assertNull(ShadowDialog.getLatestDialog());
        back();
        assertTrue(ShadowDialog.getLatestDialog() instanceof MessageDialog);
        visit("https://three.example/");
        // Home loads the home page whatever the history holds.
        click(R.id.btnHome1);
        assertEquals(AppConfig.homePage, url());
        // The button with id btnMore is checked by the shadow's reload count rising by exactly
        // one.
        int reloads = web().getReloadInvocations();
        click(R.id.btnMore);
        assertEquals(reloads + 1, web().getReloadInvocations());
    }

    @Test
    public void exitButtonAndBackKeyOpenTheExitDialog() {
        start();
        // The exit button and a Back with no history both open a MessageDialog. Its sure button
        // only closes the dialog and keeps the app, while its cancel button finishes the activity.
        click(R.id.btnExit1);
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof MessageDialog && exit.isShowing());
        exit.findViewById(R.id.sure).performClick();
        assertFalse(exit.isShowing());
        assertFalse(a.isFinishing());
        back();
        Dialog again = ShadowDialog.getLatestDialog();
        // The second Back builds a new dialog rather than reshowing the closed one.
        assertNotSame(exit, again);
        again.findViewById(R.id.cancel).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void withTheConfirmOffASecondBackWithinTwoSecondsFinishes() throws Exception {
        // The flag is static, so it must be set before start for the new activity to see it; the
        // toast-then-exit path only runs with it false.
        AppConfig.backConfirmDisabled = false;
        start();
        Thread.sleep(2100); // the app times Back presses by the wall clock, from its start
        SecurityManager before = System.getSecurityManager();
        // NoExit turns the app's System.exit into a SecurityException so the JVM running the tests
        // survives. The previous manager is restored in finally even if an assert fails.
        System.setSecurityManager(new NoExit());
        try {
            // The first Back only shows the toast with string icacbbbgebd and keeps the activity
            // running.
            back();
            assertFalse(a.isFinishing());
            assertEquals(a.getString(R.string.icacbbbgebd), ShadowToast.getTextOfLatestToast());
            assertThrows(SecurityException.class, this::back); // finish(), then System.exit
        } finally {
            System.setSecurityManager(before);
        }
        // The activity stays recorded as finishing even though the exit call was refused.
        assertTrue(a.isFinishing());
    }

    /**
     * Allows every permission check except exit, which throws with the status in its message.
     * Because other checks pass, setting and later restoring the manager is permitted.
     */
    static class NoExit extends SecurityManager {
        @Override
        public void checkPermission(java.security.Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            throw new SecurityException("exit " + status);
        }
    }

    @Test
    public void welcomeCountsDownThenHides() {
        start();
        View welcome = a.findViewById(R.id.divWelcome);
        TextView counter = a.findViewById(R.id.counterDown);
        assertEquals(View.VISIBLE, welcome.getVisibility());
        assertEquals(View.VISIBLE, counter.getVisibility());
        // About one second after start the counter reads 1, and by about three seconds the whole
        // welcome view is gone.
        idle(1000);
        assertEquals("1", counter.getText().toString());
        idle(2000);
        assertEquals(View.GONE, welcome.getVisibility());
    }

    @Test
    public void welcomeImageCounterAndAgreementPanelDoTheirParts() {
        // Each pass uses a fresh activity. Clicking any one of the three views skips the welcome,
        // hiding both the welcome screen and the agreement panel.
        for (int skip : new int[] {R.id.iv_welcome, R.id.counterDown, R.id.tv_agree}) {
            start();
            // the agreement panel is for a first start, which the hidden keys never report (§0)
            a.lawFrame.setVisibility(View.VISIBLE);
            click(skip);
            assertEquals(View.GONE, a.findViewById(R.id.divWelcome).getVisibility());
            assertEquals(View.GONE, a.lawFrame.getVisibility());
        }
        // Each agreement link opens the in-app website frame over the welcome screen with some
        // address loaded in welcomeWebView. Closing that frame returns to the welcome screen,
        // which is still visible.
        for (int link : new int[] {R.id.linkLaws, R.id.linkPrivate}) {
            start();
            click(link);
            assertEquals(View.VISIBLE, a.websiteFrame.getVisibility());
            assertNotNull(shadowOf(a.welcomeWebView).getLastLoadedUrl());
            click(R.id.btnCloseWeb);
            assertEquals(View.GONE, a.websiteFrame.getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.divWelcome).getVisibility());
        }
        // Uses the activity left by the last loop pass; disagreeing finishes it.
        click(R.id.tv_disagree);
        assertTrue(a.isFinishing());
    }

    @Test
    public void secondWebViewReloadsOnPullAndCompletes() {
        // Set before start so the activity picks webview2, inside the pull-to-refresh frame, as
        // currentWebView and hides webview1.
        AppConfig.useSecondWebView = true;
        start();
        PtrClassicFrameLayout frame = a.findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        assertSame(a.findViewById(R.id.webview2), a.currentWebView);
        assertEquals(View.VISIBLE, frame.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.webview1).getVisibility());
        assertEquals(AppConfig.homePage, url());
        // No header slide: its scroller reposts itself, and Robolectric's paused clock would never end it.
        frame.setDurationToCloseHeader(0);
        // Starts the refresh at once. The refresh handler reloads the page, which the shadow
        // counts, and the frame leaves the refreshing state within 1.5 s of the clock.
        frame.autoRefresh(true, 0);
        assertTrue(frame.isRefreshing());
        assertEquals(1, web().getReloadInvocations());
        idle(1500);
        assertFalse(frame.isRefreshing());
    }
}
