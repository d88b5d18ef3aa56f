/*
 * Builds ThematicDecryptViewModel instances for dependency injection by storing one Provider per
 * constructor dependency and resolving them only on request. get() pulls a value from each of the
 * six providers in constructor-parameter order and hands them to newInstance(), which calls the
 * view model constructor. Nothing is cached, so each get() returns a new view model. create() and
 * the public constructor are interchangeable ways to build the factory.
 */
package com.fenneren.list.light.detail.thematic;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.base.FmmInfo;
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase;
import com.fenneren.domain.usecase.provider.GetMultiGridListUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThematicDecryptViewModel_Factory implements Factory<ThematicDecryptViewModel> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<GetMultiGridListUseCase> getMultiGridListUseCaseProvider;

  private final Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider;

  /**
   * Supplies the FmmInfo that is passed as the last argument, appInfo, because arguments go by
   * position.
   */
  private final Provider<FmmInfo> appInfoProvider;

  public ThematicDecryptViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetMultiGridListUseCase> getMultiGridListUseCaseProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider,
      Provider<FmmInfo> appInfoProvider) {
    this.navigatorProvider = navigatorProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.getMultiGridListUseCaseProvider = getMultiGridListUseCaseProvider;
    this.getCarrouselUseCaseProvider = getCarrouselUseCaseProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public ThematicDecryptViewModel get() {
    // All six providers are queried again on every call. An exception from any of them aborts
    // creation before the view model constructor runs.
    return newInstance(navigatorProvider.get(), savedStateHandleProvider.get(), fmmBatchTrackingProvider.get(), getMultiGridListUseCaseProvider.get(), getCarrouselUseCaseProvider.get(), appInfoProvider.get());
  }

  public static ThematicDecryptViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetMultiGridListUseCase> getMultiGridListUseCaseProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider,
      Provider<FmmInfo> appInfoProvider) {
    return new ThematicDecryptViewModel_Factory(navigatorProvider, savedStateHandleProvider, fmmBatchTrackingProvider, getMultiGridListUseCaseProvider, getCarrouselUseCaseProvider, appInfoProvider);
  }

  /**
   * Takes already-resolved values and skips the providers. The parameter order must match the
   * ThematicDecryptViewModel constructor.
   */
  public static ThematicDecryptViewModel newInstance(Navigator navigator,
      SavedStateHandle savedStateHandle, BatchTrackingUseCase fmmBatchTracking,
      GetMultiGridListUseCase getMultiGridListUseCase, GetCarrouselUseCase getCarrouselUseCase,
      FmmInfo appInfo) {
    return new ThematicDecryptViewModel(navigator, savedStateHandle, fmmBatchTracking, getMultiGridListUseCase, getCarrouselUseCase, appInfo);
  }
}
