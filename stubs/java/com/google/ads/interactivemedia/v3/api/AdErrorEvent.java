// Stand-in for the IMA SDK's AdErrorEvent (com.google.ads.interactivemedia.v3.api): carries the AdError
// of a failed ad request, and the listener that receives it.
package com.google.ads.interactivemedia.v3.api;

public interface AdErrorEvent {
  AdError getError();

  interface AdErrorListener {
    void onAdError(AdErrorEvent adErrorEvent);
  }
}
