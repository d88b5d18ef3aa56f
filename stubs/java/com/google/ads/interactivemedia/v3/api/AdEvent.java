// Stand-in for the IMA SDK's AdEvent (com.google.ads.interactivemedia.v3.api), which no Maven Central
// package serves: an ad event with its type and ad, and the listener that receives it. No ads are served here.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
  AdEventType getType();

  Ad getAd();

  /**
   * Only some of IMA's event types; the real enum has more, such as CLICKED and SKIPPED.
   */
  enum AdEventType { LOADED, STARTED, PAUSED, RESUMED, COMPLETED, ALL_ADS_COMPLETED, CONTENT_PAUSE_REQUESTED, CONTENT_RESUME_REQUESTED }

  interface AdEventListener {
    void onAdEvent(AdEvent adEvent);
  }
}
