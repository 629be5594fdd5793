/*
 * Each test starts the app through MainScreenBase, then acts as the page, the user or the app's
 * message bus would, and checks the screen, the dialogs, the clipboard or the loaded URL. answers
 * collects what the file chooser hands back to the page. frame builds NV21 preview frames that
 * contain a QR code, so CameraActivity can be fed frames it can decode.
 */
package app.browser;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import app.util.EventBus;
import app.util.ResultWrapper;
import app.webshell.browser.camera.activity.CameraActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

// The main screen's other actions: file upload, the QR scan, app messages, start dialogs, the clipboard; each through the app as it starts.
@RunWith(RobolectricTestRunner.class)
public class MainScreenActionsTest extends MainScreenBase {
    /**
     * One entry per onShowFileChooser call, in order; a refused request adds null.
     */
    final List<Uri[]> answers = new ArrayList<>();

    // The page asks for a file; the app offers camera or file.
    AlertDialog pageAsksForAFile() {
        // answers::add stands in for the page's callback for chosen files.
        web().getWebChromeClient().onShowFileChooser(page(), answers::add, null);
        AlertDialog choice = ShadowAlertDialog.getLatestAlertDialog();
        // Two items: index 0 is the camera and index 1 is a file.
        assertEquals(2, shadowOf(choice).getItems().length);
        return choice;
    }

    @Test
    public void fileUploadTakesAPhotoOrAFileOrNothingBackToThePage() {
        start();
        Uri picked = Uri.parse("content://files.example/picked");
        shadowOf(pageAsksForAFile()).clickOnItem(0);
        IntentForResult camera = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(11, camera.requestCode);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The camera result carries no data; the page gets the Uri the app prepared in
        // cameraImageUri.
        assertArrayEquals(new Uri[] {a.cameraImageUri}, answers.get(0));
        assertNotNull(a.cameraImageUri);

        shadowOf(pageAsksForAFile()).clickOnItem(1);
        IntentForResult file = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(BrowserActivity.FILE_CHOOSER_REQUEST, file.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, file.intent.getAction());
        // The chooser returns the picked Uri as the result intent's data.
        shadowOf(a).receiveResult(file.intent, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[] {picked}, answers.get(1));

        shadowOf(pageAsksForAFile()).clickOnItem(1);
        file = shadowOf(a).getNextStartedActivityForResult();
        // A cancelled chooser and a cancelled choice dialog each hand null back, so the page is
        // not left waiting.
        shadowOf(a).receiveResult(file.intent, Activity.RESULT_CANCELED, null);
        pageAsksForAFile().cancel();
        // Lets the main looper run so the cancel reaches its listener.
        idle(1);
        assertEquals(Arrays.asList(null, null), answers.subList(2, 4));
    }

    // A camera preview frame (NV21: luminance first) showing the QR code of text.
    static byte[] frame(String text, int width, int height) throws Exception {
        // A square code as large as the shorter side, placed at the top left; for example, 640x480
        // gives a 480x480 code.
        int side = Math.min(width, height);
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        // NV21 size is a full luminance plane plus half as much chroma: 640*480*3/2 = 460800
        // bytes.
        byte[] nv21 = new byte[width * height * 3 / 2];
        // A light background of 200 everywhere, including the chroma that decode ignores; dark
        // modules are set to 16.
        Arrays.fill(nv21, (byte) 200);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                if (code.get(x, y)) {
                    // Row-major order: pixel (x, y) sits at y*width + x.
                    nv21[y * width + x] = 16;
                }
            }
        }
        return nv21;
    }

    @Test
    public void qrIconAsksConsentThenScansACodeThatLoads() throws Exception {
        start();
        click(R.id.QR_code_icon);
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent instanceof MessageDialog);
        consent.findViewById(R.id.sure).performClick();
        assertNull(ShadowToast.getLatestToast()); // the camera is there: no word that it is not
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(CameraActivity.class.getName(), scan.getComponent().getClassName());

        CameraActivity scanner = Robolectric.buildActivity(CameraActivity.class, scan).setup().get();
        // Robolectric's shadow camera supplies the preview size that the activity will also read.
        Camera camera = Camera.open();
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A blank frame holds no code, so the scanner stays open.
        scanner.onPreviewFrame(new byte[size.width * size.height * 3 / 2], camera);
        assertFalse(scanner.isFinishing());
        String text = "https://qr.example/scanned";
        scanner.onPreviewFrame(frame(text, size.width, size.height), camera);
        assertTrue(scanner.isFinishing());
        assertEquals(text, url());
        // A frame that arrives after finishing is dropped, so the page stays on the first URL.
        scanner.onPreviewFrame(frame("https://qr.example/late", size.width, size.height), camera);
        assertEquals(text, url());
    }

    /**
     * Posts a message on EventBus the same way CameraActivity does.
     */
    static void send(int code, String data) {
        ResultWrapper<String> message = new ResultWrapper<>(code);
        message.setData(data);
        EventBus.sendEvent(message);
    }

    @Test
    public void messagesLoadRestartTheVideoAdCountdownAndCheckOrientation() {
        start();
        send(BrowserApplication.loadUrlCode, "https://message.example/");
        assertEquals("https://message.example/", url());

        // A one-minute countdown, so after 1 s the label shows 59.
        AppConfig.videoAdMinutes = "1";
        TextView adInfo = a.findViewById(R.id.txtAdInfo);
        assertEquals(View.GONE, adInfo.getVisibility());
        send(BrowserApplication.videoAdCode, null);
        assertEquals(View.VISIBLE, adInfo.getVisibility());
        idle(1000);
        assertEquals("59", adInfo.getText().toString());

        a.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        send(BrowserApplication.verticalCheckCode, null);
        // The orientation check waits: it is still landscape after 1 s and portrait by 1.6 s.
        idle(1000);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        idle(600);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
    }

    @Test
    public void startShowsTheDialogsAndStatusBarColourThatAppConfigAsksFor() {
        AppConfig.dialogEnabled = true;
        AppConfig.dialogTitle = "Notice";
        AppConfig.popupEnabled = true;
        AppConfig.popupTitle = "Popup";
        AppConfig.popupContent = "Popup text";
        AppConfig.registerEnabled = true;
        AppConfig.statusBarColor = "#FF112233";
        start();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        assertEquals(2, shown.size()); // the registration finds the app registered (§0)
        assertEquals("Notice", shadowOf((AlertDialog) shown.get(0)).getMessage().toString());
        ShadowAlertDialog popup = shadowOf((AlertDialog) shown.get(1));
        assertEquals("Popup", popup.getTitle().toString());
        assertEquals("Popup text", popup.getMessage().toString());
        assertEquals(Color.parseColor("#FF112233"), a.getWindow().getStatusBarColor());
    }

    @Test
    public void clipboardIsEmptiedEveryTwoSecondsWhileLongPressesAreConsumed() {
        AppConfig.longClickDisabled = false;
        start();
        ClipboardManager clipboard = a.getSystemService(ClipboardManager.class);
        // Two rounds, to show that the clearing repeats rather than happening only once.
        for (String text : new String[] {"first", "second"}) {
            clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
            // Just before the 2 s mark the copied text is still there; 100 ms later it has been
            // cleared.
            idle(1900);
            assertEquals(text, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
            idle(100);
            assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        }
    }
}
