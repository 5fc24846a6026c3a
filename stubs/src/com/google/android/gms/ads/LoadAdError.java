// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written
// from this app's calls only. No ad service is reached: nothing is requested or shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
