/*
 * Runs the app's main browser screen. onCreate applies AppConfig window options, wires the toolbar
 * and download buttons, and starts any configured ads, dialogs and countdowns. It can also show a
 * welcome layer with a consent frame and a skip countdown. init() later picks one of two
 * BrowserScrollView instances, applies WebSettings and loads the launching intent's URL or
 * homeUrl; text from the search field and EventBus messages goes through formatUrl before loading.
 * Page file uploads share three callback fields that onActivityResult or releaseUpload answer once
 * and then clear. Downloads are screened by isDownloadUrl, which probes response headers or hands
 * blob-style URLs to a script run inside the page.
 */
package app.browser;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;
import androidx.core.content.FileProvider;

import app.codec.StringCodec;

import app.webshell.browser.camera.activity.CameraActivity;
import app.webshell.browser.camera.activity.CameraUtils;
import app.util.AdBannerLoader;
import app.util.ConfigLoader;
import app.webshell.browser.helper.PopupHelper;
import app.util.EventBus;
import app.util.PermissionHelper;
import app.util.AbstractSplashPage;
import app.util.SpUtils;
import app.util.RegisterDialog;
import app.util.AdManager;
import app.util.DialogHelper;
import app.util.AppHelper;
import app.util.ResultWrapper;
import app.util.AppState;
import app.util.ToastUtil;
import app.browser2.WebViewController;
import app.browser2.BrowserScrollView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.utils.TbsLog;
import com.umeng.commonsdk.UMConfigure;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its onReceivedTitle copies each page title into the search field, and its public download and
 * upload members are reached by the listener and helper classes built around it.
 */
public class BrowserActivity extends Activity implements TitleListener, DownloadHost {

    TextView disagreeText;

    Button addButton;
    Uri pendingUri;
    TextView downloadInfoLabel;
    Uri cameraImageUri;
    TextView adInfoText;

    /**
     * Pending page upload receivers: the array form is answered by onActivityResultAboveL or by a
     * camera result, the single form by a camera or chooser result, and each is set to null after
     * its answer so a later result cannot reach it again.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public ValueCallback<Uri> valueCallback;

    public WebViewController webViewHelper;
    private static final String TAG = "==";
    /**
     * Static and set at class load, so the two-second double-press window in exit() is shared by
     * every instance rather than reset per activity.
     */
    private static long lastBackPressTime = System.currentTimeMillis();
    /**
     * Progress is on a 0 to 100 scale; initProgressBar uses this as the bar maximum.
     */
    private static final int MAX_PROGRESS = 100;
    private static final int CHECK_INTERVAL = 14;

    String homeUrl = "";
    /**
     * Alpha values for the back and forward buttons in changeGoForwardButton: 120 dims an
     * unavailable direction, 255 shows it fully.
     */
    private final int DISABLED_ALPHA = 120;
    private final int ENABLED_ALPHA = 255;
    private final int MIN_ALPHA = 0;

    private ProgressBar progressBar = null;
    private URL pageUrl;
    private boolean fullScreenMode = false;
    private LinearLayout videoContainer;
    private ImageView qrCodeIcon;
    private ImageButton backButton,forwardButton,exitButton,homeButton,moreButton;
    int retryCount = 0;
    public static final int MODE_NONE = 0;
    public static final int MODE_SINGLE = 1;

    /**
     * Request code for openFileChooseProcess, kept apart from the 0 and 11 codes that
     * onActivityResult also handles.
     */
    public static final int FILE_CHOOSER_REQUEST = 10000;

    public Activity activity;

    WebView welcomeWebView ;
    ViewGroup websiteLayout;
    ViewGroup welcomeLayout;
    ImageView welcomeImage;
    private BrowserScrollView webView;
    BrowserScrollView currentWebView;
    EditText searchEditText;
    RelativeLayout addLayout ;
    Handler timerHandler;
    Handler mainHandler = AppState.getHandler();
    TextView countdownText;
    TextView agreeText;
    FrameLayout lawFrame;
    FrameLayout websiteFrame;
    AbstractSplashPage adBanner;
    private String id = StringCodec.decodeBase64Part("");
    boolean isLoaded = false;
    View downloadView;
    Button pauseButton;
    private Button cancelButton;
    private ValueCallback<Uri> uploadCallback;

    /**
     * The handler is built here rather than in onCreate so it already exists when onCreate posts
     * message 1 to it.
     */
    public BrowserActivity() {
        timerHandler = new MainMessageHandler(this);
    }

    /**
     * Returns false for null or empty input, and true when the lowercased text starts with either
     * decoded prefix or has more than two dot-separated parts. Example: "a.b.c" splits into 3
     * parts and passes, while "example.com" splits into 2 and passes only through a prefix.
     */
    public static boolean isNetworkUrl(String urlstr) {
        if (urlstr == null || urlstr.equals("")) return false;
        return  urlstr.toLowerCase().startsWith(StringCodec.decodeBase64Part("")) ||
                urlstr.toLowerCase().startsWith(StringCodec.decodeBase64Part("")) ||
                (urlstr.split("\\.").length > 2);
    }

