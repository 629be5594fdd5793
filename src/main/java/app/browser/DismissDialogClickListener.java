/*
 * Dialog button handler that only dismisses the dialog it is attached to, keeping a reference to
 * its WifiCheckRunnable.
 */
package app.browser;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {

    final WifiCheckRunnable task;

    DismissDialogClickListener(WifiCheckRunnable task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
