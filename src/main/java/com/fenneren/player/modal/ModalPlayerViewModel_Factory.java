/*
 * Builds ModalPlayerViewModel objects from seven dependency providers. The constructor and create
 * only store the providers; get resolves every one at call time and forwards the results to
 * newInstance, which calls the view model constructor, so each get produces a new view model.
 */
package com.fenneren.player.modal;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.repository.tracking.BatchTrackingRepository;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.GetTempsProgramUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ModalPlayerViewModel_Factory implements Factory<ModalPlayerViewModel> {
  /**
   * Providers rather than instances are kept, so nothing is resolved until get runs.
   */
  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  /**
   * Unlike the full-control factory, this one takes a GetTempsProgramUseCase and has no article
   * lookup, app info or cast manager providers.
   */
  private final Provider<GetTempsProgramUseCase> getTempsProgramUseCaseProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Stores the seven providers without calling any of them.
   */
  public ModalPlayerViewModel_Factory(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<GetTempsProgramUseCase> getTempsProgramUseCaseProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.getTempsProgramUseCaseProvider = getTempsProgramUseCaseProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.fmmBatchTrackingRepositoryProvider = fmmBatchTrackingRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public ModalPlayerViewModel get() {
    // Arguments are resolved left to right in constructor order; adding a dependency to
    // ModalPlayerViewModel requires a new provider field, matching constructor and create
    // parameters, and an argument here in the same position.
    return newInstance(observeDownloadUseCaseProvider.get(), playbackConnectionProvider.get(), downloadFileRepositoryProvider.get(), getTempsProgramUseCaseProvider.get(), appPreferenceProvider.get(), fmmBatchTrackingRepositoryProvider.get(), navigatorProvider.get());
  }

  /**
   * Static alternative to the constructor with identical parameter order; it does no caching, so
   * each call returns a separate factory.
   */
  public static ModalPlayerViewModel_Factory create(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<GetTempsProgramUseCase> getTempsProgramUseCaseProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider,
      Provider<Navigator> navigatorProvider) {
    return new ModalPlayerViewModel_Factory(observeDownloadUseCaseProvider, playbackConnectionProvider, downloadFileRepositoryProvider, getTempsProgramUseCaseProvider, appPreferenceProvider, fmmBatchTrackingRepositoryProvider, navigatorProvider);
  }

  /**
   * Calls the constructor with already-resolved dependencies and performs no null checks of its
   * own; the argument order must match ModalPlayerViewModel's constructor.
   */
  public static ModalPlayerViewModel newInstance(ObserveDownloadUseCase observeDownloadUseCase,
      PlaybackConnection playbackConnection, DownloadFileRepository downloadFileRepository,
      GetTempsProgramUseCase getTempsProgramUseCase, AppPreference appPreference,
      BatchTrackingRepository fmmBatchTrackingRepository, Navigator navigator) {
    return new ModalPlayerViewModel(observeDownloadUseCase, playbackConnection, downloadFileRepository, getTempsProgramUseCase, appPreference, fmmBatchTrackingRepository, navigator);
  }
}
