/*
 * Starts the update check and provides its two helpers: a blocking HTTP fetch that returns the
 * body as a string, and a lookup of the installed version code. show may first request runtime
 * permissions, then always starts a new thread running UpdateChecker without waiting for the
 * permission result.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import app.codec.StringCodec;

public class UpdateHelper {

    public static void show(Activity activity, String url, boolean check) {
        // Two permissions are requested with request code 1 only above API 21, and only when the
        // decoded permission is non-empty and not yet granted.
        if (Build.VERSION.SDK_INT > 21) {
            String permission = StringCodec.decodeBase64Part("");
            if (!permission.isEmpty() && ActivityCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{StringCodec.decodeBase64Part(""),
                        permission}, 1);
            }
        }
        // The check argument becomes the checker's force flag.
        new Thread(new UpdateChecker(check, activity, url)).start();
    }


    public static String getStringContent(String url) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            URL pathUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) pathUrl.openConnection();
            InputStream inStream = conn.getInputStream();
            byte[] buffer = new byte[1024];
            int len;
            while ((len = inStream.read(buffer)) != -1) {
                baos.write(buffer, 0, len);
            }
            inStream.close();
            conn.disconnect();
        } catch (Exception e) {
            // Any failure, even midway through reading, discards what was read and returns an
            // empty string.
            return "";
        }
        // The bytes are decoded with the platform default charset.
        return baos.toString();
    }

    public static long getAppVersionCode(Context context) {
        long verCode = 0L;
        try {
            // 获取packagemanager的实例
            PackageManager packageManager = context.getApplicationContext().getPackageManager();
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            verCode = packInfo.versionCode;
        } catch (Exception ignored) {
        }
        // Stays 0 when the package lookup fails.
        return verCode;
    }

}
