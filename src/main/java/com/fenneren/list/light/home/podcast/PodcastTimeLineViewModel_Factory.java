/*
 * Builds PodcastTimeLineViewModel instances for Dagger by holding one javax.inject Provider for
 * each of the eleven constructor dependencies and resolving them only when get() runs. The
 * constructor and create() just store the providers. get() calls every provider once, in parameter
 * order, and passes the results to newInstance, which calls the view model constructor. Each get()
 * call therefore returns a new view model, wired to whatever the providers hand back at that
 * moment. newInstance can also be called on its own with ready-made dependencies, bypassing the
 * providers.
 */
package com.fenneren.list.light.home.podcast;

import androidx.lifecycle.SavedStateHandle;

import com.fenneren.app.Navigator;
import com.fenneren.audio.player.PlaybackConnection;
import com.fenneren.base.FmmInfo;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.product.audio.AudioStoreRepository;
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase;
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase;
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PodcastTimeLineViewModel_Factory implements Factory<PodcastTimeLineViewModel> {
  private final Provider<Navigator> navigatorProvider;

  /**
   * Despite the name, this supplies the BatchTrackingUseCase that becomes the second constructor
   * argument.
   */
  private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  /**
   * Supplies the PianoTrackingUseCase, the fourth constructor argument, not the batch tracker
   * above.
   */
  private final Provider<PianoTrackingUseCase> fmmTrackingProvider;

  private final Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider;

  private final Provider<PlaybackConnection> playbackConnectionProvider;

  private final Provider<FmmInfo> fmmInfoProvider;

  private final Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider;

  /**
   * Named for a media manager but typed to supply AudioStoreRepository, which fills the repository
   * parameter of newInstance.
   */
  private final Provider<AudioStoreRepository> audioMediaManagerProvider;

  private final Provider<AppPreference> preferenceProvider;

  private final Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider;

  public PodcastTimeLineViewModel_Factory(Provider<Navigator> navigatorProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<AppPreference> preferenceProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    // Only references are kept here; no provider is asked for a value until get(), so building the
    // factory creates no dependencies.
    this.navigatorProvider = navigatorProvider;
    this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.fmmTrackingProvider = fmmTrackingProvider;
    this.getSkeletonCacheUseCaseProvider = getSkeletonCacheUseCaseProvider;
    this.playbackConnectionProvider = playbackConnectionProvider;
    this.fmmInfoProvider = fmmInfoProvider;
    this.getCarrouselUseCaseProvider = getCarrouselUseCaseProvider;
    this.audioMediaManagerProvider = audioMediaManagerProvider;
    this.preferenceProvider = preferenceProvider;
    this.saveTempProgramUseCaseProvider = saveTempProgramUseCaseProvider;
  }

  @Override
  public PodcastTimeLineViewModel get() {
    // Arguments must follow newInstance's parameter order: navigator, batch tracking, saved state,
    // piano tracking, skeleton cache, playback, info, carrousel, repository, preference, temp
    // program. All eleven types differ, so a swapped pair fails to compile instead of miswiring.
    return newInstance(navigatorProvider.get(), fmmBatchTrackingProvider.get(),
        savedStateHandleProvider.get(), fmmTrackingProvider.get(), getSkeletonCacheUseCaseProvider.get(), playbackConnectionProvider.get(), fmmInfoProvider.get(), getCarrouselUseCaseProvider.get(), audioMediaManagerProvider.get(), preferenceProvider.get(), saveTempProgramUseCaseProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same parameter order; it does nothing beyond
   * calling it.
   */
  public static PodcastTimeLineViewModel_Factory create(Provider<Navigator> navigatorProvider,
      Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<PianoTrackingUseCase> fmmTrackingProvider,
      Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider,
      Provider<PlaybackConnection> playbackConnectionProvider, Provider<FmmInfo> fmmInfoProvider,
      Provider<GetCarrouselUseCase> getCarrouselUseCaseProvider,
      Provider<AudioStoreRepository> audioMediaManagerProvider,
      Provider<AppPreference> preferenceProvider,
      Provider<SaveTempProgramUseCase> saveTempProgramUseCaseProvider) {
    return new PodcastTimeLineViewModel_Factory(navigatorProvider, fmmBatchTrackingProvider, savedStateHandleProvider, fmmTrackingProvider, getSkeletonCacheUseCaseProvider, playbackConnectionProvider, fmmInfoProvider, getCarrouselUseCaseProvider, audioMediaManagerProvider, preferenceProvider, saveTempProgramUseCaseProvider);
  }

  /**
   * Short parameter names mirror the type initials, for example btuc for BatchTrackingUseCase and
   * stpuc for SaveTempProgramUseCase.
   */
  public static PodcastTimeLineViewModel newInstance(Navigator navigator,
      BatchTrackingUseCase btuc, SavedStateHandle handle, PianoTrackingUseCase ptuc,
      GetSkeletonCacheUseCase gscuc, PlaybackConnection connection, FmmInfo info,
      GetCarrouselUseCase gcuc, AudioStoreRepository repository, AppPreference preference,
      SaveTempProgramUseCase stpuc) {
    return new PodcastTimeLineViewModel(navigator, btuc, handle, ptuc, gscuc, connection, info, gcuc, repository, preference, stpuc);
  }
}
