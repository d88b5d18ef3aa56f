/*
 * Builds LibraryViewModel instances by holding a Provider for each of the seven constructor
 * dependencies and resolving all of them on every get call. The framework obtains the factory
 * through create and then calls get for each request. get passes the resolved values to
 * newInstance, the single place the constructor is called. The argument order must match the view
 * model constructor in get, create and newInstance.
 */
package com.fenneren.list.light.home.library;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.base.FmmInfo;
import com.fenneren.domain.usecase.observer.ObserveBookmarkUseCase;
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase;
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LibraryViewModel_Factory implements Factory<LibraryViewModel> {
  // Providers are read only in get, so their own scoping decides whether two view models share a
  // dependency.
  private final Provider<Navigator> navigatorProvider;

  // Supplied by Hilt's ViewModelComponent, so each LibraryViewModel gets the handle tied to its
  // own saved state.
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider;

  private final Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider;

  // Stores the providers without resolving them, so creating the factory never triggers dependency
  // creation.
  public LibraryViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<FmmInfo> fmmInfoProvider, Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.observeBookmarkUseCaseProvider = observeBookmarkUseCaseProvider;
    this.observeDownloadUseCaseProvider = observeDownloadUseCaseProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.getCarrouselUseCaseProvider = getCarrouselUseCaseProvider;
  }

  @Override
  public LibraryViewModel get() {
    // Resolves the seven providers from left to right; a failing provider aborts the call before
    // the constructor runs, and each successful call returns a new instance.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), observeBookmarkUseCaseProvider.get(), observeDownloadUseCaseProvider.get(), fmmBatchTrackingProvider.get(), fmmInfoProvider.get(), getCarrouselUseCaseProvider.get());
  }

  public static LibraryViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ObserveBookmarkUseCase> observeBookmarkUseCaseProvider,
      Provider<ObserveDownloadUseCase> observeDownloadUseCaseProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<FmmInfo> fmmInfoProvider, Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider) {
    // Returns a new factory on each call and caches nothing here.
    return new LibraryViewModel_Factory(navigatorProvider, savedStateHandleProvider, observeBookmarkUseCaseProvider, observeDownloadUseCaseProvider, fmmBatchTrackingProvider, fmmInfoProvider, getCarrouselUseCaseProvider);
  }

  public static LibraryViewModel newInstance(Navigator navigator, SavedStateHandle savedStateHandle,
      ObserveBookmarkUseCase observeBookmarkUseCase,
      ObserveDownloadUseCase observeDownloadUseCase, BatchTrackingUseCase fmmBatchTracking,
      FmmInfo fmmInfo, GetCarrouselUseCase getCarrouselUseCase) {
    // Direct construction path for callers that already hold the resolved dependencies.
    return new LibraryViewModel(navigator, savedStateHandle, observeBookmarkUseCase, observeDownloadUseCase, fmmBatchTracking, fmmInfo, getCarrouselUseCase);
  }
}
