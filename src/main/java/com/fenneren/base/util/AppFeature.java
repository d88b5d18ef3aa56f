/*
 * One boolean query per integration, whose answers come wholly from the implementing class.
 */
package com.fenneren.base.util;

/**
 * Read-only switches for optional third-party integrations; nothing here can change them.
 */
public interface AppFeature {
    boolean isYoutubeEnabled();
    boolean isGooglePlayAdsEnabled();
    boolean isTargetSpotEnabled();
    boolean isChartBeatEnabled();
    boolean isAtInternetEnabled();
}
