/*
 * On the dialog's camera choice, asks for an interaction ad, requests permission if the check
 * fails, then opens the camera.
 */
package app.browser;

import android.content.DialogInterface;

import app.codec.StringCodec;
import app.util.AdHelper;
import app.util.PermissionHelper;

class OpenCameraClickListener implements DialogInterface.OnClickListener {

    final CameraClickListener owner;

    OpenCameraClickListener(CameraClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Passing true skips the random draw; AdHelper still does nothing while ads are off.
        AdHelper.addRandomAd(true, owner.host.activity);
        if (!PermissionHelper.hasPermission(owner.host, StringCodec.decodeBase64Part("")))
        {
            owner.host.requestPermissions();
        }
        // Runs whether or not the request was made or granted.
        owner.host.openCamera();
    }

}
