/*
 * Handles a tap on the camera control by asking for a runtime permission when needed, then either
 * showing a consent dialog whose positive button opens the camera or opening the camera directly.
 */
package app.browser;

import android.os.Build;
import android.view.View;

import app.util.PermissionUtil;

import app.codec.StringCodec;

class CameraClickListener implements View.OnClickListener {
    final BrowserActivity host;

    CameraClickListener(BrowserActivity host) {
        this.host = host;
    }

    public void onClick(View v) {
        String [] permissions = { StringCodec.decodeBase64Part("") };
        // Runtime permissions exist only from API 23; the request is sent, but the code goes
        // straight on without waiting for the user's answer.
        if (Build.VERSION.SDK_INT >= 23 && !PermissionUtil.hasPermissions(host, permissions)) {
            PermissionUtil.requestPermissions(host, permissions, 100);
        }

        if (AppConfig.needConsentDialog) {
            new MessageDialog(host).setTitleEx(host.activity.getString(R.string.fcjjbjbbegf)).setMessageEx(host.getString(R.string.abehbcafeji)).setPositiveButton(host.activity.getString(R.string.fejgebedefd), new OpenCameraClickListener(this)).setNegativeButton(host.activity.getString(R.string.jdchhfdiebb), new NoopClickListener(this)).show();
        } else {
            host.openCamera();
        }
    }
}
