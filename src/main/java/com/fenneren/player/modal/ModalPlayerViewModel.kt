/*
 * Holds the modal player's current program and merges it with successful downloads and the
 * playback session into one UI state. The program is loaded once at creation. On every emission of
 * any combined flow, download data is re-applied and the view model recomputes whether this
 * program is the one playing. The play, download, delete, back and share actions go through the
 * injected collaborators and read the program from the same state flow.
 */
package com.fenneren.player.modal

import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Constants
import com.fenneren.app.Navigator
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetTempsProgramUseCase
import com.fenneren.player.common.toDownload
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

class ModalPlayerViewModel @Inject constructor(
    observeDownloadUseCase: ObserveDownloadUseCase,
    private val playbackConnection: PlaybackConnection,
    private val downloadFileRepository: DownloadFileRepository,
    private val getTempsProgramUseCase: GetTempsProgramUseCase,
    private val appPreference: AppPreference,
    private val fmmBatchTrackingRepository: BatchTrackingRepository,
    private val navigator: Navigator
) : ViewModel() {

    private val _productState = MutableStateFlow(Product())

    /**
     * This flag is only ever set to true in this class; the UI state masks it once the product's
     * status equals 8.
     */
    private val _isDownloadProgress = MutableStateFlow(false)

    /**
     * combine waits until all five flows have emitted at least once, and until then the default
     * state is exposed. Upstream collection stays alive for 5 s after the last subscriber leaves.
     */
    val uiState: StateFlow<ModalPlayerUiState> = combine(
        _productState,
        _isDownloadProgress,
        observeDownloadUseCase.provideDownloadedEditionByStatus(Constants.STATUS_SUCCESSFUL),
        playbackConnection.playbackState,
        playbackConnection.nowPlaying
    ) { product, isDownloadProgress, downloads, state, metadata ->
        val newProduct = updateDownloadInProduct(product, downloads)
        val isPlaying =
            state.state == PlaybackStateCompat.STATE_PLAYING || state.state == PlaybackStateCompat.STATE_BUFFERING
        // Matching is by substring, so any media id that contains the guid counts as current; a
        // missing id yields false.
        val isCurrentProduct = metadata.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)
            ?.contains(product.guid) == true

        ModalPlayerUiState(
            newProduct,
            isPlaying && isCurrentProduct,
            isDownloadProgress && product.downloadStatus != 8
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ModalPlayerUiState())

    init {
        viewModelScope.launch {
            // A null result falls back to an empty Product.
            _productState.value = getTempsProgramUseCase.execute() ?: Product()
        }
    }

    /**
     * Writes into the Product held by _productState rather than into a copy. The status is reset
     * to 0, then every download whose uid equals the guid overwrites the status and sound URL, so
     * with duplicate matches the last one wins.
     */
    private fun updateDownloadInProduct(
        product: Product,
        downloads: List<Download>
    ): ProductUiModel {
        product.apply {
            downloadStatus = 0
            downloads.forEach { download ->
                if (guid == download.uid) {
                    downloadStatus = download.downloadStatus
                    urlWrapper.soundUrl = download.soundUrl
                }
            }
        }

        return product.toUiModel()
    }

    internal fun playListItem() {
        // When this program is playing, playback is toggled first, then the connection is asked to
        // play the program's album at its playlist index.
        if (uiState.value.isPlaying) playPause()
        playbackConnection.playAlbum(_productState.value.emissionName, _productState.value.playListIndex)
    }

    private fun playPause() {
        playbackConnection.mediaController?.playPause()
    }

    internal fun downloadEdition() {
        _isDownloadProgress.value = true
        viewModelScope.launch {
            downloadFileRepository.download(_productState.value.toDownload())
            // The tracking event is tagged after the download call returns, with a value shaped
            // like emissionName|appLanguage.
            fmmBatchTrackingRepository.tagBatchEvent(
                "Download_émission",
                _productState.value.emissionName + "|" + appPreference.appLanguage
            )
        }
    }

    /**
     * Returns the Job so a caller can wait for or cancel the deletion.
     */
    internal fun deleteEdition(uid: String, path: String): Job = viewModelScope.launch {
        downloadFileRepository.delete(uid, path)
    }

    internal fun navBack() {
        navigator.goBack()
    }

    internal fun share(url: String) = navigator.share(url)
}
