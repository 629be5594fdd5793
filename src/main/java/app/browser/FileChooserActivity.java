/*
 * Hosts an X5WebView page and serves its file-upload requests. FileChooserClient stores the page's
 * callback in fileCallback or fileCallbackArray and then calls openFileChooseProcess, which starts
 * a system chooser under request code 0. onActivityResult hands the picked Uri back through
 * whichever callback is set and then clears it. The callback has to be stored before the chooser
 * starts, because the result is routed only through these fields.
 */
package app.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.util.X5WebView;

import com.tencent.smtt.sdk.ValueCallback;

import app.codec.StringCodec;

public class FileChooserActivity extends Activity {
    private X5WebView chooserWebView;
    ValueCallback<Uri> fileCallback;
    ValueCallback<Uri[]> fileCallbackArray;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fhdeeaigece);

        chooserWebView = findViewById(R.id.web_filechooser);

        chooserWebView.setWebChromeClient(
                new FileChooserClient(this)
        );
        // The start address is decoded at runtime by StringCodec and is not written as a literal.
        String url = StringCodec.decodeBase64Part("");
        chooserWebView.loadUrl(url);
    }

    final void openFileChooseProcess() {
        Intent i = new Intent(StringCodec.decodeBase64Part(""));
        i.addCategory(StringCodec.decodeBase64Part(""));
        // Any MIME type is accepted, and request code 0 is the value onActivityResult matches.
        i.setType("*/*");
        startActivityForResult(Intent.createChooser(i, StringCodec.decodeBase64Part("")), 0);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                if (null != fileCallback) {
                    Uri result = (null == intent || resultCode != RESULT_OK) ? null : intent.getData();
                    fileCallback.onReceiveValue(result);
                    // The callback is cleared so that a later chooser result cannot reach a
                    // callback the page has already consumed.
                    fileCallback = null;
                }
                if (null != fileCallbackArray) {
                    Uri result = (null == intent || resultCode != RESULT_OK) ?
                            null : intent.getData();
                    // The array-style callback always receives a one-element array. That array
                    // holds the single data Uri, or null when no intent came back.
                    fileCallbackArray.onReceiveValue(new Uri[]{result});
                    fileCallbackArray = null;
                }
            }
        } else if (resultCode == RESULT_CANCELED) {
            if (fileCallback != null) {
                // Passing null tells the page that no file was chosen.
                fileCallback.onReceiveValue(null);
                fileCallback = null;
            }
            // 取消选择时也要释放回调，否则页面无法再次选择文件
            if (fileCallbackArray != null) {
                fileCallbackArray.onReceiveValue(null);
                fileCallbackArray = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (chooserWebView != null) {
            chooserWebView.destroy();
        }
        super.onDestroy();
    }
}
