package app.browser;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final WifiCheckRunnable dialog;

    DismissDialogClickListener(WifiCheckRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
