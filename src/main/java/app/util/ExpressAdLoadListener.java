/*
 * Receives the result of a native express ad request from the openadsdk library. An error shows a
 * short toast built from the message and the code. A success renders every returned ad and stores
 * the first one on the AdManager.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Iterator;
import java.util.List;

import app.codec.StringCodec;

 class ExpressAdLoadListener implements TTAdNative.NativeExpressAdListener {
     final Context context;
     final AdManager adManager;

     ExpressAdLoadListener(AdManager adManager, Context context) {
         this.adManager = adManager;
         this.context = context;
     }

     @Override
        public void  onError(int code, String message) {
         Toast.makeText(context, StringCodec.decodeBase64Part("") + message
                 + StringCodec.decodeBase64Part("") + code, Toast.LENGTH_SHORT).show();
            }

            @Override
          public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // A null or empty list leaves adManager.expressAd unchanged, and this early return
                // also keeps ads.get(0) below from throwing.
                if (ads == null || ads.isEmpty()){
                    return;
              }
              Iterator<TTNativeExpressAd> iterator = ads.iterator();
                while(iterator.hasNext()){
                    TTNativeExpressAd ad = iterator.next();
                    ad.render();
              }
                // Only the first ad is kept, even when several were rendered; it is assigned after
                // the loop, so the stored ad has already had render() called.
                this.adManager.expressAd = ads.get(0);
         }
 }
