/*
 * Requests native express ads from the ad SDK through one lazily created ad-loading client, with
 * requests keyed by code id. initAd fills a per-code-id cache in map, and skips the request when
 * refreshingMap shows one is already pending for that id; its load listener is handed this manager
 * and the code id. getAd sends a three-ad request whose listener gets a context instead. bind
 * wraps single views into lists and forwards to the list-based overload. destroy empties the cache
 * and drops the client and the singleton, so the next getInstance builds a fresh manager.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.browser.AppConfig;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AdManager {

    /**
     * initAd passes this context to the client factory and to the permission request; getAd uses
     * its own argument instead.
     */
    Context context;

    private AdManager(){}

    private static AdManager instance;

    /**
     * Creates the instance on the first call, and again after destroy has reset it to null.
     */
    public static AdManager getInstance() {
        if(instance == null){
            synchronized (AdManager.class) {
                instance = new AdManager();
            }
        }
        return instance;
    }

    /**
     * Callers that still hold the old reference keep an object with no client, and their next
     * initAd or getAd call builds a new one.
     */
    public void destroy() {
        map.clear();
        adNative = null;
        instance = null;
    }

    private TTAdNative adNative;

    /**
     * Cached ads per code id; initAd treats a non-empty list as already loaded unless reloadAd is
     * true.
     */
    HashMap<String, List<TTNativeExpressAd>> map = new HashMap<>();
    /**
     * Pending-request flag per code id; an absent entry means idle.
     */
    HashMap<String, Boolean> refreshingMap = new HashMap<>();

    private boolean isRefreshing(String codeId) {
        Boolean result = refreshingMap.get(codeId);
        // A missing key falls back to false, so an unknown id counts as idle and unboxing a null
        // Boolean cannot throw.
        return result != null ? result : false;
    }

    final void setRefreshing(String codeId, boolean refreshing) {
        refreshingMap.put(codeId, refreshing);
    }

    public void initAd(boolean reloadAd, String codeId) {

        // The client is created from the stored context the first time either loader runs.
        if (adNative == null) {
            adNative = AdHelper.get().createAdNative(this.context);
            AdHelper.get().requestPermissionIfNecessary(this.context);
        }

        // A second call for the same id while its flag is set returns without sending a request.
        if (isRefreshing(codeId)) {
            return;
        }

        // The flag is set before the cache check, so the cache-hit branch below must reset it or
        // the id would stay blocked.
        setRefreshing(codeId, true);

        List<TTNativeExpressAd> adList = map.get(codeId);
        // Example: with reloadAd false and two cached ads this returns without loading; with
        // reloadAd true the request is always sent.
        if(!reloadAd && adList != null && adList.size() > 0){
            setRefreshing(codeId,false);
            return;
        }

        // The multi-ad code id asks for three ads, and every other id asks for one.
        int size = 1;
        if(codeId.equals(AppConfig.multiAdCodeId)){
            size = 3;
        }

        int w = 400;
        int h = 320;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h)
                .setImageAcceptedSize(w, h)
                .setAdCount(size)
                .build();

        adNative.loadNativeExpressAd(adSlot, new AdListLoadListener(this, codeId));
    }

    TTNativeExpressAd expressAd;

    /**
     * Unlike initAd, this skips both the pending check and the cache, marks the id as pending and
     * requests three ads; it returns whatever expressAd holds at that moment.
     */
    public TTNativeExpressAd getAd(Context context, String codeId) {
        // With ads disabled, no client is created and no flag is set.
        if(!AppConfig.adEnabled){
            return null;
        }
        if (adNative == null) {
            adNative = AdHelper.get().createAdNative(context);
            AdHelper.get().requestPermissionIfNecessary(context);
        }
        setRefreshing(codeId, true);

        int w = 400;
        int h = 320;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(w, h)
                .setImageAcceptedSize(w, h)
                .setAdCount(3)
                .build();
        adNative.loadNativeExpressAd(adSlot, new ExpressAdLoadListener(this, context));
        return expressAd;

    }

    /**
     * A null creativeView falls back to clickView, so each list holds exactly one view.
     */
    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container,
                     View clickView, View creativeView) {

        List<View> clickViews = new ArrayList<>();
        clickViews.add(clickView);
        List<View> creativeViews = new ArrayList<>();
        if (creativeView != null) {
            creativeViews.add(creativeView);
        } else {
            creativeViews.add(clickView);
        }

        bind(
                codeId,
                activity,
                ad,
                container,
                clickViews,
                creativeViews,
                new NativeAdInteractionListener(this));
    }

    public void bind(String codeId, Activity activity, TTNativeExpressAd ad, ViewGroup container,
                     List<View> clickViews, List<View> creativeViews, TTNativeAd.AdInteractionListener adInteractionListener) {
    }
}
