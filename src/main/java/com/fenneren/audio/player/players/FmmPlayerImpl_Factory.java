/*
 * Builds FmmPlayerImpl, which draws on ten collaborators: a Context, an AudioPlayerImpl, the queue
 * manager, the audio focus helper, three repositories for the audio store, last play and
 * downloads, the media queue builder, a tracking use case and app preferences. The constructor and
 * create only store the providers; nothing is resolved until get(), which fetches one instance
 * from each provider and passes them in a fixed order to newInstance, which calls the
 * FmmPlayerImpl constructor. newInstance can also be called directly with ready instances.
 */
package com.fenneren.audio.player.players;

import android.content.Context;

import com.fenneren.audio.player.focus.AudioFocusHelperImpl;
import com.fenneren.audio.player.queue.AudioQueueManagerImpl;
import com.fenneren.audio.player.queue.MediaQueueBuilder;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;
import com.fenneren.domain.repository.product.room.DownloadRepository;
import com.fenneren.domain.repository.product.room.LastPlayRepository;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FmmPlayerImpl_Factory implements Factory<FmmPlayerImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Same type as the one AudioPlayerImpl_Factory constructs and the module's playbackConnection
   * takes; whether FmmPlayerImpl shares that instance with others depends on the binding's scope.
   */
  private final Provider<AudioPlayerImpl> audioPlayerProvider;

  private final Provider<AudioQueueManagerImpl> queueManagerProvider;

  private final Provider<AudioFocusHelperImpl> audioFocusHelperProvider;

  private final Provider<AudioStoreRepository> audioStoreRepositoryProvider;

  private final Provider<LastPlayRepository> lastPlayRepositoryProvider;

  private final Provider<MediaQueueBuilder> mediaQueueBuilderProvider;

  /**
   * Dagger matches this provider by its type, PianoTrackingUseCase, not by the field name, so the
   * name has no effect on which binding is supplied.
   */
  private final Provider<PianoTrackingUseCase> fmmTrackingProvider;

  private final Provider<DownloadRepository> downloadRepositoryProvider;

  private final Provider<AppPreference> prefManagerProvider;

  /**
   * Only stores the providers, so building the factory is cheap and no dependency is created until
   * get() runs.
   */
  public FmmPlayerImpl_Factory(Provider<Context> contextProvider,
      Provider<AudioPlayerImpl> audioPlayerProvider,
      Provider<AudioQueueManagerImpl> queueManagerProvider,
      Provider<AudioFocusHelperImpl> audioFocusHelperProvider,
      Provider<AudioStoreRepository> audioStoreRepositoryProvider,
      Provider<LastPlayRepository> lastPlayRepositoryProvider,
      Provider<MediaQueueBuilder> mediaQueueBuilderProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<AppPreference> prefManagerProvider) {
    this.contextProvider = contextProvider;
    this.audioPlayerProvider = audioPlayerProvider;
    this.queueManagerProvider = queueManagerProvider;
    this.audioFocusHelperProvider = audioFocusHelperProvider;
    this.audioStoreRepositoryProvider = audioStoreRepositoryProvider;
    this.lastPlayRepositoryProvider = lastPlayRepositoryProvider;
    this.mediaQueueBuilderProvider = mediaQueueBuilderProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.prefManagerProvider = prefManagerProvider;
  }

  @Override
  public FmmPlayerImpl get() {
    // Providers are asked left to right, context first and prefManager last; a provider that
    // throws stops the call before FmmPlayerImpl is built, and each successful call constructs a
    // new FmmPlayerImpl.
    return newInstance(contextProvider.get(), audioPlayerProvider.get(), queueManagerProvider.get(), audioFocusHelperProvider.get(), audioStoreRepositoryProvider.get(), lastPlayRepositoryProvider.get(), mediaQueueBuilderProvider.get(), fmmTrackingProvider.get(), downloadRepositoryProvider.get(), prefManagerProvider.get());
  }

  public static FmmPlayerImpl_Factory create(Provider<Context> contextProvider,
      Provider<AudioPlayerImpl> audioPlayerProvider,
      Provider<AudioQueueManagerImpl> queueManagerProvider,
      Provider<AudioFocusHelperImpl> audioFocusHelperProvider,
      Provider<AudioStoreRepository> audioStoreRepositoryProvider,
      Provider<LastPlayRepository> lastPlayRepositoryProvider,
      Provider<MediaQueueBuilder> mediaQueueBuilderProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<DownloadRepository> downloadRepositoryProvider,
      Provider<AppPreference> prefManagerProvider) {
    return new FmmPlayerImpl_Factory(contextProvider, audioPlayerProvider, queueManagerProvider, audioFocusHelperProvider, audioStoreRepositoryProvider, lastPlayRepositoryProvider, mediaQueueBuilderProvider, fmmTrackingProvider, downloadRepositoryProvider, prefManagerProvider);
  }

  /**
   * Passes its ten arguments straight to the constructor with no null checks of its own, unlike
   * the module factories, which route results through checkNotNullFromProvides.
   */
  public static FmmPlayerImpl newInstance(Context context, AudioPlayerImpl audioPlayer,
      AudioQueueManagerImpl queueManager, AudioFocusHelperImpl audioFocusHelper,
      AudioStoreRepository audioStoreRepository, LastPlayRepository lastPlayRepository,
      MediaQueueBuilder mediaQueueBuilder, PianoTrackingUseCase fmmTracking,
      DownloadRepository downloadRepository, AppPreference prefManager) {
    return new FmmPlayerImpl(context, audioPlayer, queueManager, audioFocusHelper, audioStoreRepository, lastPlayRepository, mediaQueueBuilder, fmmTracking, downloadRepository, prefManager);
  }
}
