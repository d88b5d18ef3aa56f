// Stand-in for the IMA SDK's AdError (com.google.ads.interactivemedia.v3.api): the failure of an ad request.
package com.google.ads.interactivemedia.v3.api;

public class AdError extends Exception {
  /**
   * Takes only a message here; IMA's AdError also carries an error type and an error code.
   */
  public AdError(String message) {
    super(message);
  }
}
