package app.browser;

import app.util.BooleanCallback;
import app.util.ToastUtil;

class PermissionCallback implements BooleanCallback {
    final BrowserActivity host;

    PermissionCallback(BrowserActivity host) {
        this.host = host;
    }

    public void CallBack(Boolean granted) {
        if (!granted) {
            ToastUtil.showToast(host, R.string.feccedfceda);
        }
    }
}
