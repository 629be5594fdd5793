/*
 * Sets up the process-wide application object: on creation it starts the download library,
 * optionally pre-initialises analytics and loads AppConfig. It then stores the instance, main
 * thread id, a Handler and the screen density in static fields that the rest of the app reads.
 * Those statics are filled only in onCreate, so the getters return null or zero before it runs.
 */
package app.browser;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import androidx.multidex.MultiDex;

import app.util.AppHelper;

import com.liulishuo.filedownloader.FileDownloader;
import com.umeng.commonsdk.UMConfigure;

public class BrowserApplication extends Application {
    private static Handler handler;
    private static BrowserApplication instance;
    private static int mainThreadId;
    public static int verticalCheckCode = 33221;
    public static int videoAdCode = 332341;
    public static boolean videoFullScreen = false;
    public static int loadUrlCode = 33231;
    public static boolean showAds = true;
    public static float density;
    public static Handler getHandler() {
        return handler;
    }

    public static Context getContext() {
        return getInstance();
    }

    public static int getMainThreadId() {
        return mainThreadId;
    }

    /**
     * Throws IllegalStateException if called before onCreate has stored the instance; getContext
     * fails the same way.
     */
    public static BrowserApplication getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing right after the base context is attached lets classes from secondary dex
        // files load before onCreate runs.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        FileDownloader.init(getApplicationContext());
        // Analytics pre-initialisation is skipped entirely when no key is configured.
        if (!AppConfig.umengAppKey.equals("")){
            UMConfigure.preInit(this, AppConfig.umengAppKey ,getString(R.string.aadjcdjjejk));
        }
        AppConfig.init();
        instance = this;
        mainThreadId = android.os.Process.myTid();
        handler = new Handler(); //主线程Handler
        // Scale factor from dp to pixels; for example, 1.5 means 10dp becomes 15px.
        density = getResources().getDisplayMetrics().density;
        AppHelper.initApp(this);
    }


}
