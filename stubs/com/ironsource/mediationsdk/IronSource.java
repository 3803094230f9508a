package com.ironsource.mediationsdk;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo;
import com.ironsource.mediationsdk.sdk.LevelPlayInterstitialListener;

/**
 * Stand-in for the IronSource ad SDK, which no registry serves. It shows no ad: a load makes one
 * interstitial ready at once, and showing it reports open, show and close to the listener. What
 * the app hands it is written to the log under the tag IronSource.
 */
public class IronSource {

    private static final String TAG = "IronSource";

    private static LevelPlayInterstitialListener listener;
    private static boolean interstitialReady;

    public static void setMetaData(String key, String value) {
        Log.i(TAG, "setMetaData " + key + "=" + value);
    }

    public static void init(Activity activity, String appKey) {
        Log.i(TAG, "init " + appKey);
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "onResume " + activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "onPause " + activity.getClass().getSimpleName());
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void setLevelPlayInterstitialListener(LevelPlayInterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    /**
     * The real SDK loads in the background and then calls onAdReady on the listener; this stub
     * never calls onAdReady or onAdLoadFailed.
     */
    public static void loadInterstitial() {
        interstitialReady = true;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "showInterstitial");
        LevelPlayInterstitialListener shown = listener;
        if (shown != null) {
            AdInfo adInfo = new AdInfo();
            shown.onAdOpened(adInfo);
            shown.onAdShowSucceeded(adInfo);
            shown.onAdClosed(adInfo);
        }
    }
}
