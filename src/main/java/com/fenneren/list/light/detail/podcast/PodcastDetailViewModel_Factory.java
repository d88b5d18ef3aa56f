/*
 * Builds PodcastDetailViewModel instances for Dagger from eighteen providers, one for each
 * constructor argument. The provider fields are set once, by the constructor or the static create,
 * and are read only in get(). get() pulls one value from each provider in constructor order and
 * passes them to newInstance. newInstance only calls the view model constructor, so callers that
 * already hold the objects can skip the providers. The factory caches nothing, so whether
 * dependencies are shared or new depends on each provider's scope.
 */
package com.fenneren.list.light.detail.podcast;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.file.DownloadFileRepository;
import com.fenneren.domain.repository.product.file.FileManager;
import com.fenneren.domain.usecase.interactors.AddLastPlay;
import com.fenneren.domain.usecase.interactors.AddProductToBd;
import com.fenneren.domain.usecase.interactors.DeleteProductFromBd;
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase;
import com.fenneren.domain.usecase.observer.ObserveBookmarkUseCase;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.GetPodcastListUseCase;
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;
import com.fenneren.domain.usecase.tracking.FacebookTrackingUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastDetailViewModel_Factory implements Factory<PodcastDetailViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider;

  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider;

  private final Provider<FileManager> fileManagerProvider;

  /**
   * The field is named fmmTracking but yields a PianoTrackingUseCase. This is a different
   * dependency from the BatchTrackingUseCase in fmmBatchTrackingProvider, and both are passed to
   * the view model.
   */
  private final Provider<PianoTrackingUseCase> fmmTrackingProvider;

  private final Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider;

  /**
   * The field is named getProductList but holds a GetPodcastListUseCase, not the
   * GetProductListUseCase that the grid factory passes. Go by the type when wiring it.
   */
  private final Provider<GetPodcastListUseCase> getProductListUseCaseProvider;

  private final Provider<DownloadFileRepository> downloadFileRepositoryProvider;

  /**
   * Holds the same FmmInfo type that the grid factory names appInfoHandlerProvider.
   */
  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<AppPreference> appPreferenceProvider;

  private final Provider<FacebookTrackingUseCase> facebookTrackProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  /**
   * The three database-related providers (AddLastPlay, AddProductToBd and DeleteProductFromBd)
   * come last in every parameter list, so their positions must stay aligned with the view model
   * constructor.
   */
  private final Provider<AddLastPlay> addLastPlayProvider;

  private final Provider<AddProductToBd> addProductToBdProvider;

  private final Provider<DeleteProductFromBd> deleteProductFromBdProvider;

  /**
   * To add or remove a dependency, change the field, this constructor, create, newInstance and the
   * get() call together, keeping each argument in the same position in all of them.
   */
  public PodcastDetailViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider,
      Provider<GetPodcastListUseCase> getProductListUseCaseProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<FmmInfo> fmmInfoProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<FacebookTrackingUseCase> facebookTrackProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<AddLastPlay> addLastPlayProvider,
      Provider<AddProductToBd> addProductToBdProvider,
      Provider<DeleteProductFromBd> deleteProductFromBdProvider) {
    // These assignments only store references. No provider is called here, so creating the factory
    // does not construct any dependency.
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeBookmarkUseCaseProvider = observeBookmarkUseCaseProvider;
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.getSkeletonCacheUseCaseProvider = getSkeletonCacheUseCaseProvider;
    this.fileManagerProvider = fileManagerProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.saveTempProgramUseCaseProvider = saveTempProgramUseCaseProvider;
    this.getProductListUseCaseProvider = getProductListUseCaseProvider;
    this.downloadFileRepositoryProvider = downloadFileRepositoryProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.appPreferenceProvider = appPreferenceProvider;
    this.facebookTrackProvider = facebookTrackProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.addLastPlayProvider = addLastPlayProvider;
    this.addProductToBdProvider = addProductToBdProvider;
    this.deleteProductFromBdProvider = deleteProductFromBdProvider;
  }

  @Override
  public PodcastDetailViewModel get() {
    // The eighteen .get() calls are evaluated left to right, which fixes the order in which
    // dependencies are obtained. If one throws, no view model is created. All parameter types are
    // distinct, so a misordered argument fails to compile instead of wiring the wrong object.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), observeBookmarkUseCaseProvider.get(), observeDownloadUseCaseProvider.get(), fmmBatchTrackingProvider.get(), getSkeletonCacheUseCaseProvider.get(), fileManagerProvider.get(), fmmTrackingProvider.get(), saveTempProgramUseCaseProvider.get(), getProductListUseCaseProvider.get(), downloadFileRepositoryProvider.get(), fmmInfoProvider.get(), appPreferenceProvider.get(), facebookTrackProvider.get(), playbackConnectionProvider.get(), addLastPlayProvider.get(), addProductToBdProvider.get(), deleteProductFromBdProvider.get());
  }

  public static PodcastDetailViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<FileManager> fileManagerProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider,
      Provider<GetPodcastListUseCase> getProductListUseCaseProvider,
      Provider<DownloadFileRepository> downloadFileRepositoryProvider,
      Provider<FmmInfo> fmmInfoProvider, Provider<AppPreference> appPreferenceProvider,
      Provider<FacebookTrackingUseCase> facebookTrackProvider,
      Provider<PlaybackConnection> playbackConnectionProvider,
      Provider<AddLastPlay> addLastPlayProvider,
      Provider<AddProductToBd> addProductToBdProvider,
      Provider<DeleteProductFromBd> deleteProductFromBdProvider) {
    // Same result as calling the constructor, with the arguments in the same order.
    return new PodcastDetailViewModel_Factory(navigatorProvider, savedStateHandleProvider, observeBookmarkUseCaseProvider, observeDownloadUseCaseProvider, fmmBatchTrackingProvider, getSkeletonCacheUseCaseProvider, fileManagerProvider, fmmTrackingProvider, saveTempProgramUseCaseProvider, getProductListUseCaseProvider, downloadFileRepositoryProvider, fmmInfoProvider, appPreferenceProvider, facebookTrackProvider, playbackConnectionProvider, addLastPlayProvider, addProductToBdProvider, deleteProductFromBdProvider);
  }

  public static PodcastDetailViewModel newInstance(Navigator navigator,
      SavedStateHandle savedStateHandle, ObserveBookmarkUseCase observeBookmarkUseCase,
      ObserveDownloadUseCase observeDownloadUseCase, BatchTrackingUseCase fmmBatchTracking,
      GetSkeletonCacheUseCase getSkeletonCacheUseCase, FileManager fileManager,
      PianoTrackingUseCase fmmTracking, SaveTempProgramUseCase saveTempProgramUseCase,
      GetPodcastListUseCase getProductListUseCase, DownloadFileRepository downloadFileRepository,
      FmmInfo fmmInfo, AppPreference appPreference, FacebookTrackingUseCase facebookTrack,
      PlaybackConnection playbackConnection, AddLastPlay addLastPlay,
      AddProductToBd addProductToBd, DeleteProductFromBd deleteProductFromBd) {
    // No null checks are done here; each value reaches the view model exactly as it was passed in.
    return new PodcastDetailViewModel(navigator, savedStateHandle, observeBookmarkUseCase, observeDownloadUseCase, fmmBatchTracking, getSkeletonCacheUseCase, fileManager, fmmTracking, saveTempProgramUseCase, getProductListUseCase, downloadFileRepository, fmmInfo, appPreference, facebookTrack, playbackConnection, addLastPlay, addProductToBd, deleteProductFromBd);
  }
}
