/*
 * Drives a podcast timeline screen built from carousels passed as navigation arguments. At
 * creation it seeds one response slot per carousel, asks GetCarrouselUseCase to fetch them, and
 * reads the cached skeleton for the list of languages. uiState combines the use case's result flow
 * with languages, loading, messages and player state. Each result is written into its matching
 * slot, and the playing item in the live_audio or une-p carousel is flagged. The other methods
 * turn screen actions into tracking events, player queue changes and navigator routes, several of
 * them prefixed with the deeplink argument.
 */
package com.fenneren.list.light.home.podcast

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.combine
import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.app.navigation.PodcastGridListNavigation
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.SettingsNavigation
import com.fenneren.app.navigation.TagVerticalNavigation
import com.fenneren.app.navigation.ThematicDecryptNavigation
import com.fenneren.app.navigation.TimeNavigation
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.Carousel
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.extension.decodeUrl
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.toAudio
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.domain.usecase.tracking.toEditionTrackingItem
import com.fenneren.domain.usecase.tracking.toTrackingItem
import com.fenneren.list.light.base.LightViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * navigator and fmmBatchTracking are passed on to LightViewModel. The navigator, trackBatch,
 * goToRoute, loadingCounter and uiMessageManager members used below are inherited from it.
 */
class PodcastTimeLineViewModel @Inject constructor(
    navigator: Navigator,
    fmmBatchTracking: BatchTrackingUseCase,
    savedStateHandle: SavedStateHandle,
    private val fmmTracking: PianoTrackingUseCase,
    private val getSkeletonCacheUseCase: GetSkeletonCacheUseCase,
    private val playbackConnection: PlaybackConnection,
    private val fmmInfo: FmmInfo,
    private val getCarrouselUseCase: GetCarrouselUseCase,
    private val audioMediaManager: AudioStoreRepository,
    private val preference: AppPreference,
    private val saveTempProgramUseCase: SaveTempProgramUseCase
) : LightViewModel(
    navigator,
    fmmBatchTracking
) {
    /**
     * Navigation arguments are read once at construction. Each falls back to an empty list or an
     * empty string when its key is absent, so later code never handles null.
     */
    private val carrouselList: List<Carousel> = savedStateHandle.get<List<Carousel>>("carrouselArray") ?: listOf()
    private val screenType: String = savedStateHandle.get<String>("type") ?: ""
    /**
     * The title arrives URL-encoded and is decoded before it is used as the album name for queued
     * audio.
     */
    private val screenTitle: String =
        savedStateHandle.get<String>("title")?.decodeUrl() ?: ""
    private val deeplink: String = savedStateHandle.get<String>("deeplink") ?: ""
    /**
     * This is the lowercased skeleton language code, which defaults to "fr" when no skeleton is
     * cached. Only getRouteByLanguage reads it.
     */
    private val appLanguage: String = getSkeletonCacheUseCase.invoke()?.code?.lowercase() ?: "fr"
    /**
     * Holds one mutable slot per carousel, filled in init and updated in place by uiState. This
     * same list instance is exposed in every emitted UI state.
     */
    private val podcastResponseList: MutableList<CarrouselCallPodcastResponse> = mutableListOf()
    /**
     * Holds (code, name) pairs filled by getSkeletonCache. It stays an empty list when the
     * skeleton or its burger menu has no languages.
     */
    private val languages = MutableStateFlow<List<Pair<String, String>>>(emptyList())
    
    /**
     * Recomputes playState only for the first carousel whose type is live_audio or une-p. Other
     * carousels keep their current state.
     */
    private fun updateStatePlaying(nowPlaying: MediaMetadataCompat, playbackState: PlaybackStateCompat) {
        val album = podcastResponseList.firstOrNull { it.type == "live_audio" || it.type == "une-p" }
        // Every item of that carousel is reset first, so a previously playing item loses its flag
        // when the track changes.
        album?.response?.forEach { it.playState = PlayState.NONE }
        val programis = podcastResponseList.firstOrNull { it.type == "live_audio" || it.type == "une-p" }
        // The current track is matched by title, not by id, so when two items share a title only
        // the first one is flagged.
        val item = programis?.response?.firstOrNull { nowPlaying.toProduct().title == it.title }
        // PLAYING is set only while the player is playing or buffering, and any other state gives
        // NONE. When no title matches, item is null and nothing is set.
        item?.playState = if ((playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING) && nowPlaying.toProduct().title == item?.title) PlayState.PLAYING else PlayState.NONE
    }

    /**
     * For example, appLanguage "ro" gives "direct", while "fr" or any other code gives "podcasts".
     */
    private fun getRouteByLanguage(): String = if (appLanguage == "ro") DIRECT_ROUTE else NESTED_ROUTE
    
    /**
     * Publishes the language list as a side effect, which uiState picks up through the languages
     * flow.
     */
    private fun getSkeletonCache(): Skeleton? {
        val skeleton = getSkeletonCacheUseCase.invoke()
        languages.value = skeleton?.homeSection?.menuBurger?.availableLanguage?.map { i -> Pair(i.code, i.name) } ?: emptyList()
        return skeleton
    }
    
    /**
     * Only launches the fetch. Results are not returned here but emitted through
     * getCarrouselUseCase.flow, which uiState collects.
     */
    internal fun loadData() {
        viewModelScope.launch {
            getCarrouselUseCase(
                GetCarrouselUseCase.Param(
                fmmInfo.appInfo.apiToken,
                carrouselList
            ))
        }
        // Runs as soon as the coroutine is launched, without waiting for the fetch to finish. It
        // pairs with the addLoader launched in init.
        loadingCounter.removeLoader()
    }

    /**
     * Returns null and does nothing when no media controller is connected.
     */
    internal fun playPause(): Unit? {
        return playbackConnection.mediaController?.let {
            it.playPause()
        }
    }
    /**
     * Replaces the queue with the whole list, tagged with the screen title, then plays the album
     * named by the first product's emissionName. That name is empty if the list is empty.
     */
    internal fun playListItem(product: List<Product>, id: Int) {
        addMediaItem(product, screenTitle)
        playbackConnection.playAlbum(product.firstOrNull()?.emissionName ?: "", id)
    }
    internal fun navigateToSettings() {
        trackBatch("visited_service", "parametres")
        navigator.navigate(
            SettingsNavigation.createRoute(getRouteByLanguage()),
        )
    }
    /**
     * This overload forwards a Batch opt-in value. Both overloads send the carrousel_explore batch
     * event with the title before navigating.
     */
    internal fun navigateToPodcastDetail(guid: String, readingType: String, title: String, batchOptInt: String) {
        trackBatch("carrousel_explore", title)
        navigator.navigate(
            PodcastProgramDetailNavigation.createRoute(
                deeplink,
                guid,
                readingType,
                batchOptIn = batchOptInt,
            )
        )
    }
    internal fun navigateToPodcastDetail(
        guid: String,
        readingType: String,
        title: String,
        headerImage: String,
        intro: String,
        carrouselName: String
    ) {
        trackBatch("carrousel_explore", title)
        navigator.navigate(
            PodcastProgramDetailNavigation.createRoute(
                deeplink,
                guid,
                readingType,
                carrouselName,
                headerImage,
                intro,
                title = title
            )
        )
    }
    /**
     * Sends a batch event and a page.display event, then routes by type. "single" opens the grid
     * list by guid and title, and any other type opens the thematic decrypt screen under the
     * deeplink.
     */
    internal fun navigateToThematicDecrypt(guid: String, title: String, type: String) {
        trackBatch("thematic_explore", title)
        fmmTracking.sendPageDisplayEvent("page.display", title.toTrackingItem())
        if(type == "single") {
            navigator.navigate(
                PodcastGridListNavigation.createRoute(guid, title)
            )
        } else {
            navigator.navigate(
                ThematicDecryptNavigation.createRoute(deeplink, guid, title)
            )
        }
    }
    /**
     * The queue is replaced with mediaItems and the product is saved as the temporary program
     * before the player bottom sheet route is pushed.
     */
    internal fun navButtonSheet(product: Product, mediaItems: List<Product>) {
        fmmTracking.sendPageDisplayEvent("page.display", product.toEditionTrackingItem())
        addMediaItem(mediaItems, screenTitle)
        saveTempProgramUseCase.save(product)
        navigator.navigate(
            PlayerBottomSheetNavigation.createRoute()
        )
    }
    internal fun navigateToEditionList(guid: String, title: String, type: String, trackingCodePush: String) {
        navigator.navigate(
            TimeNavigation.createRoute(
                deeplink,
                guid,
                title,
                type,
                trackingCodePush
            )
        )
    }
    internal fun navigateToTagVertical(guid: String, type: String) {
        navigator.navigate(
            TagVerticalNavigation.createRoute(deeplink, guid, type)
        )
    }
    /**
     * Each product is converted to audio and stamped with albumName before the whole list is
     * handed to setMediaItems.
     */
    private fun addMediaItem(productList: List<Product>, albumName: String) {
        audioMediaManager.setMediaItems(productList.map { it.toAudio().apply { albumAlbum = albumName } })
    }
    /**
     * Adds the single item with addMediaItems rather than replacing the queue, then starts playing
     * it.
     */
    internal fun playSingleItem(product: Product) {
        setMediaItem(product)
        playbackConnection.playAudio(product.toAudio())
    }
    private fun setMediaItem(product: Product) {
        audioMediaManager.addMediaItems(product.toAudio())
    }

    /**
     * The batch event is always sent. The page.display event is sent only when the cached skeleton
     * has a burger menu that converts to a tracking item.
     */
    internal fun trackSettings() {
        trackBatch("visited_service", "parametres")
        getSkeletonCacheUseCase.invoke()?.homeSection?.menuBurger?.toTrackingItem()?.let {
            fmmTracking.sendPageDisplayEvent("page.display", it)
        }
    }

    /**
     * Returns to the route named by the type argument, which is an empty string when that argument
     * was missing.
     */
    internal fun backHandle() = goToRoute(screenType)

    internal fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        fmmTracking.sendPageDisplayEvent(eventName, trackingItem)
    }
    
    /**
     * Re-runs whenever any of the six flows emits. Upstream collection starts with the first
     * subscriber and stops 5 seconds after the last one leaves. Until the first combined value,
     * the default PodcastTimeLineUiState is exposed.
     */
    val uiState: StateFlow<PodcastTimeLineUiState> = combine(
        languages,
        getCarrouselUseCase.flow,
        loadingCounter.observable,
        uiMessageManager.message,
        playbackConnection.playbackState, 
        playbackConnection.nowPlaying
    ) { languages, result, loadingState, message, p, n ->
        podcastResponseList.firstOrNull {
            it.type == result.type && it.title == result.title
        }?.response = (result.response)
        // Play state is recomputed on every emission, including ones triggered only by a new
        // carousel result.
        updateStatePlaying(n, p)
        // The toolbar is shown only when the type argument is exactly "podcast".
        PodcastTimeLineUiState(
            showToolbar = screenType == "podcast",
            carrouselList = podcastResponseList,
            languageUiModel = LanguageUiModel(languages, preference.appLanguage),
            isLoading = loadingState,
            uiMessage = message,
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        initialValue = PodcastTimeLineUiState()
    )
    
    /**
     * Property initializers above, including uiState, run before this block. uiState starts
     * collecting only once subscribed, so the slots are seeded before it first combines.
     */
    init {
        podcastResponseList.clear()
        // Creates one slot per navigation carousel, built from its title and typeByApp, in the
        // order they were received.
        podcastResponseList.addAll(carrouselList.map { CarrouselCallPodcastResponse(it.title, it.typeByApp) })
        viewModelScope.launch {
            loadingCounter.addLoader()
        }
        loadData()
        // Called here for its side effect of filling the languages flow.
        getSkeletonCache()
        navigator.loadDeeplink()
    }
    
    companion object {
        /**
         * These are the route arguments for SettingsNavigation, chosen by getRouteByLanguage.
         */
        const val DIRECT_ROUTE = "direct"
        const val NESTED_ROUTE = "podcasts"
    }
}
