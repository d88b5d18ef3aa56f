/*
 * Creates ShowsSearchViewModel instances for Dagger from seven providers kept since construction.
 * get() asks every provider for a value once per call and feeds the results to newInstance, which
 * calls the view model constructor, so each call produces a new view model. create() is a static
 * equivalent of the constructor. newInstance accepts ready dependencies directly and skips the
 * providers.
 */
package com.fenneren.list.light.home.search.search;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.usecase.provider.GetByIpartialUseCase;
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShowsSearchViewModel_Factory implements Factory<ShowsSearchViewModel> {
  /**
   * Named for show search but typed to supply GetByIpartialUseCase, the first constructor
   * argument.
   */
  private final Provider<GetByIpartialUseCase> showSearchUseCaseProvider;

  private final Provider<AppPreference> preferenceProvider;

  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<Navigator> navigatorProvider;

  /**
   * Supplies the BatchTrackingUseCase passed fifth to the constructor.
   */
  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public ShowsSearchViewModel_Factory(Provider<GetByIpartialUseCase> showSearchUseCaseProvider,
      Provider<AppPreference> preferenceProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    // Only the references are stored; no dependency is built until get() runs.
    this.showSearchUseCaseProvider = showSearchUseCaseProvider;
    this.preferenceProvider = preferenceProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.navigatorProvider = navigatorProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.getSkeletonCacheUseCaseProvider = getSkeletonCacheUseCaseProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public ShowsSearchViewModel get() {
    // Arguments follow newInstance's order: partial-lookup use case, preference, info, navigator,
    // batch tracking, skeleton cache, saved state. Every type differs, so a misordering fails to
    // compile rather than miswiring.
    return newInstance(showSearchUseCaseProvider.get(), preferenceProvider.get(), fmmInfoProvider.get(), navigatorProvider.get(), fmmBatchTrackingProvider.get(), getSkeletonCacheUseCaseProvider.get(), savedStateHandleProvider.get());
  }

  /**
   * Static counterpart of the constructor with identical parameters; it adds no behavior.
   */
  public static ShowsSearchViewModel_Factory create(
      Provider<GetByIpartialUseCase> showSearchUseCaseProvider,
      Provider<AppPreference> preferenceProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<Navigator> navigatorProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new ShowsSearchViewModel_Factory(showSearchUseCaseProvider, preferenceProvider, fmmInfoProvider, navigatorProvider, fmmBatchTrackingProvider, getSkeletonCacheUseCaseProvider, savedStateHandleProvider);
  }

  /**
   * gbiuc, btuc and gscuc are type initials for GetByIpartialUseCase, BatchTrackingUseCase and
   * GetSkeletonCacheUseCase.
   */
  public static ShowsSearchViewModel newInstance(GetByIpartialUseCase gbiuc,
      AppPreference preference, FmmInfo info, Navigator navigator, BatchTrackingUseCase btuc,
      GetSkeletonCacheUseCase gscuc, SavedStateHandle handle) {
    return new ShowsSearchViewModel(gbiuc, preference, info, navigator, btuc, gscuc, handle);
  }
}
