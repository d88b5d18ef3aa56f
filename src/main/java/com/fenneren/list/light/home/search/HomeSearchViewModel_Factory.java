/*
 * Creates HomeSearchViewModel instances for Dagger from five providers stored at construction.
 * get() reads every provider once per call and passes the results to newInstance, which invokes
 * the view model constructor, so each call yields a new view model. create() is a static
 * equivalent of the constructor. newInstance lets callers supply dependencies directly without
 * providers.
 */
package com.fenneren.list.light.home.search;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.base.FmmInfo;
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeSearchViewModel_Factory implements Factory<HomeSearchViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider;

  public HomeSearchViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider) {
    // Only provider references are stored; nothing is resolved until get() runs.
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.getCarrouselUseCaseProvider = getCarrouselUseCaseProvider;
  }

  @Override
  public HomeSearchViewModel get() {
    // Order must match newInstance: navigator, saved state, batch tracking, info, carrousel. All
    // five types differ, so a swap fails to compile.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), fmmBatchTrackingProvider.get(), fmmInfoProvider.get(), getCarrouselUseCaseProvider.get());
  }

  public static HomeSearchViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider) {
    return new HomeSearchViewModel_Factory(navigatorProvider, savedStateHandleProvider, fmmBatchTrackingProvider, fmmInfoProvider, getCarrouselUseCaseProvider);
  }

  /**
   * btuc is the BatchTrackingUseCase and gcuc the GetCarrouselUseCase, named by their type
   * initials.
   */
  public static HomeSearchViewModel newInstance(Navigator navigator, SavedStateHandle handle,
      BatchTrackingUseCase btuc, FmmInfo info, GetCarrouselUseCase gcuc) {
    return new HomeSearchViewModel(navigator, handle, btuc, info, gcuc);
  }
}
