/*
 * Opens the camera on resume and releases it on pause, and attaches the preview to the surface
 * whenever both exist, whichever of the two arrives first. Each preview frame is decoded as a QR
 * code. The first frame that yields text is posted on EventBus under
 * BrowserApplication.loadUrlCode, and the activity finishes. A camera that cannot be opened shows
 * a toast and finishes.
 */
package app.webshell.browser.camera.activity;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

import app.browser.BrowserApplication;
import app.browser.R;
import app.util.EventBus;
import app.util.ResultWrapper;
import app.util.ToastUtil;

/**
 * Scans a QR code from the camera preview and hands its text to the browser, which loads it.
 */
public class CameraActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    Camera camera;
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            camera = Camera.open();
            // The holder exists only after surfaceCreated; if that has not happened yet,
            // surfaceCreated attaches the display instead.
            if (holder != null) {
                camera.setPreviewDisplay(holder);
            }
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            ToastUtil.showToast(this, R.string.feccedfceda);
            finish();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // The callback is removed before release so that no more frames reach onPreviewFrame,
            // and the field is nulled so that surfaceCreated never uses a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        holder = surfaceHolder;
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
            }
        } catch (IOException e) {
            finish();
        }
    }

    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Dropped so a later onResume does not attach a destroyed surface.
        holder = null;
    }

    public void onPreviewFrame(byte[] data, Camera frameCamera) {
        if (isFinishing()) {
            return; // frames already queued before the camera is let go
        }
        // The size is read from the camera because decode needs the frame's width and height.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text == null) {
            // No code in this frame: wait for the next one.
            return;
        }
        ResultWrapper<String> result = new ResultWrapper<>(BrowserApplication.loadUrlCode);
        result.setData(text);
        EventBus.sendEvent(result);
        // Once finishing, later frames return at the isFinishing check, so only one URL is sent.
        finish();
    }

    // The text of the QR code in a preview frame (NV21: its first width*height bytes are the luminance), or null.
    static String decode(byte[] data, int width, int height) {
        try {
            // The crop is the whole frame, so only the first width*height bytes are read and the
            // chroma after them is ignored.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            // HybridBinarizer thresholds the luminance locally, then QRCodeReader locates and
            // decodes one code; a ReaderException (no code found) or an IllegalArgumentException
            // counts as no result.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }
}
