package app.browser;

import android.view.View;

class SkipClickListener2 implements View.OnClickListener {
    final BrowserActivity host;
    final boolean allowSkip;

    SkipClickListener2(BrowserActivity host, boolean allowSkip) {
        this.host = host;
        this.allowSkip = allowSkip;
    }

    public void onClick(View v) {
        if ((AppConfig.requireSkipCheck && allowSkip) || !AppConfig.requireSkipCheck) {
            host.lawFrame.setVisibility(View.GONE);
            host.jumpWithPermission();
        }
    }
}
