/*
 * Drives the time-list screen from navigation arguments held in SavedStateHandle. It exposes a
 * cached paged product flow backed by TimeListDataSource, and merges UI messages, the loading
 * counter and successfully downloaded editions into one UI state. User actions download or delete
 * editions, share, open the player bottom sheet or play an item, and send Piano and batch tracking
 * events. Before opening the player or playing, the current product list is loaded into the audio
 * store as an album named after the screen title.
 */
package com.fenneren.list.light.detail.time

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.fenneren.app.Constants
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.extension.decodeUrl
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.toAudio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetProductWithCarrouselUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.domain.usecase.tracking.toEditionTrackingItem
import com.fenneren.list.light.base.LightViewModel
import com.fenneren.list.light.detail.download.toDownload
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TimeListViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    appInfoHandler: FmmInfo,
    fmmBatchTracking: BatchTrackingUseCase,
    observeDownloadUseCase: ObserveDownloadUseCase,
    getProductWithCarrouselUseCase: GetProductWithCarrouselUseCase,
    private val fmmTracking: PianoTrackingUseCase,
    private val appPreference: AppPreference,
    private val downloadFileRepository: DownloadFileRepository,
    private val audioMediaManager: AudioStoreRepository,
    private val playbackConnection: PlaybackConnection,
    private val saveTempProgramUseCase: SaveTempProgramUseCase,
) : LightViewModel(navigator, fmmBatchTracking) {

    /**
     * Missing arguments fall back to empty strings, so the guid handed to the data source is never
     * null here.
     */
    private val listGuid: String = savedStateHandle["guid"] ?: ""
    /**
     * The title arrives URL-encoded and is decoded once. It serves both as the displayed title and
     * as the album name for playback.
     */
    private val screenTitle: String = savedStateHandle.get<String>("title")?.decodeUrl() ?: ""
    private val trackingCodePush: String = savedStateHandle["trackingCodePush"] ?: ""
    private val screenType: String = savedStateHandle["type"] ?: ""

    val nowPlaying: StateFlow<MediaMetadataCompat?> = playbackConnection.nowPlaying
    val playbackState: StateFlow<PlaybackStateCompat?> = playbackConnection.playbackState

    /**
     * pageSize 15 with prefetchDistance 5 makes Paging ask for the next page when scrolling comes
     * within 5 items of the loaded end. cachedIn keeps loaded pages for collectors for as long as
     * viewModelScope lives.
     */
    val listData: Flow<PagingData<Product>> =
        Pager(
            PagingConfig(
                pageSize = 15,
                prefetchDistance = 5
            )
        ) {
            // The factory builds a fresh data source for every Paging generation, because a
            // PagingSource cannot be reused after invalidation. The API token is read each time a
            // source is created.
            TimeListDataSource(
                getProductWithCarrouselUseCase,
                listGuid,
                appInfoHandler.appInfo.apiToken
            )
        }.flow.cachedIn(viewModelScope)

    /**
     * Rebuilt whenever any of the three sources emits. WhileSubscribed(5_000) keeps the upstream
     * running for 5 seconds after the last collector leaves, so a short gap such as a rotation
     * does not restart it. The empty TimeListUiState is shown until the first combined value.
     */
    val uiState: StateFlow<TimeListUiState> =
        combine(
            uiMessageManager.message,
            loadingCounter.observable,
            observeDownloadUseCase.provideDownloadedEditionByStatus(Constants.STATUS_SUCCESSFUL)
        ) { uiMessage, isLoading, downloads ->
            TimeListUiState(
                title = screenTitle,
                downloads = downloads,
                uiMessage = uiMessage,
                isLoading = isLoading,
            )
        }.stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5_000),
            TimeListUiState()
        )

    init {
        // The page-display event on opening is sent only for the podcastByTime screen type.
        if (screenType == "podcastByTime") {
            trackListWithPiano(trackingCodePush)
        }
    }

    internal fun downloadEdition(product: Product) {
        val download = product.toDownload()
        // The click is tracked at once. The batch event is sent only after download returns inside
        // the coroutine, so a throwing download sends no batch event.
        sendPageDisplayEvent(
            "click.download",
            product.toEditionTrackingItem()
        )
        viewModelScope.launch {
            downloadFileRepository.download(download)
            fmmBatchTracking.tagBatchEvent(
                "Download_émission",
                "${download.emissionName}|${appPreference.appLanguage}"
            )
        }
    }

    /**
     * Returns the launched Job; the deletion runs asynchronously.
     */
    internal fun deleteEdition(uid : String, path : String) = viewModelScope.launch {
        downloadFileRepository.delete(uid, path)
    }

    /**
     * Converts each product to an audio item tagged with albumName, keeping list order, and hands
     * the whole list to the audio store in one call.
     */
    private fun addMediaItem(productList: List<Product>, albumName: String) {
        val audioProgramList = productList.mapTo(arrayListOf()) { product ->
            product.toAudio().apply {
                albumAlbum = albumName
            }
        }
        audioMediaManager.setMediaItems(audioProgramList)
    }

    /**
     * The call does nothing when no media controller is connected.
     */
    internal fun playPause() = playbackConnection.mediaController?.playPause()

    /**
     * The push tracking code is used as both page tracking code and page name.
     */
    private fun trackListWithPiano(codePush: String) {
        fmmTracking.sendPageDisplayEvent(
            "page.display",
            TrackingItem(
                pageTrackingCode = codePush,
                pageName = codePush,
                typeContent = "podcast",
                target = "combien_temps",
                orientation = "orientation"
            )
        )
    }

    private fun trackShare(product: Product) {
        sendPageDisplayEvent("click.action", product.toEditionTrackingItem())
        trackBatch("Shared_émission", product.emissionName)
    }

    internal fun share(product: Product) {
        // Tracking is sent before the product's short URL is passed to the navigator's share
        // action.
        trackShare(product)
        navigator.share(product.urlWrapper.shortyUrl)
    }

    internal fun navButtonSheet(product: Product, mediaItems: List<Product>) {
        // The product is saved as the temporary program and the album is loaded before navigation,
        // so both calls have been made when the bottom sheet opens.
        sendPageDisplayEvent("page.display", product.toEditionTrackingItem())
        saveTempProgramUseCase.save(product)
        addMediaItem(mediaItems, screenTitle)
        navigator.navigate(PlayerBottomSheetNavigation.createRoute())
    }

    internal fun playListItem(index: Int, mediaItems: List<Product>) {
        // The list is loaded under the screen title first, then playback starts that same album at
        // the given index.
        addMediaItem(mediaItems, screenTitle)
        playbackConnection.playAlbum(screenTitle, index)
    }

    /**
     * Public pass-through to the Piano tracker, used by the actions above and available to the
     * screen.
     */
    fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        fmmTracking.sendPageDisplayEvent(eventName, trackingItem)
    }
}
