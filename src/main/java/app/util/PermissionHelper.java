/*
 * Wraps runtime permission checks and requests made through PermissionUtil, and hooks the image
 * long-press handler onto a web view. The storage path either requests both storage permissions
 * with code 1 or, when they are already held, goes straight to AppHelper's storage setup.
 * Single-permission requests use code 2 and report the current grant state to a BooleanCallback.
 */
package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import com.tencent.smtt.sdk.WebView;

public class PermissionHelper {
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static void givePermission(Activity activity) {
        // The one-argument form passes storageOnly as true.
        givePermission(activity, true);
    }

    // Asks for storage; once it is held, the app's storage paths are set up.
    public static void givePermission(Activity activity, boolean storageOnly) {
        if (!PermissionUtil.hasPermissions(activity, STORAGE)) {
            PermissionUtil.requestPermissions(activity, STORAGE, 1);
        } else {
            AppHelper.permissionSuccessByExternalStorage(activity);
        }
    }

    public static void saveBitmap(Activity activity, WebView webView) {
        // Long-presses on the web view go to ImageLongClickListener, which also gets the activity.
        webView.setOnLongClickListener(new ImageLongClickListener(activity, webView));
    }

    public static void requestPermissions(Activity activity, BooleanCallback callback, String permission) {
        String[] permissions = {permission};
        // Code 2 keeps these answers apart from the storage request, which uses 1.
        PermissionUtil.requestPermissions(activity, permissions, 2);
        callback.callBack(hasPermission(activity, permission));
    }

    public static boolean hasPermission(Context context, String permission) {
        // True only when this context holds the permission at the moment of the call.
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
