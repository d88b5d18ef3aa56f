/*
 * Builds FullControlViewModel objects from nine dependency providers. The constructor and create
 * only store the providers; get resolves each one at call time and passes the results to
 * newInstance, which calls the view model constructor. Because the providers are queried on every
 * get, each call returns a new view model, while whether the dependencies themselves are shared
 * depends on how each provider is scoped.
 */
package com.fenneren.player.expended;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.CastManager;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.repository.tracking.BatchTrackingRepository;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.deeplink.GetArticleByNidUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FullControlViewModel_Factory implements Factory<FullControlViewModel> {
  /**
   * Each field holds a provider rather than an instance, so nothing is resolved until get runs.
   */
  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  private final Provider<GetArticleByNidUseCase> getArticleByNidUseCaseProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<FmmInfo> appInfoProvider;

  private final Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CastManager> castManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is created before get runs.
   */
  public FullControlViewModel_Factory(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<GetArticleByNidUseCase> getArticleByNidUseCaseProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<FmmInfo> appInfoProvider,
      Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<CastManager> castManagerProvider) {
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.getArticleByNidUseCaseProvider = getArticleByNidUseCaseProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.appInfoProvider = appInfoProvider;
    this.fmmBatchTrackingRepositoryProvider = fmmBatchTrackingRepositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.castManagerProvider = castManagerProvider;
  }

  @Override
  public FullControlViewModel get() {
    // Arguments are resolved left to right in constructor order; adding a dependency to
    // FullControlViewModel means adding a provider field, a constructor and create parameter, and
    // an argument here in the same position.
    return newInstance(observeDownloadUseCaseProvider.get(), playbackConnectionProvider.get(), downloadFileRepositoryProvider.get(), getArticleByNidUseCaseProvider.get(), appPreferenceProvider.get(), appInfoProvider.get(), fmmBatchTrackingRepositoryProvider.get(), navigatorProvider.get(), castManagerProvider.get());
  }

  /**
   * Static alternative to the constructor with the same parameter order; it adds no caching, so
   * two calls give two independent factories.
   */
  public static FullControlViewModel_Factory create(
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<GetArticleByNidUseCase> getArticleByNidUseCaseProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<FmmInfo> appInfoProvider,
      Provider<BatchTrackingRepository> fmmBatchTrackingRepositoryProvider,
      Provider<Navigator> navigatorProvider, Provider<CastManager> castManagerProvider) {
    return new FullControlViewModel_Factory(observeDownloadUseCaseProvider, playbackConnectionProvider, downloadFileRepositoryProvider, getArticleByNidUseCaseProvider, appPreferenceProvider, appInfoProvider, fmmBatchTrackingRepositoryProvider, navigatorProvider, castManagerProvider);
  }

  /**
   * Calls the constructor directly with already-resolved dependencies and does no null checks of
   * its own; the argument order must match FullControlViewModel's constructor.
   */
  public static FullControlViewModel newInstance(
      ObserveDownloadUseCase observeDownloadUseCase, PlaybackConnection playbackConnection,
      DownloadFileRepository downloadFileRepository,
      GetArticleByNidUseCase getArticleByNidUseCase, AppPreference appPreference, FmmInfo appInfo,
      BatchTrackingRepository fmmBatchTrackingRepository, Navigator navigator,
      CastManager castManager) {
    return new FullControlViewModel(observeDownloadUseCase, playbackConnection, downloadFileRepository, getArticleByNidUseCase, appPreference, appInfo, fmmBatchTrackingRepository, navigator, castManager);
  }
}
