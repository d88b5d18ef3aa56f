/*
 * Builds PodcastGridViewModel instances for Dagger from five providers, one for each constructor
 * argument. The constructor, or the static create, stores the providers. Each get() call asks
 * every provider for a value in constructor order and passes the results to newInstance, which
 * calls the view model constructor. Callers that already hold the five objects can call
 * newInstance directly and skip the providers.
 */
package com.fenneren.list.light.detail.grid;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.base.FmmInfo;
import com.fenneren.domain.usecase.provider.GetProductListUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastGridViewModel_Factory implements Factory<PodcastGridViewModel> {
  /**
   * Each provider is kept for the factory's lifetime and read only inside get(), so whether a view
   * model gets a shared or a new dependency depends on that provider's scope.
   */
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<FmmInfo> appInfoHandlerProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<GetProductListUseCase> getProductListUseCaseProvider;

  public PodcastGridViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FmmInfo> appInfoHandlerProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetProductListUseCase> getProductListUseCaseProvider) {
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appInfoHandlerProvider = appInfoHandlerProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.getProductListUseCaseProvider = getProductListUseCaseProvider;
  }

  @Override
  public PodcastGridViewModel get() {
    // The five .get() calls are evaluated left to right before the view model exists, so if one
    // provider throws, no view model is built. Every parameter type is distinct, so arguments in
    // the wrong order fail to compile.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), appInfoHandlerProvider.get(), fmmBatchTrackingProvider.get(), getProductListUseCaseProvider.get());
  }

  public static PodcastGridViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<FmmInfo> appInfoHandlerProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetProductListUseCase> getProductListUseCaseProvider) {
    // Same result as calling the constructor.
    return new PodcastGridViewModel_Factory(navigatorProvider, savedStateHandleProvider, appInfoHandlerProvider, fmmBatchTrackingProvider, getProductListUseCaseProvider);
  }

  public static PodcastGridViewModel newInstance(Navigator navigator,
      SavedStateHandle savedStateHandle, FmmInfo appInfoHandler,
      BatchTrackingUseCase fmmBatchTracking, GetProductListUseCase getProductListUseCase) {
    return new PodcastGridViewModel(navigator, savedStateHandle, appInfoHandler, fmmBatchTracking, getProductListUseCase);
  }
}
