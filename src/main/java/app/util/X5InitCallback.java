/*
 * QbSdk pre-init callback passed by AppHelper.initApp; it logs whether the X5 core is used and
 * ignores core init.
 */
package app.util;

import android.util.Log;

import com.tencent.smtt.sdk.QbSdk;

import app.codec.StringCodec;

class X5InitCallback implements QbSdk.PreInitCallback {
    @Override
    public void onViewInitFinished(boolean isX5Core) {

        Log.d("app", StringCodec.decodeBase64Part("")+isX5Core);

    }

    @Override
    public void onCoreInitFinished() {
    }
}
