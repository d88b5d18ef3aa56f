/* Stand-in for Google Mobile Ads' MobileAds (com.google.android.gms.ads): the registry serves
 * play-services-ads-lite 25.3.0 only as an empty shell whose play-services-ads-api it doesn't
 * serve, and the ad service can't be reached here. Only the members the app calls. */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {

    private static boolean initialized;
    private static boolean appMuted;

    private MobileAds() {
    }

    /**
     * Only sets a flag here; Mobile Ads starts its SDK and its adapters.
     */
    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void setAppMuted(boolean muted) {
        appMuted = muted;
    }

    public static boolean isAppMuted() {
        return appMuted;
    }
}
