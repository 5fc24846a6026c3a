// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written
// from this app's calls only. No ad service is reached: nothing is requested or shown.
// load always answers onAdFailedToLoad, so no interstitial is ever made or shown.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    private static final String DOMAIN = "com.google.android.gms.ads";
    private static final int ERROR_CODE_NO_FILL = 3;

    private FullScreenContentCallback fullScreenContentCallback;

    private InterstitialAd() {}

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback callback) {
        // The callback runs before load returns, whereas the SDK answers later, after a network
        // request.
        callback.onAdFailedToLoad(new LoadAdError(ERROR_CODE_NO_FILL, "No ad: this stand-in reaches no ad service.", DOMAIN));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity) {
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdFailedToShowFullScreenContent(new AdError(0, "Nothing to show: this stand-in reaches no ad service.", DOMAIN));
        }
    }
}
