/*
 * Builds DownloadViewModel for Dagger from seven dependencies, each held as a Provider. create()
 * and the constructor only store the providers, and nothing is resolved until get(). get() pulls
 * one instance from every provider and passes them, in constructor order, to newInstance.
 * newInstance is the single place that calls the DownloadViewModel constructor. A change to that
 * constructor's parameters must therefore be carried into the fields, this class's constructor,
 * create(), get() and newInstance together.
 */
package com.fenneren.list.light.detail.download;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadViewModel_Factory implements Factory<DownloadViewModel> {
  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  /**
   * Field names follow the view model constructor's parameter names, not the provided types. This
   * field supplies PianoTrackingUseCase as tracking, and audioMediaManagerProvider supplies
   * AudioStoreRepository.
   */
  private final Provider<PianoTrackingUseCase> trackingProvider;

  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider;

  /**
   * The seven parameters appear in the same order here, in create() and in newInstance, and get()
   * relies on that order.
   */
  public DownloadViewModel_Factory(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<PianoTrackingUseCase> trackingProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.trackingProvider = trackingProvider;
    this.audioMediaManagerProvider = audioMediaManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.saveTempProgramUseCaseProvider = saveTempProgramUseCaseProvider;
  }

  @Override
  public DownloadViewModel get() {
    // Every provider is resolved on each call, so each get() yields a new view model with freshly
    // obtained dependencies. All seven parameter types differ, so passing arguments out of order
    // would not compile.
    return newInstance(observeDownloadUseCaseProvider.get(), playbackConnectionProvider.get(), downloadFileRepositoryProvider.get(), trackingProvider.get(), audioMediaManagerProvider.get(), navigatorProvider.get(), saveTempProgramUseCaseProvider.get());
  }

  public static DownloadViewModel_Factory create(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<PianoTrackingUseCase> trackingProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<Navigator> navigatorProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    return new DownloadViewModel_Factory(observeDownloadUseCaseProvider, playbackConnectionProvider, downloadFileRepositoryProvider, trackingProvider, audioMediaManagerProvider, navigatorProvider, saveTempProgramUseCaseProvider);
  }

  /**
   * Takes already-resolved dependencies, so other code can construct the view model without going
   * through any providers.
   */
  public static DownloadViewModel newInstance(ObserveDownloadUseCase observeDownloadUseCase,
      PlaybackConnection playbackConnection, DownloadFileRepository downloadFileRepository,
      PianoTrackingUseCase tracking, AudioStoreRepository audioMediaManager, Navigator navigator,
      SaveTempProgramUseCase saveTempProgramUseCase) {
    return new DownloadViewModel(observeDownloadUseCase, playbackConnection, downloadFileRepository, tracking, audioMediaManager, navigator, saveTempProgramUseCase);
  }
}
