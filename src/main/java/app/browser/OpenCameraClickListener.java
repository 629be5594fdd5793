package app.browser;

import android.content.DialogInterface;

import app.codec.StringCodec;
import app.util.AdHelper;
import app.util.PermissionHelper;

class OpenCameraClickListener implements android.content.DialogInterface.OnClickListener {

    final CameraClickListener dialog;

    OpenCameraClickListener(CameraClickListener dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AdHelper.addRandomAd(true, this.dialog.host.activity);
        if (!PermissionHelper.hasPermission(this.dialog.host, StringCodec.decodeBase64Part("")))
        {
            this.dialog.host.requestPermissions();
        }
        this.dialog.host.openCamera();
    }

}
