/*
 * Loads a product list once when created, picks the entry whose guid matches the navigation
 * argument, and shows its items, with that entry's own product first. The uiState flow combines
 * the stored items with successful downloads, UI messages, the loading counter and the player's
 * state and current media. On each emission it writes download status and play state into the
 * stored items, then maps them to UI models. User actions look items up by uid or index in
 * resolvedItemList, send tracking events, and pass work to the download repository, audio store
 * and playback connection. Playing an item or opening the player first replaces the audio store's
 * items with the whole list, so player indexes follow list positions.
 */
package com.fenneren.list.light.detail.tag

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Constants
import com.fenneren.app.Navigator
import com.fenneren.app.combine
import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.extension.decodeUrl
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem
import com.fenneren.domain.models.products.list.toAudio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetProductListUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.domain.usecase.tracking.toEditionTrackingItem
import com.fenneren.domain.usecase.tracking.toTrackingItem
import com.fenneren.list.light.base.LightViewModel
import com.fenneren.list.light.detail.download.toDownload
import com.fenneren.list.light.detail.tag.mapper.toResolvedItems
import com.fenneren.list.light.detail.tag.mapper.toProduct
import com.fenneren.list.light.detail.tag.mapper.toUiModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DecryptedViewModel @Inject constructor(
    navigator: Navigator,
    getArticleUseCase: GetProductListUseCase,
    observeDownloadUseCase: ObserveDownloadUseCase,
    savedStateHandle: SavedStateHandle,
    fmmBatchTracking: BatchTrackingUseCase,
    private val fmmTracking: PianoTrackingUseCase,
    private val playbackConnection: PlaybackConnection,
    private val appPreference: AppPreference,
    private val fmmInfo: FmmInfo,
    private val downloadFileRepository: DownloadFileRepository,
    private val audioMediaManager: AudioStoreRepository,
    private val saveTempProgramUseCase: SaveTempProgramUseCase
) :
    LightViewModel(navigator = navigator, fmmBatchTracking = fmmBatchTracking) {

    /**
     * Gets a new list only in init and onGetProductSuccess. Download status and play state are
     * changed in place on the stored objects, which does not by itself make this flow emit.
     */
    private val resolvedItemList = MutableStateFlow<ArrayList<ResolvedItem>>(arrayListOf())


    /**
     * The title is URL-decoded before it is shown. A missing title or guid falls back to empty
     * text, and the guid selects the list in onGetProductSuccess.
     */
    private val screenTitle: String = savedStateHandle.get<String>("title")?.decodeUrl() ?: ""
    private val listGuid: String = savedStateHandle.get<String>("guid") ?: ""

    /**
     * Recomputed whenever any of the six sources emits. WhileSubscribed(5_000) keeps the upstream
     * collection running for five seconds after the last collector leaves. Until the first
     * emission, collectors see a default DecryptedUiState().
     */
    val uiState: StateFlow<DecryptedUiState> = combine(
        resolvedItemList,
        observeDownloadUseCase.provideDownloadedEditionByStatus(Constants.STATUS_SUCCESSFUL),
        uiMessageManager.message,
        loadingCounter.observable,
        playbackConnection.playbackState,
        playbackConnection.nowPlaying,
    ) { resolvedItems, downloads, message, isLoading, playbackState, nowPlaying ->
        val resolvedItemWithDownloadUpdated = updateResolvedItemsWithDownload(
            downloads,
            resolvedItems,
            playbackState,
            nowPlaying
        )

        DecryptedUiState(
            resolvedItemWithDownloadUpdated,
            screenTitle,
            message,
            isLoading
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = DecryptedUiState()
    )


    /**
     * Mutates the given items in place, so the status and play state written here stay on the
     * objects in resolvedItemList and are seen by later actions.
     */
    private fun updateResolvedItemsWithDownload(
        downloadList: List<Download> = arrayListOf(),
        resolvedItems: List<ResolvedItem> = arrayListOf(),
        playbackState: PlaybackStateCompat?,
        nowPlaying: MediaMetadataCompat?
    ): List<DecryptedUiModel> {

        // Each successful download sets the status of the first item with the same uid. Downloads
        // with no matching item are ignored, and items without a download keep their current
        // status.
        downloadList.forEach { download ->
            val resolvedItem = resolvedItems.firstOrNull { it.uid == download.uid }
            if (resolvedItem != null) {
                resolvedItem.downloadStatus = download.downloadStatus
            }
        }

        for (resolvedItem in resolvedItems) {
            // Matching uses contains on the media id, so an id "x-42" marks an item with uid "42"
            // as playing. Only STATE_PLAYING and STATE_BUFFERING count; a paused or stopped state,
            // a null state or a missing id gives NONE.
            val isNowPlaying = nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.let { nowPlayingId ->
                nowPlayingId.contains(resolvedItem.uid) && playbackState != null &&
                    (playbackState.state == PlaybackStateCompat.STATE_PLAYING || playbackState.state == PlaybackStateCompat.STATE_BUFFERING)
            } == true
            resolvedItem.playState = if (isNowPlaying) PlayState.PLAYING else PlayState.NONE
        }

        return resolvedItems.toUiModel()
    }

    /**
     * Runs once per ViewModel instance. The loader is added before the request and removed after
     * it returns, so isLoading covers the whole call.
     */
    init {
        viewModelScope.launch {
            loadingCounter.addLoader()
            val getResponse =
                getArticleUseCase(
                    GetProductListUseCase.Param(
                        "app-podcasts-rfi-fr-get-em-liste-manuelle-decryp",
                        fmmInfo.appInfo.apiToken,
                    )
                )

            loadingCounter.removeLoader()

            // A failure clears the list, and any other Response type leaves it unchanged.
            if (getResponse is Response.FAILURE) {
                resolvedItemList.value = arrayListOf()
            } else if (getResponse is Response.SUCCESS) {
                onGetProductSuccess(getResponse.response)
            }
        }
    }

    /**
     * An empty product list leaves resolvedItemList as it was. If no product matches listGuid, the
     * list becomes empty and no page event is sent.
     */
    private fun onGetProductSuccess(productResponse: ProductResponse) {
        if (productResponse.productList.isNotEmpty()) {
            val resolvedItems = arrayListOf<ResolvedItem>()
            productResponse.productList.find { it.guid == listGuid }?.also {
                resolvedItems.addAll(it.resolvedItem)
                // The list's own product is shown first, ahead of its items
                resolvedItems.add(0, it.toResolvedItems())
            }
            // After the insert above, the first item is the list's own product, so the page event
            // is tracked with it.
            resolvedItems.firstOrNull()?.let { firstItem ->
                sendPageDisplayEvent(
                    "page.display",
                    firstItem.toTrackingItem()
                )
            }
            resolvedItemList.value = resolvedItems
        }
    }

    /**
     * first throws NoSuchElementException when no item has this uid, unlike downloadEdition and
     * deleteEdition, which ignore unknown uids.
     */
    internal fun share(uid: String) {
        resolvedItemList.value.first { it.uid == uid }.also {
            sendPageDisplayEvent(
                "click.action",
                it.toProduct().toEditionTrackingItem()
            )
            navigator.share(it.images)
        }
    }

    internal fun downloadEdition(uid: String) {
        resolvedItemList.value.firstOrNull { it.uid == uid }?.also {
            // The running status is set on the stored item before the download starts. It stays
            // until uiState recomputes with this uid among the successful downloads.
            it.downloadStatus = Constants.STATUS_RUNNING
            val product = it.toProduct()
            sendPageDisplayEvent(
                "click.download",
                product.toEditionTrackingItem()
            )
            // The batch event is sent only after download returns. Its second value joins the
            // emission name and the app language with a pipe.
            viewModelScope.launch {
                downloadFileRepository.download(product.toDownload())
                fmmBatchTracking.tagBatchEvent(
                    "Download_émission",
                    "${product.emissionName}|${appPreference.getAppLanguage()}"
                )
            }
        }
    }

    internal fun deleteEdition(uid: String): Job = viewModelScope.launch {
        // This looks the item up in resolvedItemList, so the stored item's status is reset. An
        // unknown uid does nothing.
        resolvedItemList.value.firstOrNull { it.uid == uid }?.also {
            // The status goes back to zero before the file delete. Because the work runs in the
            // returned Job, callers can join or cancel it.
            it.downloadStatus = 0
            downloadFileRepository.delete(it.uid, it.images)
        }
    }

    /**
     * Builds one audio entry per product in list order, with its album set to the given text, and
     * replaces the audio store's items with them. Both callers pass screenTitle.
     */
    private fun addMediaItem(articles: List<Product>, it: String) {
        val audioList = articles.map { product ->
            product.toAudio().apply {
                albumAlbum = it
            }
        }
        audioMediaManager.setMediaItems(audioList)
    }

    /**
     * Does nothing when the playback connection has no media controller.
     */
    private fun playPause() = playbackConnection.mediaController?.let { mediaController ->
        mediaController.playPause()
    }

    /**
     * index is a position in resolvedItemList and must be in range, or the lookup throws. The
     * clicked product is saved with its playListIndex, and only then are the media items set and
     * the player sheet opened.
     */
    internal fun navButtonSheet(index: Int) {
        val productList = resolvedItemList.value.map { it.toProduct() }
        val clickedProduct = resolvedItemList.value[index].toProduct()
        clickedProduct.playListIndex = index
        sendPageDisplayEvent(
            "page.display",
            clickedProduct.toEditionTrackingItem()
        )
        saveTempProgramUseCase.save(clickedProduct)
        addMediaItem(productList, screenTitle)
        navigator.navigate(PlayerBottomSheetNavigation.createRoute())
    }

    /**
     * Reads the playing flag from uiState but the products from resolvedItemList, so index must be
     * valid in both. Before uiState's first emission its list is empty and any index throws. A
     * non-playing item reloads the queue and starts playback at index; a playing one toggles play
     * and pause.
     */
    internal fun playListItem(index: Int) {
        val item = uiState.value.resolvedItemList[index]
        if (!item.isPlaying) {
            val productList = resolvedItemList.value.map { it.toProduct() }
            addMediaItem(productList, screenTitle)
            playbackConnection.playAlbum(screenTitle, index)
        } else {
            playPause()
        }
    }

    /**
     * Public, so it can be called from outside this class; passes the event name and item
     * unchanged to the tracking use case.
     */
    fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        fmmTracking.sendPageDisplayEvent(eventName, trackingItem)
    }
}
