/*
 * Backs a screen of successfully downloaded items. It exposes them as a shared StateFlow, deletes
 * them, and turns them into audio media items for playback. The play and player-sheet paths read
 * downloadList.value, so they only see what the flow has emitted so far. Each path loads the media
 * list into the audio store before it starts playback or navigates.
 */
package com.fenneren.list.light.detail.download

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Constants
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PlayerBottomSheetNavigation
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.commun.TrackingItem
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.toAudio
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.domain.usecase.tracking.toTrackingItem
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class DownloadViewModel @Inject constructor(
    observeDownloadUseCase: ObserveDownloadUseCase,
    val playbackConnection: PlaybackConnection,
    private val downloadFileRepository: DownloadFileRepository,
    private val tracking: PianoTrackingUseCase,
    private val audioMediaManager: AudioStoreRepository,
    private val navigator: Navigator,
    private val saveTempProgramUseCase: SaveTempProgramUseCase
) : ViewModel() {

    /**
     * WhileSubscribed(5000) keeps the upstream query running for five seconds after the last
     * collector leaves. Until the first emission, value is the empty initial list, so the play
     * methods would build empty queues.
     */
    var downloadList: StateFlow<List<Download>> = observeDownloadUseCase
        .provideDownloadedEditionByStatus(Constants.STATUS_SUCCESSFUL)
        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            arrayListOf()
        )

    init {
        // Runs once per ViewModel instance, so one page display is tracked on creation.
        sendPageDisplayEvent("page.display", toTrackingItem())
    }

    /**
     * The delete runs in viewModelScope and is cancelled if the ViewModel is cleared first.
     */
    internal fun deleteEdition(uid: String, path: String) = viewModelScope.launch {
        downloadFileRepository.delete(uid, path)
    }

    private fun setMediaItems() {
        val mediaItems = downloadList.value.map {
            it.toProduct().toAudio(true).apply { albumAlbum = "Download" }
        }
        audioMediaManager.setMediaItems(mediaItems)
    }

    private fun addMediaItem(productList: List<Product>) {
        val mediaItems = productList.map {
            // Calls toAudio() with its default argument, while setMediaItems passes true.
            it.toAudio().apply { albumAlbum = "Download" }
        }
        audioMediaManager.setMediaItems(mediaItems)
    }

    internal fun playOfflineItem(id: Int) {
        // The store is loaded first so the given id can be found among the items. The id list uses
        // the same toAudio(true) mapping.
        setMediaItems()
        playbackConnection.playFromDownloads(id, downloadList.value.map { it.toProduct().toAudio(true).id })
    }

    internal fun share(url: String) = navigator.share(url)

    /**
     * Does nothing and returns null when no media controller is connected.
     */
    internal fun playPause() = playbackConnection.mediaController?.playPause()

    internal fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        tracking.sendPageDisplayEvent(eventName, trackingItem)
    }

    internal fun goBack() {
        navigator.goBack()
    }

    internal fun navButtonSheet(guid: String) {
        // first throws NoSuchElementException when no download has this uid, for example while the
        // list is still empty.
        val download = downloadList.value.first { it.uid == guid }
        saveTempProgramUseCase.save(download.toProduct())
        addMediaItem(downloadList.value.map { it: Download -> it.toProduct() })
        // Navigates last, so the sheet opens after the program is saved and the media list is set.
        navigator.navigate(PlayerBottomSheetNavigation.createRoute())
    }
}
