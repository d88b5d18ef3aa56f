/* Stand-in for Google Mobile Ads' FullScreenContentCallback (com.google.android.gms.ads), which
 * can't be had here (see MobileAds): no ad is ever shown, so it is never called. */
package com.google.android.gms.ads;

/**
 * Only two callbacks here; Mobile Ads also has onAdShowedFullScreenContent and onAdImpression.
 */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }
}
