// Stand-in for ExoPlayer's IMA extension (com.google.android.exoplayer2:extension-ima), which no Maven
// Central package serves. The ad service can't be reached, so this loader plays no ads: when an ads media
// source starts, it hands the player an ad plan without ad groups (the content plays on) and reports an
// ad error to the AdErrorListener, as IMA does when the ad request fails.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.Nullable;
import com.google.ads.interactivemedia.v3.api.AdError;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.android.exoplayer2.source.ads.AdsLoader;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.android.exoplayer2.upstream.DataSpec;
import java.io.IOException;

public final class ImaAdsLoader implements AdsLoader {

  public static final class Builder {
    private final Context context;
    @Nullable private AdEvent.AdEventListener adEventListener;
    @Nullable private AdErrorEvent.AdErrorListener adErrorListener;

    public Builder(Context context) {
      this.context = context.getApplicationContext();
    }

    public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
      this.adEventListener = adEventListener;
      return this;
    }

    public Builder setAdErrorListener(AdErrorEvent.AdErrorListener adErrorListener) {
      this.adErrorListener = adErrorListener;
      return this;
    }

    /**
     * The flag is ignored in this stub; ExoPlayer's builder turns on IMA's debug mode with it.
     */
    public Builder setDebugModeEnabled(boolean debugModeEnabled) {
      return this;
    }

    public ImaAdsLoader build() {
      return new ImaAdsLoader(adEventListener, adErrorListener);
    }
  }

  @Nullable private final AdEvent.AdEventListener adEventListener;
  @Nullable private final AdErrorEvent.AdErrorListener adErrorListener;
  @Nullable private Player player;

  private ImaAdsLoader(@Nullable AdEvent.AdEventListener adEventListener,
      @Nullable AdErrorEvent.AdErrorListener adErrorListener) {
    this.adEventListener = adEventListener;
    this.adErrorListener = adErrorListener;
  }

  @Override
  public void setPlayer(@Nullable Player player) {
    this.player = player;
  }

  @Override
  public void release() {
    player = null;
  }

  @Override
  public void setSupportedContentTypes(int... contentTypes) {}

  @Override
  public void start(AdsMediaSource adsMediaSource, DataSpec adTagDataSpec, Object adsId,
      AdViewProvider adViewProvider, EventListener eventListener) {
    eventListener.onAdPlaybackState(new AdPlaybackState(adsId));
    AdError error = new AdError("No ad service: " + adTagDataSpec.uri);
    if (adErrorListener != null) {
      new Handler(Looper.getMainLooper()).post(() -> adErrorListener.onAdError(() -> error));
    }
  }

  /**
   * Empty here; ExoPlayer's ImaAdsLoader stops its ad playback and detaches from the player.
   */
  @Override
  public void stop(AdsMediaSource adsMediaSource, EventListener eventListener) {}

  @Override
  public void handlePrepareComplete(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup) {}

  @Override
  public void handlePrepareError(AdsMediaSource adsMediaSource, int adGroupIndex, int adIndexInAdGroup,
      IOException exception) {}
}
