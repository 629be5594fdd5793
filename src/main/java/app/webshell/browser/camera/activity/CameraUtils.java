/*
 * Tests camera availability by opening the default camera and releasing it at once; a null camera
 * or a RuntimeException, such as when the camera is in use, gives false.
 */
package app.webshell.browser.camera.activity;

import android.hardware.Camera;

public class CameraUtils {
    // Whether a camera can be opened now.
    public static boolean isCameraCanUse() {
        try {
            Camera camera = Camera.open();
            if (camera == null) {
                return false;
            }
            camera.release();
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