    /**
     * Looks for installed activities matching an intent built from a decoded action and category,
     * and compares each app label, lowercased with Locale.ROOT, against three decoded markers. The
     * first match receives an explicit intent for urlStr and the method returns. Without a match
     * it shows a system chooser, and if nothing can handle the URL it does nothing.
     */
    public static void openBrowser(Context context, String urlStr) {
        PackageManager pm = context.getPackageManager();

        Intent intent = new Intent(StringCodec.decodeBase64Part(""), null);
        intent.addCategory(StringCodec.decodeBase64Part(""));

        List<ResolveInfo> activities = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        String mAction = StringCodec.decodeBase64Part("");

        if (activities != null && activities.size() > 0) {
            for (ResolveInfo activity : activities) {
                String label = pm.getApplicationLabel(activity.activityInfo.applicationInfo).toString();
                label = label.toLowerCase(Locale.ROOT);
                if (label.contains(StringCodec.decodeBase64Part("")) ||
                        label.contains(StringCodec.decodeBase64Part("")) ||
                        label.contains(StringCodec.decodeBase64Part("")))
                {
                    Intent targeted = new Intent();
                    targeted.setAction(mAction);
                    targeted.setData(Uri.parse(urlStr));
                    targeted.setClassName(activity.activityInfo.packageName, activity.activityInfo.name);
                    context.startActivity(targeted);
                    return;
                }
            }
        }

        Intent intent2 = new Intent();
        intent2.setAction(mAction);
        intent2.setData(Uri.parse(urlStr));
        if (intent2.resolveActivity(context.getPackageManager()) != null) {
            intent2.resolveActivity(context.getPackageManager());
            Intent chooserIntent = Intent.createChooser(intent2, context.getString(R.string.dgfbiaedeic));
            context.startActivity(chooserIntent);
        }
    }

