/* Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads), which can't be had here
 * (see MobileAds): why no ad was loaded. */
package com.google.android.gms.ads;

/**
 * Not an AdError subclass here, unlike Mobile Ads, and without getResponseInfo.
 */
public class LoadAdError {

    private final int code;
    private final String message;
    private final String domain;

    public LoadAdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDomain() {
        return domain;
    }
}
