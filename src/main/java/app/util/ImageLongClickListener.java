/*
 * Long-press handler for a WebView. It calls PermissionHelper.givePermission and then, if an image
 * was hit, shows a non-cancelable single-choice menu whose clicks go to SaveImageClickListener,
 * together with this listener and the hit-test result.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import app.browser.R;
import app.browser.AppConfig;

import com.tencent.smtt.sdk.WebView;

import app.codec.StringCodec;

class ImageLongClickListener implements View.OnLongClickListener {

    final Activity activity;
    final WebView webView;

    ImageLongClickListener(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    @Override
    public boolean onLongClick(View v) {
        // Runs on every long press, before the hit test, even when no image was hit.
        PermissionHelper.givePermission(activity);

        WebView.HitTestResult result = webView.getHitTestResult();
        // Both a plain image and an image inside a link count as a hit.
        if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
            // With the menu disabled the press is still consumed by returning true, so the view's
            // default long-press handling does not run.
            if (!AppConfig.imageMenuEnabled) {
                return true;
            }

            // Three decoded entries plus one string-resource entry; index 0 starts selected.
            String[] items = new String[]{
                StringCodec.decodeBase64Part(""),
                StringCodec.decodeBase64Part(""),
                StringCodec.decodeBase64Part(""),
                activity.getString(R.string.jdchhfdiebb)
            };
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setSingleChoiceItems(items, 0, new SaveImageClickListener(this, result))
                    .create();

            dialog.setCancelable(false);
            dialog.setTitle(activity.getString(R.string.fcjjbjbbegf));
            dialog.show();
            return true;
        }

        // For any other hit, returning false lets the view's normal long-press behaviour go ahead.
        return false;
    }

}
