// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written
// from this app's calls only. No ad service is reached: nothing is requested or shown.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        // Plain text here; the SDK's AdError gives JSON.
        return domain + " " + code + ": " + message;
    }
}
