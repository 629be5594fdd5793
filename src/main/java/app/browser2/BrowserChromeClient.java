/*
 * Handles the web engine's chrome callbacks for one WebViewController. Page permission,
 * geolocation and JavaScript alert or confirm requests become MessageDialog prompts, and their
 * buttons settle the pending request. File chooser requests hand their callbacks to the hosting
 * BrowserActivity and open its image chooser. Full-screen video moves the engine's custom view
 * into the activity window's DecorView, hides the web view and stores the view and callback on the
 * controller; onHideCustomView reverses this, so the two calls must pair. The controller's context
 * is cast to Activity throughout, so it must be an activity.
 */
package app.browser2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.browser.R;
import app.web.browser.image.DisplayUtils;
import app.browser.MessageDialog;
import app.util.ResultWrapper;
import app.util.EventBus;
import app.browser.AppConfig;
import app.browser.BrowserActivity;
import app.browser.BrowserApplication;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.net.URL;

import app.codec.StringCodec;

/**
 * Keeps no page state of its own apart from the optional full-screen button; everything else is
 * read from and written to the shared controller.
 */
class BrowserChromeClient extends WebChromeClient {

    /**
     * Exit button laid over the custom view when AppConfig.showFullscreenButton is set; it is null
     * whenever no button is on screen, and onHideCustomView relies on that to skip removal.
     */
    Button fullscreenButton;
    final WebViewController controller;
    BrowserChromeClient(WebViewController controller){this.controller = controller;}

