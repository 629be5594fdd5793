package app.browser;

import android.content.DialogInterface;

import app.util.AppHelper;

class DownloadClickListener implements android.content.DialogInterface.OnClickListener {

    final WifiCheckRunnable dialog;

    DownloadClickListener(WifiCheckRunnable dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppHelper.startDownload(this.dialog.nameSource,this.dialog.context);
        dialog.dismiss();
    }

}
