/*
 * Owns one X5 web view and its progress bar and wires them together. The constructor creates the
 * navigation and chrome clients; init then applies settings, registers the JavaScript bridge and
 * attaches both clients. A load runs through refreshProgress and anim, which animate the bar
 * toward 95, and the page-finished callback hides it. Fields such as progress, jsCallback,
 * customView and blobDownloads are read and written directly by the clients, listeners and bridge
 * in this package. base64ToFile is static and saves data handed back by page script.
 */
package app.browser2;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;

import app.browser.R;
import app.browser.TitleListener;
import app.browser.rule.ForbidRule;
import app.codec.StringCodec;
import app.image.response.Base64Util;
import app.image.response.Constants;
import app.util.AppState;
import app.util.NetworkState;
import app.util.SpUtils;
import app.util.ToastUtil;
import app.util.X5WebView;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class WebViewController {
    View loadingView;
    public TitleListener titleListener;
    String currentUrl;
    public WebViewClient webViewClient;
    public WebChromeClient webChromeClient;
    /**
     * Holds the last value written by ProgressAnimatorListener; refreshProgress resets it to 0.
     */
    public int progress = 0;
    public BrowserScrollView webView;
    ProgressBar progressBar;
    /**
     * One-shot callback that JsBridge.openImage fires and then clears.
     */
    JsCallback jsCallback;
    /**
     * inCustomView reports whether this is non-null.
     */
    View customView;
    Context context;
    IX5WebChromeClient.CustomViewCallback customViewCallback;
    View overlayView;
    private List<String> forbidList;
    private List<ForbidRule> forbidRules;
    /**
     * loadUrl appends every URL it loads here, and nothing in this class removes entries.
     */
    private ArrayList<String> loadedUrls = new ArrayList<>();
    private ValueCallback<Uri> uploadFile;
    private android.webkit.ValueCallback<Uri[]> fileChooserCallback;
    private WebSettings settings;
    ValueAnimator progressAnimator;
    private int pixelSize;
    /**
     * Read from preferences by initNoPicture. When true, loadImage blocks network images
     * regardless of the image mode.
     */
    private boolean noPictureMode = false;
    public final AtomicInteger blobDownloads = new AtomicInteger(); // blob downloads whose data the page is asked to hand back through JsBridge.down

    public WebViewController(TitleListener titleListener, BrowserScrollView webView, ProgressBar progressBar, Context context) {
        // Both clients keep this controller so they can reach its fields; init, called last,
        // attaches them to the view.
        this.webViewClient = new BrowserWebViewClient(this);
        this.webChromeClient = new BrowserChromeClient(this);
        this.titleListener = titleListener;
        this.webView = webView;
        this.progressBar = progressBar;
        this.context = context;
        init();
    }

    /**
     * Builds length characters, each taken from indices 0 to 35 of a decoded character string via
     * nextInt(36), and puts a decoded prefix in front.
     */
    private static String getRandomString(int length) {
        Random random = new Random();
        StringBuilder stringBuilder = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            stringBuilder.append(StringCodec.decodeBase64Part("")
                    .charAt(random.nextInt(36)));
        }
        return StringCodec.decodeBase64Part("") + stringBuilder.toString();
    }

    /**
     * Saves a base64 payload, optionally a data URL, as a file, and every outcome ends in a toast.
     * The permission request is asynchronous, so the write below does not wait for the user's
     * answer.
     */
    public static void base64ToFile(Context context, String data, String fileName) {
        String permission = StringCodec.decodeBase64Part("");
        boolean noFileName;
        try {
            // This step is skipped when the decoded permission is empty. A non-Activity context
            // fails the cast and ends in the first toast.
            if (Build.VERSION.SDK_INT > 21 && !permission.isEmpty() && ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{StringCodec.decodeBase64Part(""), permission}, 1);
            }
            // A null fileName throws here and ends in the same toast.
            noFileName = fileName.equals("");
        } catch (Exception e) {
            ToastUtil.showToast(context, StringCodec.decodeBase64Part(""));
            return;
        }
        String errorMessage = StringCodec.decodeBase64Part("");
        try {
            if (noFileName) {
                // Derive the file extension from the data URL's MIME type
                String mimeType = data.substring(0, data.indexOf(";")).substring(data.indexOf(":") + 1);
                String extensionFromMimeType = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extensionFromMimeType == null) {
                    ToastUtil.showToast(context, errorMessage);
                    return;
                }
                // The generated name is four random characters after the decoded prefix, plus an
                // extension such as "png".
                fileName = getRandomString(4) + "." + extensionFromMimeType;
            }
            // File.getName keeps only the last path element, so "a/b.png" gives "b.png" and fails
            // the equality check. ".." contains a dot, so it needs its own check.
            if (!fileName.contains(".") || !fileName.equals(new File(fileName).getName()) || fileName.equals("..")) {
                ToastUtil.showToast(context, errorMessage);
                return;
            }
            // This strips the data-URL header so only the text after the first comma is decoded;
            // plain base64 with no comma is used as is.
            if (data.contains(",")) {
                data = data.substring(data.indexOf(",") + 1);
            }
            File dir = new File(StringCodec.decodeBase64Part(""));
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The target path is a decoded prefix plus the file name, and the success toast
            // formats it into a string resource.
            String path = StringCodec.decodeBase64Part("") + fileName;
            Base64Util.decodeFile(data, path);
            ToastUtil.showToast(context, String.format(context.getString(R.string.fgbjgfebeij), path));
            return;
        } catch (Exception e) {
        }
        // Reached only after an exception, because success and every rejection return earlier.
        ToastUtil.showToast(context, StringCodec.decodeBase64Part(""));
    }

    public void setTextSize(int textSize) {
        // The text zoom is applied through the settings stored by initWebSettings, so this must
        // run after those settings are set.
        this.settings.setTextZoom(textSize);
    }

    private void init() {
        initWebSettings(this.webView);
        this.progressBar.setProgress(0);
        // A maximum of 100 leaves the range above 95, where refreshProgress stops animating, for
        // the finish.
        this.progressBar.setMax(100);
        this.progressBar.setBackgroundColor(Color.rgb(86, 146, 165));
        this.progressBar.setPadding(-5, 0, -5, 0);
        this.progressBar.setSecondaryProgress(0);
        this.webView.setWebViewClient(this.webViewClient);
        this.webView.setWebChromeClient(this.webChromeClient);
        this.pixelSize = this.context.getResources().getDimensionPixelSize(R.dimen.dfacfeddebf);
    }

    private void initWebSettings(X5WebView x5WebView) {
        this.settings = x5WebView.getSettings();
        // Registers JsBridge under a decoded name, so page script can call getSource, down and
        // openImage.
        x5WebView.addJavascriptInterface(new JsBridge(this), StringCodec.decodeBase64Part(""));
        // initNoPicture must run before loadImage, which reads noPictureMode.
        initNoPicture();
        loadImage();
        AppState.textSize = SpUtils.getInt(AppState.getContext(), Constants.TEXT_SIZE, AppState.textSize);
        // A stored size below 50 counts as invalid and is replaced by the default. The default is
        // written back so the next start reads it directly.
        if (AppState.textSize < 50) {
            AppState.textSize = AppState.defaultTextSize;
            SpUtils.putInt(AppState.getContext(), Constants.TEXT_SIZE, AppState.textSize);
        }
        setTextSize(AppState.textSize);
        x5WebView.setSetting();
    }

    public void initNoPicture() {
        this.noPictureMode = SpUtils.getBoolean(AppState.getContext(), Constants.NO_PICTURE, false);
    }

    private void loadImage() {
        // Images load only when no-picture mode is off and the image mode is 0, or is 1 with Wi-Fi
        // connected. Mode 1 on mobile data, or any other mode value, blocks them.
        if (!this.noPictureMode && (Constants.IMAGE_MODE == 0 || (Constants.IMAGE_MODE == 1 && NetworkState.wifiConnected))) {
            this.settings.setBlockNetworkImage(false);
        } else {
            this.settings.setBlockNetworkImage(true);
        }
    }

    public void setForbidList(List<String> list) {
        this.forbidList = list;
    }

    public void setForbidRules(List<ForbidRule> list) {
        this.forbidRules = list;
    }

    public boolean inCustomView() {
        return this.customView != null;
    }

    public void hideCustomView() {
        this.webChromeClient.onHideCustomView();
    }

    /**
     * The web view client calls this when it lets a URL load. The bar animates from 0 to 95 over
     * 400 ms, and onPageFinished then hides it.
     */
    public void refreshProgress() {
        this.progress = 0;
        this.progressBar.setProgress(0);
        this.progressBar.setVisibility(View.VISIBLE);
        anim(0, 95, 400);
    }

    final void anim(int from, int to, int duration) {
        // Only update listeners are removed, so the old animator can no longer write values, while
        // its end listener still receives the cancel.
        if (this.progressAnimator != null && this.progressAnimator.isRunning()) {
            this.progressAnimator.removeAllUpdateListeners();
            this.progressAnimator.cancel();
        }
        // The new animator eases from the from value to the to value with deceleration, and each
        // frame goes through ProgressAnimatorListener.
        this.progressAnimator = ValueAnimator.ofInt(from, to);
        this.progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
        this.progressAnimator.addListener(new ProgressAnimEndListener(this));
        this.progressAnimator.setDuration(duration);
        this.progressAnimator.setInterpolator(new DecelerateInterpolator());
        this.progressAnimator.start();
    }

    public void loadUrl(String url) {
        if (this.webView != null) {
            this.webView.loadUrl(url);
            // The URL is recorded only when a web view exists.
            this.loadedUrls.add(url);
        }
    }

    final void addHistory(WebView webView, String title) {
    }

    // Puts the address into the address bar.
    public void showSearch(String url) {
        // With no title listener set, the address is dropped.
        if (this.titleListener != null) {
            this.titleListener.onReceivedTitle(url);
        }
    }

    public void onPause() {
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    public void onResume() {
        if (this.webView != null) {
            this.webView.onResume();
            // resumeTimers restarts JavaScript timers, which apply to every web view in the
            // process, not only this one.
            this.webView.resumeTimers();
        }
    }

    public ValueCallback<Uri> getUploadFile() {
        return this.uploadFile;
    }

    public void setUploadFile(ValueCallback<Uri> valueCallback) {
        this.uploadFile = valueCallback;
    }
}