    @Override
    public void onPermissionRequest(final PermissionRequest request) {
        // Requests are handled only from Lollipop on; on older releases this method neither grants
        // nor denies them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Builds the message as the origin followed by one requested resource per line, so
                // an origin with two resources gives three lines; a null resource array leaves
                // just the origin.
                StringBuilder message = new StringBuilder(String.valueOf(request.getOrigin()));
                String[] resources = request.getResources();
                if (resources != null) {
                    for (String resource : resources) {
                        message.append('\n').append(resource);
                    }
                }
                MessageDialog alertDialog = new MessageDialog(controller.context);
                alertDialog.setTitleEx(controller.context.getString(R.string.hfabfcaaebn)).setMessageEx(message.toString()).setPositiveButton(controller.context.getString(R.string.fejgebedefd), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Grants every resource the page asked for, never a subset.
                        request.grant(request.getResources());
                        dialogInterface.dismiss();
                    }
                }).setNegativeButton(controller.context.getString(R.string.jdchhfdiebb), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deny();
                        dialog.dismiss();
                    }
                }).show();
            } catch (Exception e) {
                // If building or showing the dialog throws, the request is denied so the page gets
                // an answer.
                request.deny();
            }
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult jsResult) {
        try {
            MessageDialog alertDialog = new MessageDialog(controller.context);
            alertDialog.setTitleEx(controller.context.getString(R.string.hfabfcaaebn)).setMessageEx(message).setPositiveButton(controller.context.getString(R.string.fejgebedefd), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    jsResult.confirm();
                    dialogInterface.dismiss();

                }
            }).setNegativeButton(controller.context.getString(R.string.jdchhfdiebb), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    jsResult.cancel();
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {
            jsResult.cancel();
        }
        // Returning true tells the engine the alert is handled here, so the JsResult must be
        // settled by one of the buttons or by the catch block.
        return true;
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissionsCallback callback) {
        try {
            MessageDialog alertDialog = new MessageDialog(controller.context);
            // The message uses the host of the web view's current URL, not the requesting origin.
            // A null or malformed URL makes the URL constructor throw; the catch below then shows
            // no prompt and does not call the callback.
            alertDialog.setTitleEx(controller.context.getString(R.string.hfabfcaaebn)).
                    setMessageEx(StringCodec.decodeBase64Part("") + new URL(controller.webView.getUrl()).getHost() + StringCodec.decodeBase64Part("")).setPositiveButton(StringCodec.decodeBase64Part(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The third argument false asks the engine not to retain the decision, so the
                    // origin is allowed for this request only.
                    callback.invoke(origin, true, false);
                    dialog.dismiss();
                }
            }).setNegativeButton(StringCodec.decodeBase64Part(""), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    callback.invoke(origin, false, false);
                    dialog.dismiss();
                }
            }).show();
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, final JsResult jsResult) {
        // Unlike onJsAlert, this has no try/catch, so a failure while building the dialog
        // propagates to the engine. It also uses its own title and adds an icon.
        new MessageDialog(controller.context).setTitleEx(controller.context.getString(R.string.cdbbijjbeeo)).setMessageEx(message)
                .setTitleIcon(R.drawable.bcfaafffebi).setPositiveButton(controller.context.getString(R.string.fejgebedefd), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                jsResult.confirm();
                dialogInterface.dismiss();
            }
        }).setNegativeButton(controller.context.getString(R.string.jdchhfdiebb), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                jsResult.cancel();
                dialog.dismiss();
            }
        }).show();
        return true;
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Sends BrowserApplication.videoAdCode on the event bus before any layout change takes
        // place.
        EventBus.sendEvent(new ResultWrapper<>(BrowserApplication.videoAdCode));
        showVideoFullScreen(view, customViewCallback);
        // The superclass is called only after the view has been placed or refused.
        super.onShowCustomView(view, customViewCallback);
    }

    private void showVideoFullScreen(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Set before any check, so the flag is raised even when the view is refused below.
        BrowserApplication.videoFullScreen = true;
        ((Activity) controller.context).setRequestedOrientation(BrowserApplication.showAds ?
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (controller.context instanceof BrowserActivity) {
            ((BrowserActivity) controller.context).showFullScreen(true);
        }
        // When skipCustomView is set, the engine's view is refused at once through
        // onCustomViewHidden and the web view is left as it is.
        if (!AppConfig.skipCustomView) {
            // The web view is hidden before the duplicate check, so a second view arriving while
            // one is shown still leaves the web view gone.
            controller.webView.setVisibility(View.GONE);
            //如果已经存在一个自定义视图，立即隐藏新视图并返回
            if (controller.customView != null) {
                customViewCallback.onCustomViewHidden();
                return;
            }
            // A view can have only one parent, so it is detached first; addView would throw
            // otherwise.
            if(view.getParent()!=null){
                ((ViewGroup)view.getParent()).removeView(view);
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            // 将自定义视图添加到窗口的DecorView
            controller.customView = view;
            // Adding the view to the DecorView puts the video above the whole activity layout, not
            // just inside the web view's container.
            ViewGroup decorView = (ViewGroup) ((Activity) controller.context).getWindow().getDecorView();
            decorView.addView(controller.customView, layoutParams);

            // 保存callback
            controller.customViewCallback = customViewCallback;
        } else {
            customViewCallback.onCustomViewHidden();
        }

        // The button is added in both custom-view modes. It is 105 by 35 dp, sits 35 dp from the
        // top and is aligned to the right.
        if (AppConfig.showFullscreenButton) {
            fullscreenButton = new Button(controller.context);
            RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(new ViewGroup.MarginLayoutParams(DisplayUtils.dp2px(controller.context, 105), DisplayUtils.dp2px(controller.context, 35)));
            buttonParams.setMargins(0, DisplayUtils.dp2px(controller.context, 35), 0, 0);
            buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            fullscreenButton.setText(StringCodec.decodeBase64Part(""));
            fullscreenButton.setLayoutParams(buttonParams);
            ViewGroup decorView = (ViewGroup) ((Activity) controller.context).getWindow().getDecorView();
            decorView.addView(fullscreenButton);
            fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) controller.context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Forces portrait, then goes through the normal exit path, which also removes
                    // this button.
                    onHideCustomView();
                }
            });
            // The label depends on the orientation at this moment and replaces the text set above.
            fullscreenButton.setText(((Activity) controller.context).getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    StringCodec.decodeBase64Part("") : StringCodec.decodeBase64Part(""));
            fullscreenButton.setVisibility(View.VISIBLE);
            // Raises the button above the custom view that was added earlier to the same
            // DecorView.
            fullscreenButton.bringToFront();
            // Starts a 60000 ms countdown with 1000 ms ticks and passes it this client.
            new FullscreenCountdownTimer(this, 60000L, 1000L).start();
        }

    }

    @Override
    public void onHideCustomView() {
        // With skipCustomView set, no view was added, so only the button is cleaned up.
        if (!AppConfig.skipCustomView) {
            // Returns on a hide without a prior show, or on a second hide, since customView would
            // be null below.
            if (controller.customView == null) {
                return;
            }

            ((Activity) controller.context).setRequestedOrientation(AppConfig.portraitOnExit ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            controller.customView.setVisibility(View.GONE);

            // 从视图布局中移除自定义全屏视图
            ViewGroup decorView = (ViewGroup) ((Activity) controller.context).getWindow().getDecorView();
            decorView.removeView(controller.customView);
            // Cleared before the callback runs, so a re-entrant call to onHideCustomView from the
            // engine stops at the null check.
            controller.customView = null;

            // 执行callback的onCustomViewHidden()方法
            controller.customViewCallback.onCustomViewHidden();

            controller.webView.setVisibility(View.VISIBLE);
            if (controller.context instanceof BrowserActivity) {
                ((BrowserActivity) controller.context).showFullScreen(false);
            }

        }
        // Runs in both modes, because the button may exist whether or not a custom view was added.
        if (fullscreenButton != null) {
            ViewGroup decorView = (ViewGroup) ((Activity) controller.context).getWindow().getDecorView();
            decorView.removeView(fullscreenButton);
            fullscreenButton = null;
        }

    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        // Once the controller's own progress has reached 95 and the page reports at least 40, the
        // bar is animated toward 100; for example, progress 96 and newProgress 50 call anim(96,
        // 100, 100).
        if (controller.progress >= 95 && newProgress >= 40) {
            controller.anim(controller.progress, 100, 100);
        }
        // Hides the progress bar from 40 percent on, well before the page finishes loading.
        if (newProgress >= 40 && controller.progressBar.getVisibility() == View.VISIBLE) {
            controller.progressBar.setVisibility(View.GONE);
        }
        // Makes the web view visible again from 60 percent on, whatever hid it.
        if (newProgress >= 60 && controller.webView.getVisibility() != View.VISIBLE) {
            controller.webView.setVisibility(View.VISIBLE);
        }
        super.onProgressChanged(webView, newProgress);
    }

    /**
     * Older chooser entry point. Like the two overloads below, it stores the single-Uri callback
     * on the activity and opens its image chooser, ignoring any accept type and capture hints.
     */
    public void openFileChooser(ValueCallback<Uri> uploadMsg) {
        ((BrowserActivity) controller.context).valueCallback = uploadMsg;
        ((BrowserActivity) controller.context).openImageChooserActivity();
    }

    public void openFileChooser(ValueCallback valueCallback, String acceptType) {
        ((BrowserActivity) controller.context).valueCallback = valueCallback;
        ((BrowserActivity) controller.context).openImageChooserActivity();
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        ((BrowserActivity) controller.context).valueCallback = valueCallback;
        ((BrowserActivity) controller.context).openImageChooserActivity();
    }

    /**
     * The multi-file callback is kept apart from valueCallback. Returning true tells the engine
     * the callback will be answered later.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        ((BrowserActivity) controller.context).filePathCallback = filePathCallback;
        ((BrowserActivity) controller.context).openImageChooserActivity();
        return true;
    }


    @Override
    public View getVideoLoadingProgressView() {
        // Inflated once and cached on the controller, so later calls return the same view.
        if (controller.overlayView == null) {
            LayoutInflater inflater = LayoutInflater.from(controller.context);
            controller.overlayView = inflater.inflate(R.layout.fhefaeaeecf, null);
        }
        return controller.overlayView;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Each title adds a history entry through the controller and is stored in currentUrl,
        // which therefore holds the title rather than the address; the listener receives the same
        // value.
        controller.addHistory(webView, title);
        controller.currentUrl = title;
        if (controller.titleListener != null) {
            controller.titleListener.onReceivedTitle(controller.currentUrl);
        }
    }

    @Override
    public boolean onCreateWindow(WebView webView, boolean isDialog, boolean isUserGesture, Message message) {
        return super.onCreateWindow(webView, isDialog, isUserGesture, message);
    }

    @Override
    public void onReceivedIcon(WebView webView, Bitmap bitmap) {
        super.onReceivedIcon(webView, bitmap);
    }

    @Override
    public void onReceivedTouchIconUrl(WebView webView, String url, boolean precomposed) {
        super.onReceivedTouchIconUrl(webView, url, precomposed);
    }
}
