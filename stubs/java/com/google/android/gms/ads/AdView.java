/* Stand-in for Google Mobile Ads' AdView (com.google.android.gms.ads), which can't be had here (see
 * MobileAds): a banner view that keeps the request it is given (getLoadedRequest) and, as there is
 * no ad service, stays empty: the answer is always "no ad". */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdRequest loadedRequest;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** The ad size and the ad unit id must be set first. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        loadedRequest = request;
    }

    /**
     * Not a Mobile Ads method; it returns the last request passed to loadAd.
     */
    public AdRequest getLoadedRequest() {
        return loadedRequest;
    }
}
