/*
 * Dagger members injector that fills the dependency fields of an already-constructed HomeActivity,
 * since an activity is created by Android rather than by the dependency graph. The constructor and
 * create only store eight providers. Nothing is resolved until injectMembers runs. injectMembers
 * then pulls one value from each provider and passes it to a matching static inject method, which
 * assigns it straight onto the activity's field. Because those methods write the fields directly,
 * the receiving fields in HomeActivity must stay non-private and visible from this package.
 */
package com.norderio.androidapp.home;

import com.fenneren.ads.AdsManager;
import com.fenneren.base.util.AppPreference;
import com.fenneren.domain.repository.tracking.PrivacyManager;
import com.fenneren.domain.usecase.interactors.DeleteDownload;
import com.fenneren.domain.usecase.interactors.UpdateDownload;
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase;
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase;
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds one provider per injected field. The field order here differs from the constructor's
 * parameter order, which has no effect because each field is assigned by name.
 */
public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<AdsManager> adsManagerProvider;
    private final Provider<BatchTrackingUseCase> fmmBatchTrackingProvider;
    private final Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider;
    private final Provider<PianoTrackingUseCase> pianoTrackingUseCaseProvider;
    private final Provider<DeleteDownload> deleteDownloadProvider;
    private final Provider<UpdateDownload> updateDownloadProvider;
    private final Provider<AppPreference> preferencesManagerProvider;
    private final Provider<PrivacyManager> privacyProvider;

    /**
     * Each call resolves every provider again with get(). Whether the activity shares an instance
     * or gets a new one therefore depends on how each provider is scoped. Providers are resolved
     * in the order written here, so if one throws, the fields assigned before it are already set
     * and the later ones are not.
     */
    @Override
    public void injectMembers(HomeActivity homeActivity) {
        injectPrivacy(homeActivity, privacyProvider.get());
        injectGetSkeletonCacheUseCase(homeActivity, getSkeletonCacheUseCaseProvider.get());
        injectPreferencesManager(homeActivity, preferencesManagerProvider.get());
        injectAdsManager(homeActivity, adsManagerProvider.get());
        injectFmmBatchTracking(homeActivity, fmmBatchTrackingProvider.get());
        injectUpdateDownload(homeActivity,updateDownloadProvider.get());
        injectDeleteDownload(homeActivity,deleteDownloadProvider.get());
        injectPianoTrackingUseCase(homeActivity, pianoTrackingUseCaseProvider.get());
    }

    /**
     * The parameter order must match the order used by create, which forwards its arguments
     * positionally. All eight provider types differ, so a mismatched order fails to compile rather
     * than silently swapping values.
     */
    public HomeActivity_MembersInjector(Provider<PrivacyManager> privacyProvider, Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider, Provider<AppPreference> preferencesManagerProvider, Provider<AdsManager> adsManagerProvider, Provider<BatchTrackingUseCase> fmmBatchTrackingProvider,Provider<UpdateDownload> updateDownloadProvider, Provider<DeleteDownload> deleteDownloadProvider, Provider<PianoTrackingUseCase> pianoTrackingUseCaseProvider) {
        this.privacyProvider = privacyProvider;
        this.getSkeletonCacheUseCaseProvider = getSkeletonCacheUseCaseProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.adsManagerProvider = adsManagerProvider;
        this.fmmBatchTrackingProvider = fmmBatchTrackingProvider;
        this.updateDownloadProvider = updateDownloadProvider;
        this.deleteDownloadProvider = deleteDownloadProvider;
        this.pianoTrackingUseCaseProvider = pianoTrackingUseCaseProvider;
    }

    public static MembersInjector<HomeActivity> create(Provider<PrivacyManager> privacyProvider, Provider<GetSkeletonCacheUseCase> getSkeletonCacheUseCaseProvider, Provider<AppPreference> preferencesManagerProvider, Provider<AdsManager> adsManagerProvider, Provider<BatchTrackingUseCase> fmmBatchTrackingProvider, Provider<UpdateDownload> updateDownloadProvider, Provider<DeleteDownload> deleteDownloadProvider, Provider<PianoTrackingUseCase> pianoTrackingUseCaseProvider) {
        return new HomeActivity_MembersInjector(privacyProvider, getSkeletonCacheUseCaseProvider, preferencesManagerProvider, adsManagerProvider, fmmBatchTrackingProvider, updateDownloadProvider, deleteDownloadProvider,pianoTrackingUseCaseProvider);
    }

    /**
     * Exposed statically so a single field can be set without a full injectMembers pass. The value
     * is assigned as given, without any null check.
     */
    public static void injectPrivacy(HomeActivity homeActivity, PrivacyManager privacyManager) {
        homeActivity.privacy = privacyManager;
    }

    public static void injectGetSkeletonCacheUseCase(HomeActivity homeActivity, GetSkeletonCacheUseCase getSkeletonCacheUseCase) {
        homeActivity.getSkeletonCacheUseCase = getSkeletonCacheUseCase;
    }

    public static void injectPreferencesManager(HomeActivity homeActivity, AppPreference appPreference) {
        homeActivity.preferencesManager = appPreference;
    }

    public static void injectAdsManager(HomeActivity homeActivity, AdsManager adsManager) {
        homeActivity.adsManager = adsManager;
    }

    public static void injectFmmBatchTracking(HomeActivity homeActivity, BatchTrackingUseCase batchTrackingUseCase) {
        homeActivity.fmmBatchTracking = batchTrackingUseCase;
    }

    /**
     * Assigns the download-update use case, and the next method assigns the download-delete one.
     * Both are resolved near the end of injectMembers, after the ads and batch tracking
     * dependencies.
     */
    public static void injectUpdateDownload(HomeActivity instance, UpdateDownload updateDownload) {
        instance.updateDownload = updateDownload;
    }

    public static void injectDeleteDownload(HomeActivity instance, DeleteDownload deleteDownload) {
        instance.deleteDownload = deleteDownload;
    }

    /**
     * Last assignment performed by injectMembers, so this field is set only if every earlier
     * provider returned without throwing.
     */
    public static void injectPianoTrackingUseCase(HomeActivity homeActivity, PianoTrackingUseCase pianoTrackingUseCase) {
        homeActivity.pianoTrackingUseCase = pianoTrackingUseCase;
    }
}
