/*
 * Routes every WebView file-picker hook to FileChooserActivity. The three openFileChooser
 * overloads store a single-Uri callback in fileCallback, and onShowFileChooser stores the
 * multi-Uri callback in fileCallbackArray. Each of them then launches the same chooser. The accept
 * type, capture hint and chooser parameters are not read here, because the chooser always asks for
 * any type.
 */
package app.browser;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

class FileChooserClient extends WebChromeClient {

        final FileChooserActivity activity;

        FileChooserClient(FileChooserActivity activity) {
            this.activity = activity;
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            activity.fileCallback = uploadMsg;
            activity.openFileChooseProcess();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            activity.fileCallback = valueCallback;
            activity.openFileChooseProcess();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            activity.fileCallback = uploadMsg;
            activity.openFileChooseProcess();
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            activity.fileCallbackArray = filePathCallback;
            activity.openFileChooseProcess();
            // Returning true tells the WebView that the request is handled here and that its
            // callback will be answered later.
            return true;
        }
    }
