/*
 * Static app-wide state and helpers shared across the app. initApp must run first: it stores the
 * context returned by getInstance, measures the screen, loads config, starts QbSdk's X5 setup and,
 * only when AppConfig.adEnabled, initializes the ad SDKs. Storage paths are set in two steps:
 * updateExternalCard resolves sdCardPath, then setDecorPath copies it into decorPath, so
 * permissionSuccessByExternalStorage calls them in that order. getLocalName turns download URLs
 * into short file names and prefers any name already recorded for that URL by putEndLocalName. The
 * rest are small helpers for layout, toasts, activity launches, metadata, hashing and bitmap
 * release.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import app.browser.AppConfig;
import app.browser.DownloadHost;
import app.browser.R;

import app.codec.StringCodec;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public class AppHelper {

    public static boolean enabled = true;

    /**
     * "/" marks the path as not yet resolved; updateExternalCard replaces it only while it still
     * equals "/".
     */
    public static String sdCardPath = "/";

    /**
     * Copy of sdCardPath with a trailing slash, filled by setDecorPath; stays "" until then.
     */
    public static String decorPath = "";

    public static int screenWidth;
    public static int screenHeight;

    /**
     * Stays 0 below API 19, because initScreen only measures it on 19 and up.
     */
    public static int statusBarHeight = 0;

    /**
     * Created lazily by putEndLocalName and read first by getLocalName; it stays null until a name
     * is recorded.
     */
    private static Map<String, String> localNameMap;

    /**
     * Set by initApp; getInstance returns null before that call.
     */
    private static Context appContext;

    /**
     * Tried in array order only when the main keyword is absent; the first match wins.
     */
    public static String[] firstKeywords = {
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part("")};

    /**
     * Last fallback group, searched only if neither the main keyword nor any firstKeywords entry
     * matched.
     */
    public static String[] secondKeywords = {
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part("")};

    public static String getLocalName(String urlName) {
        String mainKeyword = StringCodec.decodeBase64Part("");
        try {
            if (localNameMap != null && localNameMap.containsKey(urlName)) {
                return localNameMap.get(urlName);
            }
            // A URL with no "/" gives index -1, so substring throws and the catch returns urlName.
            String result = urlName.substring(urlName.lastIndexOf("/"));
            // Hex digest of the whole URL, used only when the keyword slice contains query
            // characters.
            String md5 = DigestUtil.getMessageDigest(urlName.getBytes());
            //判断url是否包含主关键字
            boolean contain = false;
            if (urlName.toLowerCase().contains(mainKeyword)) {
                String element = urlName.toLowerCase();
                int j = element.indexOf(mainKeyword);
                // j is the keyword's start, so the prefix has length j plus the keyword length.
                // lastIndexOf("/", j) finds the slash just before the name, which keeps only
                // "/name" + keyword.
                result = (element.substring(0, j) + mainKeyword).substring(element.lastIndexOf("/", j));
                // "=" or "&" means the nearest slash lies before a query string, so the slice is
                // no plain name; digest plus keyword is used instead.
                if (result.contains("=") || result.contains("&")) {
                    result = md5 + mainKeyword;
                }
                contain = true;
            }
            // The contain flag ensures a later group is searched only when no earlier one matched.
            if (!contain) {
                for (int i = 0; i < firstKeywords.length; i++) {
                    if (urlName.toLowerCase().contains(firstKeywords[i])) {
                        String element = urlName.toLowerCase();
                        int j = element.indexOf(firstKeywords[i]);
                        result = (element.substring(0, j) + firstKeywords[i]).substring(element.lastIndexOf("/", j));
                        if (result.contains("=") || result.contains("&")) {
                            result = md5 + firstKeywords[i];
                        }
                        contain = true;
                        break;
                    }
                }
            }
            if (!contain) {
                for (int i = 0; i < secondKeywords.length; i++) {
                    if (urlName.toLowerCase().contains(secondKeywords[i])) {
                        String element = urlName.toLowerCase();
                        int j = element.indexOf(secondKeywords[i]);
                        result = (element.substring(0, j) + secondKeywords[i]).substring(element.lastIndexOf("/", j));
                        if (result.contains("=") || result.contains("&")) {
                            result = md5 + secondKeywords[i];
                        }
                        break;
                    }
                }
            }
            // Keeps the last 30 characters so the keyword end survives. For example, a
            // 40-character result keeps characters 10 to 39, and removing slashes can shorten it
            // further.
            if (result.length() > 30)
                return result.substring(result.length() - 30, result.length()).replace("/", "");
            else
                return result.replace("/", "");
        } catch (Exception e) {
            return urlName;
        }
    }

    /**
     * Records the first name seen for a URL, and later calls for the same URL are ignored. Text
     * containing "=" keeps only the part between the first and second "=", without quotes or "]":
     * filename="a.mp4" gives a.mp4. If split yields fewer than two parts, as with "x=", nothing is
     * stored. A null localName is stored as null, so getLocalName then returns null for that URL.
     */
    public static void putEndLocalName(String urlName, String localName) {
        if (localNameMap == null) localNameMap = new HashMap<>();
        if (localNameMap.containsKey(urlName)) return;
        if (localName != null && localName.contains("=")) {
            String[] parts = localName.split("=");
            if (parts != null && parts.length >= 2) {
                String end = parts[1].replace("\"", "").replace("]", "");
                localNameMap.put(urlName, end);
            }
        } else {
            localNameMap.put(urlName, localName);
        }
    }

    /**
     * The context must implement DownloadHost, or the cast throws ClassCastException.
     */
    public static void startDownload(String url, Context context) {
        ((DownloadHost) context).down(url);
    }

    /**
     * Does nothing for a null view or a view without layout params. Passing the params back
     * through setLayoutParams makes the view request a new layout.
     */
    public static void setLayoutParams(View v, int width, int height) {
        if (v == null) return;
        ViewGroup.LayoutParams lp = v.getLayoutParams();
        if (lp == null) return;
        lp.height = height;
        lp.width = width;
        v.setLayoutParams(lp);
    }

    /**
     * Runs only once while the sentinel "/" remains and external memory is available. The result
     * is the external storage root plus a dot-prefixed directory named after the package, ending
     * in "/".
     */
    protected static void updateExternalCard(Context context) {
        if (sdCardPath.equals("/") && StorageUtil.externalMemoryAvailable()) {
            String packageName = context.getPackageName();
            sdCardPath = getFilePath(Environment.getExternalStorageDirectory()) + "." + packageName + "/";
        }
    }

    /**
     * The trailing slash lets callers append a name directly.
     */
    private static String getFilePath(File dir) {
        String filePath = dir.getPath();
        if (!filePath.endsWith("/")) filePath += "/";
        return filePath;
    }

    /**
     * Copies whatever sdCardPath holds at call time, so it must follow updateExternalCard. It
     * returns early without changes when the external storage directory or the context is null.
     */
    public static void setDecorPath(Context context, boolean hasPermission) {
        if (Environment.getExternalStorageDirectory() == null || context == null)
            return;
        decorPath = AppHelper.sdCardPath;
        if (decorPath == null)
            return;
        if (!decorPath.endsWith("/"))
            decorPath += "/";
    }

    public static void permissionSuccessByExternalStorage(Context context) {
        updateExternalCard(context);
        setDecorPath(context, true);
    }

    /**
     * Stores the default display size in pixels into the shared static fields.
     */
    private static void initScreen(Context context) {
        screenWidth = context.getSystemService(WindowManager.class).getDefaultDisplay().getWidth();
        screenHeight = context.getSystemService(WindowManager.class).getDefaultDisplay().getHeight();
        if (Build.VERSION.SDK_INT >= 19) {
            statusBarHeight = ScreenUtil.getStatusHeight(context);
        }
    }

    /**
     * An Activity context posts the toast to its UI thread through ToastRunnable, so background
     * threads may call this. Any other context shows the toast on the calling thread.
     */
    public static void showToast(Context context, String content) {
        if (context instanceof Activity) {
            ((Activity) context).runOnUiThread(new ToastRunnable(context, content));
        } else
            Toast.makeText(context, content, Toast.LENGTH_LONG).show();
    }

    public static Context getInstance() {
        return appContext;
    }

    /**
     * AppConfig.adEnabled is read only after ConfigLoader.getAllConfig has run. QbSdk reports its
     * progress to X5InitCallback.
     */
    public static void initApp(Context context) {
        appContext = context;
        initScreen(context);
        ConfigLoader.getAllConfig(context);
        QbSdk.initX5Environment(context, new X5InitCallback());
        if (AppConfig.adEnabled) {
            AdHelper.init(context);
            // The ad config takes its app id from AppConfig and its app name from the string
            // resources. No init callback is passed.
            TTAdSdk.init(context,
                    new TTAdConfig.Builder()
                            .appId(AppConfig.adAppId)
                            .useTextureView(false)
                            .appName(context.getString(R.string.app_name))
                            .titleBarTheme(1)
                            .allowShowNotify(true)
                            .allowShowPageWhenScreenLock(true)
                            .directDownloadNetworkType(new int[]{4})
                            .supportMultiProcess(true)
                            .build(), null);
        }
    }

    /**
     * Returns "" when the key is absent, when the value is empty or not a String (Bundle.getString
     * yields null), or on any exception, such as a null metaData bundle.
     */
    public static String getMetaData(Context context, String key) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String name = "";
            if (!TextUtils.isEmpty(ai.metaData.getString(key))) {
                name = ai.metaData.getString(key, "");
            }
            return name;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Hex-encodes the digest of text in the platform default charset, two upper-case digits per
     * byte. Null or empty text returns "", and an unavailable algorithm prints the trace and also
     * returns "".
     */
    public static String md5(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            MessageDigest messagedigest = MessageDigest.getInstance("");
            byte[] bytes = messagedigest.digest(text.getBytes());
            String result = "";
            for (byte b : bytes) {
                // Masking makes the signed byte unsigned: -1 becomes 255, or "ff". Padding turns 5
                // into "05", so every byte adds exactly two characters.
                int value = b & 0xff;
                String str = Integer.toHexString(value);//转16进制
                if (str.length() == 1) {
                    str = "0" + str;
                }
                result += str;
            }
            return result.toUpperCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static void openUrl(Context context, String url) {

    }

    /**
     * Recycles only a BitmapDrawable background and skips bitmaps already recycled. The image
     * content of an ImageView is left alone.
     */
    public static void releaseImageViewResource(View v) {
        if (v == null)
            return;
        Drawable drawable = v.getBackground();
        if (drawable != null && drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            if (bm != null && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    /**
     * Always launches as a new task, clearing the current one.
     */
    public static void goActivity(Activity context, Class<?> activity) {
        goActivity(context, activity, true);
    }

    /**
     * NEW_TASK together with CLEAR_TASK makes the target the root of a fresh task and finishes the
     * old task's activities. Launch errors, such as an undeclared activity, are printed rather
     * than thrown.
     */
    public static void goActivity(Context context, Class<?> activity, boolean isNewTask) {
        if (context == null) return;
        try {
            Intent intent = new Intent(context, activity);
            if (isNewTask) {
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
