/*
 * WebView subclass for the X5 SDK. When inflated from XML it makes its inner view clickable and
 * attaches a touch listener. It also offers setSetting, which applies one fixed configuration:
 * JavaScript, file access, DOM and database storage and an app cache are enabled, and the cache
 * mode follows current network availability. On API 21 and above, mixed content is blocked. When
 * the X5 extension is present, a fullscreen mode is turned on and scrollbar fading is disabled.
 * Neither constructor calls setSetting, so the owner must.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;

import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import app.codec.StringCodec;

public class X5WebView extends WebView {

    /**
     * Only this constructor installs the touch listener; a view built with the single-argument
     * constructor is neither made clickable nor given the listener.
     */
    public X5WebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.getView().setClickable(true);
        this.getView().setOnTouchListener(new WebViewTouchListener(X5WebView.this));
    }

    public X5WebView(Context context) {
        super(context);
    }

    public void setSetting() {
        WebSettings webSetting = this.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAllowFileAccess(true);
        webSetting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSetting.setSupportZoom(false);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setDisplayZoomControls(false);
        webSetting.setUseWideViewPort(true);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUserAgentString(StringCodec.decodeBase64Part("")); //设置User_Agent
        // 启用H5的离线缓存功能
        if (NetworkUtils.isNetworkAvailable(getContext())) {
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//无网络时优先使用缓存
        }
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSetting.setAppCacheEnabled(true); //启用H5的应用缓存功能
        // Long.MAX_VALUE places no limit on app cache size from this side.
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        webSetting.setAppCachePath(this.getContext().getApplicationContext()
                .getDir(StringCodec.decodeBase64Part(""), Context.MODE_MULTI_PROCESS).getPath());
        webSetting.setDatabasePath(this.getContext().getDir(StringCodec.decodeBase64Part(""), Context.MODE_MULTI_PROCESS)
                .getPath());
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // %%%%%%%% 启用X5全面屏功能
        enableX5FullscreenFunc();
        // %%%%%%%% 设置滚动条是否隐藏
        IX5WebViewExtension x5WebViewExtension = this.getX5WebViewExtension();
        // Same null guard as the fullscreen setup; passing false keeps the scrollbars from fading
        // out.
        if (x5WebViewExtension != null) {
            x5WebViewExtension.setScrollBarFadingEnabled(false);
        }
    }

    /**
     * 启用X5全面屏功能
     */
    private void enableX5FullscreenFunc() {
        // The whole fullscreen setup is skipped when no X5 extension is available.
        if (this.getX5WebViewExtension() != null) {
            Bundle data = new Bundle();
            data.putBoolean(StringCodec.decodeBase64Part(""), true);
            data.putBoolean(StringCodec.decodeBase64Part(""), false);
            data.putInt(StringCodec.decodeBase64Part(""), 1);
            this.getX5WebViewExtension().invokeMiscMethod(StringCodec.decodeBase64Part(""), data);
        }
    }
}
