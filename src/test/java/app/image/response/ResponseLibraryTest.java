/*
 * Tests the HTTP upload and response classes against a local HttpServer, started on a free port
 * before each test and stopped after it. The server records each request's content type, X-Token,
 * Cookie and body in request. It answers /img with a 200 by 100 PNG, /fail with status 500 and any
 * other path with ok. Callbacks append to the thread-safe answers list, which awaitAnswer polls
 * while running main-looper tasks because the requests finish after the call returns. The other
 * tests cover EncryptUtil, the chrome client's JS dialogs and ShowDialogTask.
 */
package app.image.response;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ResponseLibraryTest {
    HttpServer server;
    String base;
    /**
     * Written by the server's thread and read by the test thread, hence volatile.
     */
    volatile String request;
    final List<Object> answers = new CopyOnWriteArrayList<>();

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // A missing header appears as null in the joined record, so a bare GET reads as
            // null|null|null| followed by an empty body.
            request = ex.getRequestHeaders().getFirst("Content-Type") + "|" + ex.getRequestHeaders().getFirst("X-Token")
                    + "|" + ex.getRequestHeaders().getFirst("Cookie") + "|" + new String(ex.getRequestBody().readAllBytes(), UTF_8);
            byte[] out = ex.getRequestURI().getPath().equals("/img") ? png(200, 100) : "ok".getBytes();
            ex.sendResponseHeaders(ex.getRequestURI().getPath().equals("/fail") ? 500 : 200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /**
     * Polls up to 500 times at 10 ms, about five seconds, running posted main-looper work each
     * round and stopping at the first answer. It does not fail on timeout; the assert that follows
     * does.
     */
    void awaitAnswer() throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    // Records the parsed text with whether onResponse ran on the main thread, or the failing status.
    class TextCallback extends ResponseCallback<String> {
        public String onParseResponse(HttpResult response) {
            try {
                // Reads the whole body stream as UTF-8 text with the inherited input2byte; an
                // IOException is rethrown unchecked.
                return new String(input2byte(response.inputStream), UTF_8);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void onResponse(String text) {
            // Appends, for example, oktrue: the text followed by whether this ran on the main
            // looper.
            answers.add(text + (Looper.myLooper() == Looper.getMainLooper()));
        }

        public void onError(HttpResult response) {
            answers.add(response.statusCode);
        }
    }

    @Test
    public void uploadsAMultipartPostAndAnswersOnTheMainThread() throws Exception {
        File file = File.createTempFile("upload", ".txt");
        File extra = File.createTempFile("extra", ".txt");
        Files.write(file.toPath(), "file body".getBytes());
        Files.write(extra.toPath(), "extra body".getBytes());
        // Sends file and extra as file parts, plus one form field, folder and save name, an
        // X-Token header and a sid cookie. The callback turns the ok reply into oktrue.
        new FileUploadManager().uploadFile(base + "/up", file, List.of(Map.entry("name", "value")), Map.of("X-Token", "t"),
                "folder", "save.txt", Map.of("附件", extra), Map.of("sid", "42"), new TextCallback());
        awaitAnswer();
        assertEquals(List.of("oktrue"), answers);
        // The cookie map arrives as sid=42 and the header as t, and the content type carries a
        // boundary.
        assertTrue(request, request.matches("(?s)multipart/form-data; boundary=\\S+\\|t\\|sid=42\\|.*"));
        // Each plain field is a name line, a blank line, the value and CRLF. Folder and save name
        // go out as saveFolderName and saveFileName, file parts carry their temp file names, and
        // the non-ASCII part name is kept as given.
        for (String part : new String[]{"name=\"name\"\r\n\r\nvalue\r\n", "name=\"saveFolderName\"\r\n\r\nfolder\r\n",
                "name=\"saveFileName\"\r\n\r\nsave.txt\r\n", "name=\"file\"; filename=\"" + file.getName(),
                "\r\n\r\nfile body\r\n", "name=\"附件\"; filename=\"" + extra.getName(), "\r\n\r\nextra body\r\n"}) {
            assertTrue(part, request.contains(part));
        }

        answers.clear();
        // With every optional argument null the request still goes out, and the 500 reaches
        // onError with its status.
        new FileUploadManager().uploadFile(base + "/fail", file, null, null, null, null, null, null, new TextCallback());
        awaitAnswer();
        assertEquals(List.of(500), answers);
    }

    @Test
    public void zoomBitmapParserScalesDownToItsView() throws Exception {
        ImageView view = new ImageView(Robolectric.setupActivity(Activity.class));
        // In a 50 by 50 view the 200 by 100 image is scaled to the view's width with its 2:1 ratio
        // kept, which gives 50x25.
        view.layout(0, 0, 50, 50);
        ZoomBitmapParser parser = new ZoomBitmapParser(view) {
            public void onResponse(Bitmap bitmap) {
                answers.add(bitmap.getWidth() + "x" + bitmap.getHeight());
            }

            public void onError(HttpResult response) {
                answers.add(response.statusCode);
            }
        };
        // With no file, the same manager fetches /img and hands the stream to the parser.
        new FileUploadManager().uploadFile(base + "/img", null, null, null, null, null, null, null, parser);
        awaitAnswer();
        assertEquals(List.of("50x25"), answers);
        // a stream cut short gives no image
        assertNull(parser.onParseResponse(new HttpResult(200, new java.io.InputStream() {
            public int read() throws IOException { throw new IOException("cut"); }
        })));
    }

    @Test
    public void signJoinsValuesInTheComparatorsOrder() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("a", "3");
        params.put("b", "1");
        params.put("c", "2");
        // With a, b and c holding 3, 1 and 2, the values come out as 123 rather than the 312 that
        // key order would give; only values are joined, with no keys or separators.
        assertEquals("123", EncryptUtil.generatePlainText(params));
        // the digest, the cipher and the charset are hidden names (""): each fails and is caught
        assertNull(EncryptUtil.getEncryptSign(params));
        assertNull(EncryptUtil.aesEncrypt("text", "0123456789abcdef"));
    }

    /**
     * Clicks a button of the newest AlertDialog, runs posted work, asserts that the dialog closed
     * and returns it for further checks.
     */
    AlertDialog answer(int button) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void chromeClientAnswersAlertAndConfirmAndShowDialogTaskCloses() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        WebView view = new WebView(activity);
        WebViewChromeClient client = new WebViewChromeClient();
        // Every JsResult shares this receiver, which appends the boolean result when a result
        // completes.
        JsResult.ResultReceiver receiver = result -> answers.add(result.getResult());

        // Alert's positive button confirms, adding true, and the dialog's message is the alert
        // text.
        assertTrue(client.onJsAlert(view, "", "alert text", new JsResult(receiver)));
        assertEquals("alert text", shadowOf(answer(DialogInterface.BUTTON_POSITIVE)).getMessage());
        assertTrue(client.onJsConfirm(view, "", "confirm?", new JsResult(receiver)));
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(List.of(true, true), answers);
        JsResult refused = new JsResult(receiver);
        assertTrue(client.onJsConfirm(view, "", "confirm?", refused));
        answer(DialogInterface.BUTTON_NEGATIVE);
        // The negative button cancels the result, which the shadow's cancel flag records.
        assertTrue(shadowOf(refused).wasCancelled());

        // Calling run directly shows an AlertDialog at once. Its message is the one passed in, and
        // its title is the fixed text checked below.
        new ShowDialogTask(activity, "message", false).run();
        AlertDialog dialog = answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("message", shadowOf(dialog).getMessage());
        assertEquals("fcjjbjbbegf", shadowOf(dialog).getTitle());
    }
}