    /**
     * The analytics SDK is initialised only when an app key is configured, and the permission
     * request runs only when AppConfig asks for it.
     */
    final void givePermissionEx() {
        if (!AppConfig.umengAppKey.equals("")) {
            UMConfigure.init(this, 1, null);
        }

        if (AppConfig.needPermission) {
            PermissionHelper.givePermission(this, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        this.setRequestedOrientation(AppConfig.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        // This flag is set when the launch brought an existing task to the front; finishing here
        // keeps a second copy from stacking on top of the running one.
        if ((this.getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // isReLaunched is true when the stored config value equals the decoded marker, or always
        // when the welcome layer is off. Only in that case do analytics and permissions start from
        // onCreate.
        String welcomeLoaded = ConfigLoader.getConfig(this, StringCodec.decodeBase64Part("") , StringCodec.decodeBase64Part(""));
        boolean isReLaunched = welcomeLoaded.equals(StringCodec.decodeBase64Part(""));
        if (!AppConfig.showWelcome) {
            isReLaunched = true;
        }

        if (isReLaunched) {
            givePermissionEx();
        }

        // requestWindowFeature must be called before setContentView, which is why this block comes
        // ahead of the layout being set.
        if (AppConfig.transparentWindow) {
            // 将Activity的window设置为Translucent
            getWindow().setFormat(PixelFormat.TRANSLUCENT);
            //设置全屏
            this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        AppState.setStatusBarColor(this, Color.parseColor(AppConfig.statusBarColor));
        setContentView(R.layout.fahiiddeedt);

        homeUrl = AppConfig.homePage;

        EventBus.register(this);

        // When the intent carries no data, getData() returns null and the resulting
        // NullPointerException is swallowed by the second catch; pageUrl stays null, and init()
        // then loads homeUrl.
        Intent intent = getIntent();
        if(intent != null) {
            try {
                pageUrl = new URL(intent.getData().toString());
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }catch (Exception e) {}
        }


        try {
            // Build.VERSION.SDK is a string, so it is parsed here. Hardware acceleration is
            // requested from API 11 on, and any parse failure is ignored.
            if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 11) {
                getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
            }
        } catch (Exception e) {
        }

        adInfoText = findViewById(R.id.txtAdInfo);
        welcomeLayout = findViewById(R.id.divWelcome);
        websiteLayout = findViewById(R.id.divWebsite);
        webView = findViewById(R.id.webview1);

        if (!AppConfig.secureWindow) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        this.initButtonListeners();

        // Exactly one of webview1 and the pull-to-refresh frame is visible, chosen by
        // useSecondWebView. init() makes the same choice, so the view it configures is the one on
        // screen.
        PtrClassicFrameLayout frame = findViewById(R.id.fragment_rotate_header_with_text_view_frame);
        webView.setVisibility(AppConfig.useSecondWebView ? View.GONE : View.VISIBLE);
        frame.setVisibility(AppConfig.useSecondWebView ? View.VISIBLE : View.GONE);

        frame.setLastUpdateTimeRelateObject(this);
        frame.setPtrHandler(new PullRefreshHandler(this, frame));
        // Message 1 is handled by MainMessageHandler after 10 ms; onDestroy removes it if it is
        // still pending.
        timerHandler.sendEmptyMessageDelayed(1, 10);

        if(AppConfig.adEnabled) {
            AdManager.getInstance().getAd(this, AppConfig.adId);
        }

        if(AppConfig.dialogEnabled) {
            DialogHelper.show(this,AppConfig.dialogTitle,AppConfig.dialogMessage, AppConfig.dialogButton);
        }

        if(AppConfig.popupEnabled) {
            PopupHelper.show(this,AppConfig.popupTitle,AppConfig.popupContent);
        }

        if(AppConfig.registerEnabled) {
            RegisterDialog.show(this);
        }

        // videoAdMinutes must parse as an integer; any value above zero starts the video ad
        // countdown right away.
        if(Integer.parseInt(AppConfig.videoAdMinutes) > 0){
            popVideoAd();
        }

        welcomeLayout.setVisibility(AppConfig.showWelcome ? View.VISIBLE : View.GONE);
        EditText edit = new EditText(this);
        edit.setOnTouchListener(new NoOpTouchListener(this));

        downloadInfoLabel = findViewById(R.id.mSingleDownloadInfoLabel);
        addButton = findViewById(R.id.mSingleDownloadAddBtn);
        pauseButton = findViewById(R.id.mSingleDownloadPauseBtn);
        cancelButton = findViewById(R.id.mSingleDownloadCancelBtn);
        downloadView = findViewById(R.id.divDownload);
        if (!AppConfig.secureWindow) getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        // Without the welcome layer, the fields assigned below stay null, so later code that
        // touches them depends on showWelcome being true.
        if (!AppConfig.showWelcome) return;

        addLayout =  findViewById(R.id.rl_add);
        welcomeImage = findViewById(R.id.iv_welcome);
        welcomeWebView = findViewById(R.id.badecdadeep);
        lawFrame = findViewById(R.id.iv_Law);
        disagreeText =  findViewById(R.id.tv_disagree);
        agreeText = findViewById(R.id.tv_agree);
        websiteFrame = findViewById(R.id.frmWebsite);
        countdownText = findViewById(R.id.counterDown);
        // On a first launch in countdown mode, the consent frame is shown and the countdown
        // hidden; otherwise the consent frame is hidden and initWelcome runs, which may restart
        // the activity.
        if(!isReLaunched && AppConfig.welcomeCountdown) {
            if(countdownText != null){
                countdownText.setVisibility(View.GONE);
            }
            if (lawFrame != null){
                lawFrame.setVisibility(View.VISIBLE);
            }
        }else {
            if (lawFrame != null){
                lawFrame.setVisibility(View.GONE);
            }
            initWelcome();
        }

        findViewById(R.id.tv_disagree).setOnClickListener(new DisagreeClickListener(this));
        findViewById(R.id.tv_agree).setOnClickListener(new AgreeClickListener(this));
        findViewById(R.id.iv_welcome).setOnClickListener(new ImageSkipClickListener(this,isReLaunched));
        findViewById(R.id.counterDown).setOnClickListener(new SkipClickListener(this,isReLaunched));
        findViewById(R.id.linkLaws).setOnClickListener(new RetryLoadListener(this));
        findViewById(R.id.linkPrivate).setOnClickListener(new RetryLoadListener(this));
        findViewById(R.id.btnCloseWeb).setOnClickListener(new CloseWebClickListener(this));

        countdownText.setVisibility(View.GONE);
        // The condition reduces to "countdown mode off, or already relaunched". A 3000 ms
        // countdown ticking every 1000 ms runs in every case except a first launch still waiting
        // for consent.
        if((AppConfig.welcomeCountdown && isReLaunched) ||
                !AppConfig.welcomeCountdown) {
            countdownText.setVisibility(!AppConfig.countdownVisible ? View.GONE : View.VISIBLE);
            final SplashCountdown time = new SplashCountdown(this,3000L,1000L);
            time.start();
        }
    }

    public void hideWelcome() {
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * Shows the download panel and fires the add button at once, so the download for url starts
     * immediately. The cancel and pause listeners are attached only after that click.
     */
    public void down(String url) {
        downloadView.setVisibility(View.VISIBLE);
        addButton.setOnClickListener(new DownloadAddClickListener(this,url));
        addButton.performClick();
        cancelButton.setOnClickListener(new DownloadCancelClickListener(this));
        pauseButton.setOnClickListener(new PauseDownloadClickListener(this));
    }

    final void jumpWithPermission() {
        jump();
    }

    /**
     * In countdown mode, when the stored flag differs from the decoded marker, the activity starts
     * a fresh copy of itself and finishes, so no banner is loaded on this instance. Otherwise,
     * with ads on, a banner is loaded into addLayout, which onCreate assigned just before.
     */
    private void initWelcome() {
        if(AppConfig.welcomeCountdown) {
            String flag = ConfigLoader.getConfig(this,
                    StringCodec.decodeBase64Part("") ,
                    StringCodec.decodeBase64Part(""));
            boolean reLaunched = !flag.equals(StringCodec.decodeBase64Part(""));
            if(reLaunched) {
                Intent intent = new Intent(this, BrowserActivity.class);
                startActivity(intent);
                finish();
                return;
            }
        }

        if(AppConfig.adEnabled) {
            adBanner = new AdBannerLoader(this);
            adBanner.load(addLayout);
        }
    }

    private void jump() {
        welcomeLayout.setVisibility(View.GONE);
    }

    /**
     * The duration is minutes converted to milliseconds with one-second ticks; for example, 5
     * gives 5 * 1000 * 60 = 300000 ms. The countdown label is shown only when showVideoCountdown
     * is set.
     */
    private void popVideoAd() {
        if (AppConfig.showVideoCountdown) adInfoText.setVisibility(View.VISIBLE);
        final VideoAdCountdown countdown = new VideoAdCountdown(this, Integer.parseInt(AppConfig.videoAdMinutes) * 1000 * 60,1000L);
        countdown.start();
    }

    //将倒计时时间转换为字符串格式
    public String formatLongToTimeStr(Long seconds) {
        int hour = 0, minute = 0, second = 0;
        second = seconds.intValue();
        if (second > 60) {
            minute = second / 60;
            second = second % 60;
        }

        if (minute > 60) {
            hour = minute / 60;
            minute = minute % 60;
        }

        StringBuilder strtime = new StringBuilder();
        strtime.append(minute > 0 ? String.valueOf(minute) + StringCodec.decodeBase64Part("") : "");        //获取分钟数
        strtime.append(second + StringCodec.decodeBase64Part(""));        //获取秒数

        return strtime.toString();
    }

    /**
     * Asks for permissions first, then offers the choice dialog; the dialog opens without waiting
     * for the permission answer.
     */
    public void openImageChooserActivity() {
        PermissionHelper.givePermission(this);
        selectImage();
    }

    /**
     * Builds a camera capture intent aimed at a file in the app's files directory, named from the
     * current time plus a decoded suffix, and deletes any file already at that name. The content
     * URI comes from FileProvider with an authority of package name plus a decoded suffix. It is
     * kept in cameraImageUri so request code 11 in onActivityResult can pass it to the page. On
     * failure the error is shown and all pending upload callbacks are released, so the page is not
     * left waiting.
     */
    final void takePhoto() {
        String action = StringCodec.decodeBase64Part("");
        Intent newintent = new Intent(action);
        File cameraFile = new File(this.getFilesDir(), System.currentTimeMillis() + StringCodec.decodeBase64Part(""));
        if (!cameraFile.exists()) {
            cameraFile.getParentFile().mkdirs();
        } else if (cameraFile.exists()) {
            cameraFile.delete();
        }
        try {
            newintent = new Intent(action);
            cameraImageUri = FileProvider.getUriForFile(this, getPackageName() + StringCodec.decodeBase64Part("")
                    , cameraFile);
            newintent.putExtra(StringCodec.decodeBase64Part(""), cameraImageUri);
            startActivityForResult(newintent, 11);
        } catch (Exception e) {
            ToastUtil.showLongToast(this, e.getMessage());
            this.releaseUpload();
        }
    }

    private void afterOpenCamera() {
        File f = new File(this.getFilesDir(), System.currentTimeMillis() + StringCodec.decodeBase64Part(""));
        addImageGallery(f);
    }

    //增加到相册
    private void addImageGallery(File file) {
        ContentValues values = new ContentValues();
        String path = file.getAbsolutePath();
        values.put(StringCodec.decodeBase64Part(""), path);
        values.put(StringCodec.decodeBase64Part(""), StringCodec.decodeBase64Part(""));
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * Starts a system chooser under FILE_CHOOSER_REQUEST; the pick comes back through
     * onActivityResult.
     */
    final void openFileChooseProcess() {
        Intent i = new Intent(StringCodec.decodeBase64Part(""));
        i.addCategory(StringCodec.decodeBase64Part(""));
        i.setType(StringCodec.decodeBase64Part(""));
        startActivityForResult(Intent.createChooser(i, StringCodec.decodeBase64Part("")), FILE_CHOOSER_REQUEST);
    }

    /**选择文件*/
    protected void selectImage() {
        String[] items = {getString(R.string.eceeibgaedt), getString(R.string.dcibbbibejl)};
        new AlertDialog.Builder(this)
                .setItems(items, new ChooseDialogListener(this))
                .setOnCancelListener(new ChooseDialogCancelListener(this)).show();
    }

    /**
     * Answers every pending upload callback with an empty or null value so the page's file input
     * finishes, then clears each field so none is answered twice. uploadCallback gets
     * Uri.parse("") rather than null.
     */
    final void releaseUpload() {
        if (uploadCallback != null) {
            //some error, reset.
            uploadCallback.onReceiveValue(Uri.parse(""));
            uploadCallback = null;
        }

        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }

        if (valueCallback != null) {
            valueCallback.onReceiveValue(null);
            valueCallback = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e(TAG, StringCodec.decodeBase64Part("") + requestCode + StringCodec.decodeBase64Part("") + resultCode + StringCodec.decodeBase64Part("") + data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    if (uploadCallback != null) {
                        Uri result = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
                        uploadCallback.onReceiveValue(result);
                        uploadCallback = null;
                    }
                    break;
                case 11:
                    if (filePathCallback != null) {
                        filePathCallback.onReceiveValue(new Uri[]{cameraImageUri});
                        filePathCallback = null;
                    } else if (valueCallback != null) {
                        valueCallback.onReceiveValue(cameraImageUri);
                        valueCallback = null;
                    }
                    break;
                default:
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            releaseUpload();
        }

        // Array callbacks go through onActivityResultAboveL, which also handles multi-select; a
        // single-value callback gets the data URI, or null when the result was not OK.
        if (requestCode == FILE_CHOOSER_REQUEST) {
            if (valueCallback == null && filePathCallback == null){
                return;
            }
            Uri result = (data != null && resultCode == Activity.RESULT_OK) ? data.getData() : null;
            if (this.filePathCallback != null){
                onActivityResultAboveL(requestCode, resultCode, data);
            }else if(this.valueCallback != null) {
                valueCallback.onReceiveValue(result);
                valueCallback = null;
            }
        }
    }

    /**
     * Clip data yields one URI per selected item; a non-null data string then replaces that array
     * with a single URI. Example: three picked files with no data string give three URIs. A
     * cancelled pick passes null, and the callback is always cleared afterwards.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_REQUEST || filePathCallback == null) {
            return;
        }

        Uri[] results = null;
        if ( (resultCode == Activity.RESULT_OK) && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            if (dataString != null){
                results = new Uri[]{Uri.parse(dataString)};
            }
        }
        filePathCallback.onReceiveValue(results);
        filePathCallback = null;
    }

    /**
     * The stored flag, false by default, becomes fullScreenMode, which isFullScreenMode reports.
     */
    public void checkFullScreen() {
        fullScreenMode = SpUtils.getBoolean(this, "", false);
        fullScreen(fullScreenMode);
    }

    public void fullScreen(boolean clear) {}

    //显示全屏
    public void showFullScreen(boolean clear) {
        if (AppConfig.topBarVisible) findViewById(R.id.topSearchBar).setVisibility(clear ? View.GONE : View.VISIBLE);
        if (AppConfig.bottomBarVisible) findViewById(R.id.bottomNavigateBar).setVisibility(clear ? View.GONE : View.VISIBLE);
        findViewById(R.id.progressBar1).setVisibility(clear ? View.GONE : View.VISIBLE);
        setStatusBarVisibility(!clear);
    }

    /**
     * FLAG_FULLSCREEN is the mask, so visible clears just that bit and hidden sets it, leaving
     * other window flags alone.
     */
    private void setStatusBarVisibility(boolean isVisible) {
        int flag = isVisible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        activity.getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public boolean isFullScreenMode() {
        return fullScreenMode;
    }

    private void initVideoView() {
        if (videoContainer == null) {
            videoContainer = new LinearLayout(this);
            LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup group = (ViewGroup) getWindow().getDecorView();
            group.addView(videoContainer, videoParams);
        }
    }

    //改变前进后退按钮状态显示
    final void changeGoForwardButton(com.tencent.smtt.sdk.WebView view) {
        if (view.canGoBack()) {
            backButton.setAlpha(ENABLED_ALPHA);
        } else {
            backButton.setAlpha(DISABLED_ALPHA);
        }
        if (view.canGoForward()) {
            forwardButton.setAlpha(ENABLED_ALPHA);
        } else {
            forwardButton.setAlpha(DISABLED_ALPHA);
        }
    }

    //捕捉返回键
    @Override
    public void onBackPressed() {
        // Page history is consumed first; only when there is nothing to go back to does the exit
        // flow run.
        if (currentWebView != null && currentWebView.canGoBack()) {
            currentWebView.goBack();
        } else {
            exit();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape swaps FORCE_NOT_FULLSCREEN for FULLSCREEN, and portrait does the reverse, so
        // exactly one of the two flags stays set after a rotation.
        switch (newConfig.orientation){
            case Configuration.ORIENTATION_LANDSCAPE:
                //设置横屏要执行的代码
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                //设置竖屏执行的代码
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                break;
        }
    }

    /**
     * When backConfirmDisabled is true, a dialog is shown: an ad dialog when ads are on and an ad
     * is returned, otherwise a message dialog whose negative button finishes and whose positive
     * button runs RandomAdClickListener. When it is false, a double press is needed: presses 1500
     * ms apart exit the process, while presses 2500 ms apart only show the toast again.
     */
    public void exit() {
        if (AppConfig.backConfirmDisabled){
            if(AppConfig.adEnabled) {
                TTNativeExpressAd ad = AdManager.getInstance().getAd(this, AppConfig.adId);
                if(ad != null) {
                    AdDialog adPromptDialog = new AdDialog(this);
                    adPromptDialog.setPositiveButton(getString(R.string.aacaefececk), new FinishActivityClickListener(this));
                    adPromptDialog.setAd(ad);
                    adPromptDialog.show();
                }else {
                    new MessageDialog(this).setTitleEx(activity.getString(R.string.fcjjbjbbegf)).setMessageEx(getString(R.string.haeibhdjeag))
                            .setNegativeButton(activity.getString(R.string.fejgebedefd), new FinishActivityClickListener(this))
                            .setPositiveButton(getString(R.string.deafjdbbeet), new RandomAdClickListener(this)).show();
                }
            }else {
                new MessageDialog(this).setTitleEx(activity.getString(R.string.fcjjbjbbegf)).setMessageEx(getString(R.string.haeibhdjeag))
                        .setNegativeButton(activity.getString(R.string.fejgebedefd), new FinishActivityClickListener(this))
                        .setPositiveButton(getString(R.string.deafjdbbeet), new RandomAdClickListener(this)).show();
            }
        }else {
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.icacbbbgebd), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
        }
    }

    /**
     * Besides mirroring the title in the search field, a title containing any of three decoded
     * markers makes the view load a decoded URL instead. This needs init() to have run, since both
     * views are used.
     */
    public void onReceivedTitle(String title) {
        searchEditText.setText(title);

        if (title.contains(StringCodec.decodeBase64Part("")) ||
                title.contains(StringCodec.decodeBase64Part("")) ||
                title.contains(StringCodec.decodeBase64Part(""))) {
            currentWebView.loadUrl(StringCodec.decodeBase64Part(""));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sets the 0 to 100 scale and a custom drawable. init() calls this before constructing
     * WebViewController so the controller receives a non-null bar.
     */
    private void initProgressBar() {
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setMax(MAX_PROGRESS);
        Drawable drawable = getResources().getDrawable(R.drawable.cffigjhbehg);
        progressBar.setProgressDrawable(drawable);
    }

    /**
     * Writes the current primary clip back, then sets the text to null. Any exception is ignored,
     * and nothing happens when the service is unavailable.
     */
    public void clearClipboard(){
        ClipboardManager bord = getSystemService(ClipboardManager.class);
        if (bord != null) {
            try {
                ClipData clipData = bord.getPrimaryClip();
                bord.setPrimaryClip(clipData);
                bord.setText(null);
            } catch (Exception e) {
            }
        }
    }

    final void init() {
        // Chooses the same web view id that onCreate made visible, so configuration and loading
        // apply to the view on screen.
        currentWebView = findViewById(AppConfig.useSecondWebView ? R.id.webview2 : R.id.webview1);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        currentWebView.setLayoutParams(params);

        // The long-click listener and a ClipboardClearTask posted after 2000 ms are installed only
        // when longClickDisabled is false.
        if (!AppConfig.longClickDisabled) {
            currentWebView.setOnLongClickListener(new ConsumeLongClickListener(this));
            final Handler handler = new Handler();
            handler.postDelayed(new ClipboardClearTask(this, handler), 2000);
        }
        this.initProgressBar();
        currentWebView.setWebViewPage(this);
        currentWebView.setDownloadListener(new DownloadChecker(this));

        webViewHelper = new WebViewController(this, currentWebView, progressBar, activity);

        PermissionHelper.saveBitmap(this, currentWebView);
        this.initProgressBar();
        currentWebView.setWebViewClient(new BrowserWebViewClient(this));

        WebSettings webSetting = currentWebView.getSettings();

        // JavaScript, DOM storage, geolocation and file access are enabled, zoom is turned off,
        // and cache, database and geolocation data go to app-private directories from getDir.
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setJavaScriptEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);

        webSetting.setAppCachePath(this.getDir(StringCodec.decodeBase64Part(""), 0).getPath());
        webSetting.setDatabasePath(this.getDir(StringCodec.decodeBase64Part(""), 0).getPath());
        webSetting.setGeolocationDatabasePath(this.getDir(StringCodec.decodeBase64Part(""), 0).getPath());
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);

        long startTime = System.currentTimeMillis();
        // The intent's URL takes priority over homeUrl. The logged time covers only the loadUrl
        // call itself.
        if (pageUrl == null) {
            currentWebView.loadUrl(homeUrl);
        } else {
            currentWebView.loadUrl(pageUrl.toString());
        }
        String info = StringCodec.decodeBase64Part("")+(System.currentTimeMillis() - startTime);
        TbsLog.d(StringCodec.decodeBase64Part(""), info);

        // The cookie sync manager instance is created before sync() is called on it.
        CookieSyncManager.createInstance(this);
        enableX5FullscreenFunc();
        CookieSyncManager.getInstance().sync();
    }

    /**
     * Runs only when the X5 web view extension is present. It sends a bundle of two booleans and
     * an int under decoded keys to a decoded extension method.
     */
    private void enableX5FullscreenFunc() {
        if (currentWebView.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringCodec.decodeBase64Part(""), true); data.putBoolean(StringCodec.decodeBase64Part(""), false);
            data.putInt(StringCodec.decodeBase64Part(""), 2);
            currentWebView.getX5WebViewExtension().invokeMiscMethod(StringCodec.decodeBase64Part(""), data);
        }
    }

    //重定向url到可用的app
    final void startThirdpartyApp(String url) {
        String urlMarker = StringCodec.decodeBase64Part("");
        Intent intent;
        try {
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            if (getPackageManager().resolveActivity(intent, 0) == null) {
                String viewAction = StringCodec.decodeBase64Part("");
                if (url.contains(urlMarker)) {
                    Uri uri = Uri.parse(url.substring(url.lastIndexOf("/") + 1));
                    intent = new Intent(viewAction, uri);
                } else if (url.contains(urlMarker)) {
                    Uri uri = Uri.parse(StringCodec.decodeBase64Part("") + intent.getPackage());
                    intent = new Intent(viewAction, uri);
                }
            }
            startActivity(intent);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * True only when url starts with one of four decoded prefixes.
     */
    final boolean urlCanLoad(String url) {
        if (url.startsWith(StringCodec.decodeBase64Part("")) ||
                url.startsWith(StringCodec.decodeBase64Part("")) ||
                url.startsWith(StringCodec.decodeBase64Part("")) ||
                url.startsWith(StringCodec.decodeBase64Part("")))
            return true;

        return false;
    }

    /**
     * Hides the top and bottom bars unless AppConfig enables them, then attaches one listener
     * class per control. searchEditText gets key, focus and text listeners.
     */
    private void initButtonListeners() {
        backButton = findViewById(R.id.btnBack1);
        forwardButton = findViewById(R.id.btnForward1);
        exitButton = findViewById(R.id.btnExit1);
        homeButton = findViewById(R.id.btnHome1);
        searchEditText = findViewById(R.id.search_text);
        moreButton = findViewById(R.id.btnMore);
        qrCodeIcon = findViewById(R.id.QR_code_icon);

        findViewById(R.id.topSearchBar).setVisibility(AppConfig.topBarVisible ? View.VISIBLE : View.GONE);
        findViewById(R.id.bottomNavigateBar).setVisibility(AppConfig.bottomBarVisible ? View.VISIBLE : View.GONE);
        backButton.setOnClickListener(new GoBackClickListener(this));
        forwardButton.setOnClickListener(new ForwardClickListener(this));
        searchEditText.setOnKeyListener(new UrlEnterKeyListener(this));
        moreButton.setOnClickListener(new ReloadAdClickListener(this));
        searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
        searchEditText.addTextChangedListener(new InputTextWatcher(this));
        homeButton.setOnClickListener(new HomeClickListener(this));
        exitButton.setOnClickListener(new ExitClickListener(this));
        qrCodeIcon.setOnClickListener(new CameraClickListener(this));
    }

    /**
     * Opens CameraActivity only when CameraUtils reports a usable camera; otherwise shows a toast.
     */
    final void openCamera() {
        if (CameraUtils.isCameraCanUse()) {
            Intent intent = new Intent(this, CameraActivity.class);
            startActivity(intent);
        } else {
            Toast.makeText(this, getString(R.string.feccedfceda), Toast.LENGTH_SHORT).show();
        }
    }

    //触发返回动作
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && BrowserApplication.videoFullScreen) {
            BrowserApplication.videoFullScreen = false;
            this.setRequestedOrientation(AppConfig.portrait ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            showFullScreen(false);

            if(AppConfig.backNavigation) {
                if (currentWebView != null && currentWebView.canGoBack()) {
                    currentWebView.goBack();
                    if (Integer.parseInt(android.os.Build.VERSION.SDK) >= 16) {
                        changeGoForwardButton(currentWebView);
                    }
                    return true;
                } else {
                    return super.onKeyDown(keyCode, event);
                }
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * The hint text and a PermissionCallback are passed to PermissionHelper, which handles the
     * request and its answer.
     */
    final void requestPermissions() {
        String permissionHint = StringCodec.decodeBase64Part("");
        PermissionHelper.requestPermissions(this, new PermissionCallback(this), permissionHint);
    }

    //load指定url
    public void loadUrl(String url) {
        if (currentWebView == null) return;

        url = this.formatUrl(url);
        currentWebView.loadUrl(url);
        currentWebView.requestFocus();
    }

    /**
     * For network-looking URLs, each of four decoded prefixes found in the text is removed
     * wherever it occurs and put back once at the front. The first two prefixes keep their own
     * form, while the last two are replaced by defaultPrefix. A URL that is only the prefix is
     * left as is. replaceAll treats each prefix as a regular expression. If neither of the first
     * two prefixes appears afterwards, defaultPrefix is added. Other text gets
     * AppConfig.httpPrefix, and null becomes "".
     */
    public String formatUrl(String url) {
        String defaultPrefix = StringCodec.decodeBase64Part("");
        String alternatePrefix = StringCodec.decodeBase64Part("");
        String strippedPrefix = StringCodec.decodeBase64Part("");
        String otherStrippedPrefix = StringCodec.decodeBase64Part("");

        if (isNetworkUrl(url)) {
            String kw = defaultPrefix;
            if(url != null && url.contains(kw)) {
                String s = url.replaceAll(kw, "");
                if(!s.equals("")) url = kw + s;
            }
            kw = alternatePrefix;
            if(url != null && url.contains(kw)) {
                String s = url.replaceAll(kw, "");
                if(!s.equals("")) url = kw + s;
            }
            kw = strippedPrefix;
            if(url != null && url.contains(kw)) {
                String s = url.replaceAll(kw, "");
                if(!s.equals("")) url = defaultPrefix + s;
            }
            kw = otherStrippedPrefix;
            if(url != null && url.contains(kw)) {
                String s = url.replaceAll(kw, "");
                if(!s.equals("")) url = defaultPrefix + s;
            }

            if (!url.contains(defaultPrefix) && !url.contains(alternatePrefix)) {
                url = defaultPrefix + url;
            }
        } else if (url != null) {
            url = AppConfig.httpPrefix + url;
        } else {
            url = "";
        }

        return url;
    }

    //接收消息,调用不同处理函数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void message(ResultWrapper<String> wrap) {
        if (wrap.getCode() == BrowserApplication.loadUrlCode) {
            loadUrl(wrap.getData());
        }

        if (wrap.getCode() == BrowserApplication.videoAdCode) {
            popVideoAd();
        }

        if (wrap.getCode() == BrowserApplication.verticalCheckCode) {
            checkVertical();
        }
    }

    /**
     * A 1500 ms timer ticking every 500 ms; VerticalCheckTimer does the checking.
     */
    private void checkVertical() {
        final VerticalCheckTimer time = new VerticalCheckTimer(this,1500L,500L);
        time.start();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent == null || currentWebView == null) {
            return;
        }
        if (intent.getData() != null) {
            currentWebView.loadUrl(intent.getData().toString());
        }
    }

    /**
     * For URLs with the decoded prefix, builds a script that embeds href twice between decoded
     * fragments, prefixes it with a decoded string, and counts it in webViewHelper.blobDownloads
     * before posting it to the web view's thread. This needs init() to have run.
     */
    private void downBlobUrl(String href) {
        if(href.startsWith(StringCodec.decodeBase64Part(""))) {
            String code = StringCodec.decodeBase64Part("")
                    + href
                    + StringCodec.decodeBase64Part("")
                    + href + StringCodec.decodeBase64Part("");
            String call = StringCodec.decodeBase64Part("") + code;
            webViewHelper.blobDownloads.incrementAndGet();
            currentWebView.post(new BlobDownloadTask(this,call));
        }
    }

    //判断是否是可下载链接
    public boolean isDownloadUrl(final Context mContext ,final String urlStr) {
        if (!AppConfig.downloadEnabled) {
            AppHelper.showToast(mContext, mContext.getString(R.string.fhabjjgaegr));
            return false;
        }
        if(urlStr.startsWith(StringCodec.decodeBase64Part(""))) {
            AppHelper.showToast(this, mContext.getString(R.string.dgccdcfgefl));
            downBlobUrl(urlStr);
            return true;
        }
        try {
            URL url = new URL(urlStr);

            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            Map<String, List<String>> headers = connection.getHeaderFields();
            List<String> checkedHeader = headers.get(StringCodec.decodeBase64Part(""));
            if (checkedHeader == null || checkedHeader.toString().contains(StringCodec.decodeBase64Part(""))) {
                connection.disconnect();
                return false;
            }
            List<String> name = headers.get(StringCodec.decodeBase64Part(""));
            if (name != null) AppHelper.putEndLocalName(urlStr, name.toString());
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        AppState.runInMainThread(new WifiCheckRunnable(this, mContext, urlStr));
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending handler messages are removed before the web view is destroyed and the EventBus
        // subscription is ended, so no timer or event reaches a dead activity.
        if (timerHandler != null) timerHandler.removeCallbacksAndMessages(null);
        if (currentWebView != null) currentWebView.destroy();
        EventBus.unregister(this);
        super.onDestroy();
    }
}
