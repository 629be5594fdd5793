/*
 * Robolectric tests of the app's dialogs and helper classes, each run against a freshly set-up
 * BrowserActivity. Dialog chains are walked with press, which clicks a button of the latest
 * AlertDialog and returns whichever one is latest after the main looper runs. exitTrap turns
 * System.exit into an exception, so an exit path can be checked without ending the JVM. Network
 * and thread work is checked with a local HTTP server, a thread group and bounded waits.
 */
package app.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.graphics.*;
import android.util.Log;
import android.view.*;
import android.widget.*;
import app.browser.*;
import app.main.base.LoggingService;
import com.sun.net.httpserver.HttpServer;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DialogsAndUtilsTest {
    BrowserActivity a;

    @Before
    public void start() {
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    static AlertDialog press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // The click may open a new dialog, so the result can differ from the dialog that was
        // clicked.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static void exitTrap(boolean on) {
        System.setSecurityManager(on ? new SecurityManager() {
            // Every other permission check passes, so only exit calls are blocked, and the exit
            // status goes into the message.
            public void checkPermission(java.security.Permission p) {}
            public void checkExit(int status) { throw new SecurityException("exit " + status); }
        } : null);
    }

    @Test
    public void registration() {
        EditText id = new EditText(a);
        id.setText("a1b2c3");
        new CopyIdClickListener(a, id).onClick(id);
        assertEquals("a1b2c3", a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals("a1b2c3", ShadowToast.getTextOfLatestToast());

        RegisterDialog.show(a);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        RegisterDialog.showRegister(a, "Soft", "");
        AlertDialog reg = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(reg.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH)));
        // The code field is the form's last child, and the wrong code below opens a new dialog.
        ViewGroup form = (ViewGroup) shadowOf(reg).getView();
        ((EditText) form.getChildAt(form.getChildCount() - 1)).setText("000000");
        AlertDialog wrong = press(AlertDialog.BUTTON_POSITIVE);
        assertNotSame(reg, wrong);
        // Going back from the refusal dismisses it and reopens the registration form, a
        // LinearLayout.
        AlertDialog again = press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(again.isShowing() && !wrong.isShowing());
        assertTrue(shadowOf(again).getView() instanceof LinearLayout);
        press(AlertDialog.BUTTON_POSITIVE); // its code is empty: refused too
        again = press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(shadowOf(again).getView() instanceof LinearLayout);
        // None of the refused attempts stored anything in the preferences that this line reads.
        assertTrue(a.getSharedPreferences("", 0).getAll().isEmpty());

        // Cancelling the form opens a plain question dialog with no custom view, and its negative
        // button calls System.exit(0).
        AlertDialog ask = press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(ask.isShowing() && shadowOf(ask).getView() == null);
        exitTrap(true);
        try {
            press(AlertDialog.BUTTON_NEGATIVE);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            exitTrap(false);
        }
    }

    @Test
    public void updateCheck() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        // Port 0 takes any free port, which is read back when the update URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", x -> {
            asked.add(x.getRequestURI().getPath());
            byte[] xml = "<update><version>99</version><url>http://127.0.0.1/new.apk</url></update>".getBytes();
            x.sendResponseHeaders(200, xml.length);
            x.getResponseBody().write(xml);
            x.close();
        });
        server.start();
        ThreadGroup group = new ThreadGroup("update");
        // Running the check in its own thread group puts any thread it starts in that group, so
        // the test can wait for all of them to end: at most 100 tries of 50 ms, or 5 seconds.
        Thread t = new Thread(group, () -> UpdateHelper.show(a, "http://127.0.0.1:" + server.getAddress().getPort() + "/update.xml", true));
        t.start();
        t.join();
        for (int i = 0; i < 100 && group.activeCount() > 0; i++) Thread.sleep(50);
        server.stop(0);
        // Even with version 99 offered, no dialog is on screen once the check's threads are done.
        assertEquals(List.of("/update.xml"), asked);
        assertEquals(0, group.activeCount());
        assertNull(ShadowDialog.getLatestDialog());

        AlertDialog d = new AlertDialog.Builder(a).create();
        d.show();
        // Pressing download shows the dgccdcfgefl string as a toast once the looper runs.
        new DownloadClickListener(new UpdateChecker(true, a, ""), "http://127.0.0.1/new.apk").onClick(d, AlertDialog.BUTTON_POSITIVE);
        ShadowLooper.idleMainLooper();
        assertEquals(a.getString(R.string.dgccdcfgefl), ShadowToast.getTextOfLatestToast());
        new UrlOpenListener("http://127.0.0.1/page", a).onClick(d, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("http://127.0.0.1/page", shadowOf(a).getNextStartedActivity().getDataString());
        assertFalse(d.isShowing());
    }

    @Test
    public void toasts() throws Exception {
        ToastUtil.showToast(a, "one");
        assertEquals("one", ShadowToast.getTextOfLatestToast());
        ToastUtil.showToast(a, Toast.LENGTH_SHORT, "two", Gravity.TOP, 8);
        TextView custom = ShadowToast.getLatestToast().getView().findViewById(R.id.toast_name);
        assertEquals("two", custom.getText().toString());
        AppHelper.showToast(a, "three");
        // Shown from an activity, this toast is checked only after the main looper runs; from the
        // application it is there at once.
        ShadowLooper.idleMainLooper();
        assertEquals("three", ShadowToast.getTextOfLatestToast());
        AppHelper.showToast(a.getApplication(), "four");
        assertEquals("four", ShadowToast.getTextOfLatestToast());
        ToastUtil.toast = null; // a first toast from a thread without a looper goes to the main thread
        Thread worker = new Thread(() -> ToastUtil.show(a, "five"));
        // Daemon with a bounded join, so a hang in show fails the isAlive check instead of
        // stopping the run.
        worker.setDaemon(true);
        worker.start();
        worker.join(2000);
        assertFalse(worker.isAlive());
        ShadowLooper.idleMainLooper();
        assertEquals("five", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionsAreAskedTillAllAreGranted() {
        shadowOf(a.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        String[] both = {android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA};
        assertFalse(PermissionUtil.hasPermissions(a, both));
        PermissionUtil.requestPermissions(a, both, 2);
        // Every permission in the array is requested, the granted CAMERA included, with request
        // code 2.
        assertArrayEquals(both, shadowOf(a).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void statusBarAndScreen() {
        AppState.setStatusBarColor(a, Color.RED);
        assertEquals(Color.RED, a.getWindow().getStatusBarColor());
        // The sizes are static, so they are zeroed to make initApp measure them again.
        AppHelper.screenWidth = AppHelper.screenHeight = AppHelper.statusBarHeight = 0;
        AppHelper.initApp(a.getApplication());
        // xhdpi means 2 pixels per dp: 360 by 640 dp gives 720 by 1280 px, and the 48 px status
        // bar is 24 dp.
        assertEquals(720, AppHelper.screenWidth);
        assertEquals(1280, AppHelper.screenHeight);
        assertEquals(48, AppHelper.statusBarHeight);
        SystemBarTintManager tint = new SystemBarTintManager(a);
        tint.setStatusBarTintEnabled(true);
        tint.setStatusBarTintColor(Color.BLUE);
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        // The tint view is added as the decor view's last child, as tall as the status bar.
        View bar = decor.getChildAt(decor.getChildCount() - 1);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(48, bar.getLayoutParams().height);
        assertEquals(Color.BLUE, ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
    }

    /**
     * An empty concrete subclass, so that a LoggingService can be set up; its log tag is this
     * class's name.
     */
    public static class Svc extends LoggingService {}

    @Test
    public void renderAndLog() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        List<Thread> frames = new CopyOnWriteArrayList<>();
        // Hands out a canvas over the bitmap for lockCanvas and null for every other call.
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (p, m, args) -> m.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
        RenderSurfaceView view = new RenderSurfaceView(a) {
            public SurfaceHolder getHolder() { return holder; }
        };
        view.setRenderer((canvas, millis) -> frames.add(Thread.currentThread()));
        view.surfaceCreated(holder);
        // Waits up to 200 × 10 ms, or 2 seconds, for three frames drawn on the render thread.
        for (int i = 0; i < 200 && frames.size() < 3; i++) Thread.sleep(10);
        view.surfaceDestroyed(holder);
        int drawn = frames.size();
        Thread.sleep(100);
        assertTrue(drawn >= 3);
        // After 100 ms no further frame has come, so destroying the surface stopped the thread.
        assertEquals(drawn, frames.size());
        assertTrue(frames.get(0) instanceof RenderThread);
        assertFalse(frames.get(0).isAlive());

        Svc svc = Robolectric.setupService(Svc.class);
        svc.log("hello");
        svc.logError("bad", new Exception());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Svc.class.getName());
        assertEquals("hello", logs.get(0).msg);
        assertEquals(Log.INFO, logs.get(0).type);
        assertEquals(Log.ERROR, logs.get(1).type);
    }
}
