/*
 * Checks and requests runtime permissions. hasPermissions stops at the first non-empty name that
 * is not granted, and requestPermissions asks the activity for the whole array only when that
 * check returns false.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.codec.StringCodec;

public class PermissionUtil {

    public static boolean hasPermissions(Context context, String[] permissions) {
        // Starts as false, so an array whose entries are all null or empty, such as {null, ""},
        // yields false.
        boolean flag = false;
        if (context == null || permissions == null || permissions.length <= 0) {
            return flag;
        }
        for (String permission : permissions) {
            if (permission == null || permission.equals("")) {
                continue;
            }
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                flag = false;
            }
            Log.i(StringCodec.decodeBase64Part(""), permission + ":" + flag);
            // Example: for {A granted, B denied, C granted}, A and B are logged, the loop stops at
            // B and the method returns false.
            if (!flag) break;
        }

        return flag;

    }

    public static void requestPermissions(Context context, String[] permissions, int requestCode) {
        if (context == null || permissions == null || permissions.length <= 0) {
            return;
        }

        // The context must be an Activity or the cast throws; Activity.requestPermissions and
        // checkSelfPermission need API 23.
        if (!hasPermissions(context, permissions)) {
            ((Activity) context).requestPermissions(permissions, requestCode);
        }

    }


}
