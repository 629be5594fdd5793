/*
 * When the choose dialog is cancelled, tells the host to release its pending upload through
 * releaseUpload.
 */
package app.browser;

import android.content.DialogInterface;

class ChooseDialogCancelListener implements DialogInterface.OnCancelListener {
    final BrowserActivity host;

    ChooseDialogCancelListener(BrowserActivity host) {
        this.host = host;
    }

    public void onCancel(DialogInterface dialog) {
        host.releaseUpload();
    }
}
