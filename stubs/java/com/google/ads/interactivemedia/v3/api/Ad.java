// Stand-in for the IMA SDK's Ad (com.google.ads.interactivemedia.v3.api): one ad and its duration in seconds.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
  double getDuration();
}
