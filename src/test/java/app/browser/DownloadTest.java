/*
 * Robolectric tests of the browser's download paths against a local HttpServer that serves seeded
 * random bytes and honours Range requests. The server records each request's start offset in froms
 * and counts open responses in active, and it stalls once it reaches limit, so a test can catch a
 * download mid-way and then pause, resume or cancel it. await runs the main looper until a
 * condition holds, for about ten seconds at most. Other tests cover the web view's download
 * listener, the Wi-Fi prompt, and data URLs written through the JS bridge.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo.DetailedState;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.browser2.JsBridge;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

// Downloads from a server on 127.0.0.1 that sends a file in 1000-byte chunks, never past `limit`.
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * 200 chunks of 1000 bytes each.
     */
    static final int N = 200_000;
    static final byte[] BODY = new byte[N];
    static {
        // A fixed seed gives the same body on every run, so a saved file can be compared byte for
        // byte.
        new java.util.Random(1).nextBytes(BODY);
    }
    /**
     * Volatile because server threads read it while the test thread changes it; starting at half
     * means a first download stalls at 100000 bytes.
     */
    volatile int limit = N / 2;
    /**
     * Copy-on-write because server threads append to it while the test reads it.
     */
    final List<Integer> froms = new CopyOnWriteArrayList<>();
    /**
     * Responses still being written; release waits for this to reach 0.
     */
    final AtomicInteger active = new AtomicInteger();
    HttpServer server;
    String url;
    BrowserActivity a;

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/f.bin", ex -> {
            // With no Range header, the concatenation gives "null", which does not match, so the
            // whole file is sent.
            Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher("" + ex.getRequestHeaders().getFirst("Range"));
            boolean part = range.find();
            int from = part ? Integer.parseInt(range.group(1)) : 0;
            // An open end such as "bytes=500-" runs to N; "bytes=500-999" gives to = 1000, an
            // exclusive end.
            int to = part && !range.group(2).isEmpty() ? Integer.parseInt(range.group(2)) + 1 : N;
            froms.add(from);
            active.incrementAndGet();
            ex.getResponseHeaders().add("Connection", "close"); // a stopped download closes its socket
            if (part) ex.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (to - 1) + "/" + N);
            // 206 for a range and 200 otherwise, with the exact length of the part sent.
            ex.sendResponseHeaders(part ? 206 : 200, to - from);
            try (OutputStream out = ex.getResponseBody()) {
                for (int i = from; i < to; i += 1000) {
                    // Waits at most 2000 × 5 ms = 10 s per chunk at or past limit, then sends
                    // anyway; raising limit ends the wait at the next check.
                    for (int t = 0; i >= limit && t < 2000; t++) Thread.sleep(5);
                    // The last chunk may be shorter: min(1000, to - i).
                    out.write(BODY, i, Math.min(1000, to - i));
                    out.flush();
                }
            } catch (Exception e) {
            } finally {
                // Runs in every case, including a client hanging up, so active always returns to
                // 0.
                active.decrementAndGet();
            }
        });
        // A cached pool, so a stalled response does not block new requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/f.bin";
        a = Robolectric.buildActivity(BrowserActivity.class).setup().get();
        // Every test uses the current web view, so setup waits until it exists.
        await(() -> a.currentWebView != null);
    }

    @After
    public void tearDown() {
        // Lets any held response finish rather than sleep up to 10 s per chunk after the test.
        limit = N;
        server.stop(0);
    }

    static void await(BooleanSupplier done) throws Exception {
        // Up to 1000 rounds, each a 10 ms sleep plus 10 ms of main-looper time; if the condition
        // is still false, assertTrue fails.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
        assertTrue(done.getAsBoolean());
    }

    // A stopped download's thread runs on till its read returns: let the server send out, wait till it is done and
    // the thread has saved its offset (so that a new start does not race it), then hold the server at `next`.
    void release(int next) throws Exception {
        limit = N;
        await(() -> active.get() == 0);
        Thread.sleep(200);
        limit = next;
    }

    @Test
    public void webViewDownloadTakesTheBlobBranch() throws Exception {
        WebView view = (WebView) a.currentWebView.getView();
        // The shadow hands back the listener the app registered, so this calls it as the web view
        // would.
        shadowOf(view).getDownloadListener().onDownloadStart(url, "", "", "application/octet-stream", N);
        // the hidden prefix is "", so every URL is a blob: a toast, then the (hidden) script with the URL in the page
        await(() -> (url + url).equals(a.currentWebView.getUrl()));
        assertEquals("dgccdcfgefl", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.downloadView.getVisibility());
    }

    @Test
    public void promptOnWifiDownloadsAndOnOtherNetworksAsksFirst() throws Exception {
        ConnectivityManager cm = a.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, true));
        // Mobile network: the app asks before downloading, and cancel closes the dialog and leaves
        // the panel hidden.
        new WifiCheckRunnable(a, a, url).run();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("fcjjbjbbegf", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.GONE, a.downloadView.getVisibility());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true));
        // On Wi-Fi the dialog shows other text, and sure starts the download: the panel appears,
        // with the add button disabled while it runs.
        new WifiCheckRunnable(a, a, url).run();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("agdeehcbean", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(View.VISIBLE, a.downloadView.getVisibility());
        assertFalse(a.addButton.isEnabled());
    }

    @Test
    public void panelDownloadPausesResumesCancelsAndFinishes() throws Exception {
        // Starts the downloader's in-process service so that FileDownloader can run tasks under
        // Robolectric.
        Robolectric.buildService(FileDownloadService.SharedMainProcessService.class).create().startCommand(0, 1);
        File dir = a.getFilesDir();
        ShadowStatFs.registerStats(dir, 1000, 1000, 1000); // else Robolectric reports no free space
        // The id the downloader derives from the URL and folder, used here to poll the status.
        int id = FileDownloadUtils.generateId(url, dir.getPath(), true);
        a.down(url);
        assertEquals(View.VISIBLE, a.downloadView.getVisibility());
        // Waits until some bytes are counted, with the label reading like 1000/200000.
        await(() -> a.downloadInfoLabel.getText().toString().matches("[1-9]\\d*/" + N));

        // Pause swaps which button is enabled at once, while the task's status turns paused only
        // later.
        a.pauseButton.performClick();
        assertTrue(a.addButton.isEnabled());
        assertFalse(a.pauseButton.isEnabled());
        await(() -> FileDownloader.getImpl().getStatus(id, null) == FileDownloadStatus.paused);
        // The next run stalls at 150000 bytes.
        release(N * 3 / 4);

        a.addButton.performClick();
        // A resumed request starts at a nonzero offset, which shows that a Range request was sent.
        await(() -> froms.get(froms.size() - 1) > 0);

        // Cancel hides the panel, but the task is left paused rather than deleted, so the next
        // start resumes it.
        a.findViewById(R.id.mSingleDownloadCancelBtn).performClick();
        assertEquals(View.GONE, a.downloadView.getVisibility());
        await(() -> FileDownloader.getImpl().getStatus(id, null) == FileDownloadStatus.paused);

        // No limit this time, so the final start runs to the end.
        release(N);
        a.down(url);
        await(() -> a.downloadView.getVisibility() == View.GONE);
        File file = new File(dir, "f.bin");
        // When the download is done, the label shows the saved file's path, and the file equals
        // BODY.
        assertEquals(file.getPath(), a.downloadInfoLabel.getText().toString());
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
    }

    @Test
    public void dataUrlFromTheJsBridgeIsWrittenToAFile() throws Exception {
        // Fetches the app's JS bridge object from the web view's shadow.
        JsBridge bridge = (JsBridge) shadowOf((WebView) a.currentWebView.getView()).getJavascriptInterface("");
        // A unique name, so a file left over from an earlier run cannot pass the test.
        String name = "down" + System.nanoTime() + ".txt";
        File file = new File(name); // the folder is a hidden string, "": the working directory
        String data = "data:text/plain;base64," + Base64.encodeToString("hello".getBytes(), 0);
        try {
            bridge.down(data, name); // no download asked for: the page writes nothing
            assertFalse(file.exists());
            shadowOf((WebView) a.currentWebView.getView()).getDownloadListener().onDownloadStart("blob:x", "", "", "", 5);
            // After a blob download starts, blobDownloads reaches 1, and the bridge then writes
            // the data it is given.
            await(() -> a.webViewHelper.blobDownloads.get() == 1);
            bridge.down(data, name);
            assertEquals("hello", new String(Files.readAllBytes(file.toPath())));
            assertEquals("fgbjgfebeij", ShadowToast.getTextOfLatestToast());
        } finally {
            // Removed even when an assertion fails, because it lands in the working directory.
            file.delete();
        }
    }
}
