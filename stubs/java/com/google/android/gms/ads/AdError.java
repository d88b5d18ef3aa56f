/* Stand-in for Google Mobile Ads' AdError (com.google.android.gms.ads), which can't be had here
 * (see MobileAds): why a full-screen ad was not shown. No ad is ever shown, so none is made. */
package com.google.android.gms.ads;

/**
 * Empty here; the Mobile Ads AdError has a code, a message and a domain.
 */
public class AdError {
}
