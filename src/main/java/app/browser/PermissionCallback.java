package app.browser;

import app.util.BooleanCallback;

// The answer to the QR icon's camera permission request. The request is answered later, by the user, so
// the answer at hand is no verdict; openCamera, which follows, tells the user when no camera can be used.
class PermissionCallback implements BooleanCallback {
    final BrowserActivity host;

    PermissionCallback(BrowserActivity host) {
        this.host = host;
    }

    public void callBack(Boolean granted) {
    }
}
