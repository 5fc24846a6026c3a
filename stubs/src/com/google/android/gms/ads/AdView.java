// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), written
// from this app's calls only. No ad service is reached: nothing is requested or shown.
// An empty view: loadAd keeps the request and loads nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * Stored but never called, whereas the SDK's AdView reports load results to this listener.
     */
    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Nothing is shown, so the view takes no room. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void loadAd(AdRequest adRequest) {
        // Nothing to load: no ad service is reached.
    }
}
