/*
 * Builds DecryptedViewModel instances for dependency injection by holding one Provider per
 * constructor dependency and resolving them only when an instance is requested. The constructor or
 * create() stores the twelve providers. get() asks each one for a value, in the same order as the
 * constructor parameters, and passes the values to newInstance(), which calls the view model
 * constructor. Nothing is cached here, so every get() yields a new view model. Whether the
 * dependencies themselves are shared depends on how their providers are bound.
 */
package com.fenneren.list.light.detail.tag;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.GetProductListUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DecryptedViewModel_Factory implements Factory<DecryptedViewModel> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Despite its name, this provider feeds the getProductUseCase parameter of newInstance.
   * Arguments are matched by position, not by name, so reordering the newInstance call would
   * silently change which value lands where only if two types matched.
   */
  private final Provider<GetProductListUseCase> getArticleUseCaseProvider;

  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<PianoTrackingUseCase> fmmTrackingProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  /**
   * Supplies an AudioStoreRepository, which is passed as the audioMediaManager argument in the
   * eleventh position.
   */
  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  private final Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider;

  public DecryptedViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<GetProductListUseCase> getArticleUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    // The providers are only stored, and none is resolved until get(). Constructing the factory
    // therefore never creates any dependency.
    this.navigatorProvider = navigatorProvider;
    this.getArticleUseCaseProvider = getArticleUseCaseProvider;
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.audioMediaManagerProvider = audioMediaManagerProvider;
    this.saveTempProgramUseCaseProvider = saveTempProgramUseCaseProvider;
  }

  @Override
  public DecryptedViewModel get() {
    // Dependencies are resolved left to right in constructor-parameter order, and all twelve
    // providers are queried again on every call. If any provider throws, the exception propagates
    // and no view model is built.
    return newInstance(navigatorProvider.get(), getArticleUseCaseProvider.get(), observeDownloadUseCaseProvider.get(), savedStateHandleProvider.get(), fmmBatchTrackingProvider.get(), fmmTrackingProvider.get(), playbackConnectionProvider.get(), appPreferenceProvider.get(), fmmInfoProvider.get(), downloadFileRepositoryProvider.get(), audioMediaManagerProvider.get(), saveTempProgramUseCaseProvider.get());
  }

  /**
   * This is equivalent to calling the constructor and adds no checks or caching, so two calls give
   * two separate factories over the same providers.
   */
  public static DecryptedViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<GetProductListUseCase> getArticleUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<AppPreference> appPreferenceProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    return new DecryptedViewModel_Factory(navigatorProvider, getArticleUseCaseProvider, observeDownloadUseCaseProvider, savedStateHandleProvider, fmmBatchTrackingProvider, fmmTrackingProvider, playbackConnectionProvider, appPreferenceProvider, fmmInfoProvider, downloadFileRepositoryProvider, audioMediaManagerProvider, saveTempProgramUseCaseProvider);
  }

  /**
   * Builds the view model from values the caller has already resolved, skipping the providers
   * entirely. The argument order must match the DecryptedViewModel constructor exactly.
   */
  public static DecryptedViewModel newInstance(Navigator navigator,
      GetProductListUseCase getProductUseCase, ObserveDownloadUseCase observeDownloadUseCase,
      SavedStateHandle savedStateHandle, BatchTrackingUseCase fmmBatchTracking,
      PianoTrackingUseCase fmmTracking, PlaybackConnection playbackConnection,
      AppPreference appPreference, FmmInfo fmmInfo, DownloadFileRepository downloadFileRepository,
      AudioStoreRepository audioMediaManager, SaveTempProgramUseCase saveTempProgramUseCase) {
    return new DecryptedViewModel(navigator, getProductUseCase, observeDownloadUseCase, savedStateHandle, fmmBatchTracking, fmmTracking, playbackConnection, appPreference, fmmInfo, downloadFileRepository, audioMediaManager, saveTempProgramUseCase);
  }
}
