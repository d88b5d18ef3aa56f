/*
 * Builds TimeListViewModel instances for dependency injection by holding one Provider per
 * constructor dependency and resolving each one when an instance is requested. The framework calls
 * create once with the twelve providers and then calls get whenever it needs a view model. get
 * pulls a value from every provider and passes the results to newInstance, which is the only place
 * the constructor is called. The argument order in get, create and newInstance must stay the same
 * as the view model constructor's parameter order.
 */
package com.fenneren.list.light.detail.time;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.GetProductWithCarrouselUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TimeListViewModel_Factory implements Factory<TimeListViewModel> {
  // Each provider field is read only in get, so whether successive view models share a dependency
  // depends on that provider's own scoping, not on this factory.
  private final Provider<Navigator> navigatorProvider;

  // Inside Hilt's ViewModelComponent this handle belongs to the view model being created, so each
  // instance receives its own saved state rather than a shared one.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  // Several parameter names (appInfoHandler, fmmBatchTracking, fmmTracking, audioMediaManager)
  // differ from their type names; only position, not name, links each argument to the constructor.
  private final Provider<FmmInfo> appInfoHandlerProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<GetProductWithCarrouselUseCase> getProductWithCarrouselUseCaseProvider;

  private final Provider<PianoTrackingUseCase> fmmTrackingProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider;

  // Stores the providers without calling any of them, so building the factory never creates a
  // dependency; create is the static entry point that delegates here.
  public TimeListViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FmmInfo> appInfoHandlerProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<GetProductWithCarrouselUseCase> getProductWithCarrouselUseCaseProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appInfoHandlerProvider = appInfoHandlerProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.getProductWithCarrouselUseCaseProvider = getProductWithCarrouselUseCaseProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.audioMediaManagerProvider = audioMediaManagerProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.saveTempProgramUseCaseProvider = saveTempProgramUseCaseProvider;
  }

  @Override
  public TimeListViewModel get() {
    // Calls each provider's get in constructor-parameter order on every invocation, so each call
    // yields a new TimeListViewModel; if any provider throws, the exception propagates and no view
    // model is built.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), appInfoHandlerProvider.get(), fmmBatchTrackingProvider.get(), observeDownloadUseCaseProvider.get(), getProductWithCarrouselUseCaseProvider.get(), fmmTrackingProvider.get(), appPreferenceProvider.get(), downloadFileRepositoryProvider.get(), audioMediaManagerProvider.get(), playbackConnectionProvider.get(), saveTempProgramUseCaseProvider.get());
  }

  public static TimeListViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FmmInfo> appInfoHandlerProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<GetProductWithCarrouselUseCase> getProductWithCarrouselUseCaseProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<AppPreference> appPreferenceProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    // Wraps the providers in a fresh factory on each call and caches nothing, so a caller that
    // wants one shared factory must keep the returned object.
    return new TimeListViewModel_Factory(navigatorProvider, savedStateHandleProvider, appInfoHandlerProvider, fmmBatchTrackingProvider, observeDownloadUseCaseProvider, getProductWithCarrouselUseCaseProvider, fmmTrackingProvider, appPreferenceProvider, downloadFileRepositoryProvider, audioMediaManagerProvider, playbackConnectionProvider, saveTempProgramUseCaseProvider);
  }

  public static TimeListViewModel newInstance(Navigator navigator, SavedStateHandle savedStateHandle,
      FmmInfo appInfoHandler, BatchTrackingUseCase fmmBatchTracking,
      ObserveDownloadUseCase observeDownloadUseCase,
      GetProductWithCarrouselUseCase getProductWithCarrouselUseCase,
      PianoTrackingUseCase fmmTracking, AppPreference appPreference,
      DownloadFileRepository downloadFileRepository, AudioStoreRepository audioMediaManager,
      PlaybackConnection playbackConnection, SaveTempProgramUseCase saveTempProgramUseCase) {
    // Constructs the view model directly from dependencies that are already resolved, so callers
    // that hold instances rather than providers can skip the Provider indirection.
    return new TimeListViewModel(navigator, savedStateHandle, appInfoHandler, fmmBatchTracking, observeDownloadUseCase, getProductWithCarrouselUseCase, fmmTracking, appPreference, downloadFileRepository, audioMediaManager, playbackConnection, saveTempProgramUseCase);
  }
}
