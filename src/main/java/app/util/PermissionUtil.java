package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import app.codec.StringCodec;

public class PermissionUtil {

    public static boolean isHasPermisssions(Context pContext, String[] pPermission) {
        boolean flag = false;
        if (pContext == null || pPermission == null || pPermission.length <= 0) {
            return flag;
        }
        for (String permission : pPermission) {
            if (permission == null || permission.equals("")) {
                continue;
            }
            if (pContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            } else {
                flag = false;
            }
            Log.i(StringCodec.decodeBase64Part(""), permission + ":" + flag);
            if (!flag) break;
        }

        return flag;

    }

    public static void requestPermisssions(Context pContext, String[] pPermission, int pRequestCode) {
        if (pContext == null || pPermission == null || pPermission == null || pPermission.length <= 0) {
            return;
        }

        if (!isHasPermisssions(pContext, pPermission)) {
            ((Activity) pContext).requestPermissions(pPermission, pRequestCode);
        }

    }


}
