/* Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads.interstitial), which
 * can't be had here (see MobileAds). load keeps each request it is given (getLoadRequests) and, as
 * there is no ad service, answers "no ad" (code 3, no fill) through onAdFailedToLoad on the main
 * thread. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;

public abstract class InterstitialAd {

    private static final List<Load> loadRequests = new ArrayList<>();

    public static void load(Context context, String adUnitId, AdRequest request,
                            final InterstitialAdLoadCallback callback) {
        loadRequests.add(new Load(adUnitId, request));
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(
                new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads")));
    }

    /** The load requests made so far, oldest first. */
    public static List<Load> getLoadRequests() {
        // Hands out the live static list, shared by every load and never cleared; the real
        // InterstitialAd has no such member.
        return loadRequests;
    }

    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);

    public static final class Load {
        public final String adUnitId;
        public final AdRequest request;

        Load(String adUnitId, AdRequest request) {
            this.adUnitId = adUnitId;
            this.request = request;
        }
    }
}
