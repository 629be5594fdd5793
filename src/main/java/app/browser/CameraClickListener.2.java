package app.browser;

import android.content.DialogInterface;

import app.codec.StringCodec;
import app.util.AdHelper;
import app.util.PermissionHelper;

class CameraClickListener implements android.content.DialogInterface.OnClickListener {

    final PermissionDialog dialog;

    CameraClickListener(PermissionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, this.dialog.browser.activity);
        if (!PermissionHelper.hasPermission(this.dialog.browser, StringCodec.decodeBase64Part("")))
        {
            this.dialog.browser.requestPermissions();
        }
        this.dialog.browser.openCamera();
    }

}
