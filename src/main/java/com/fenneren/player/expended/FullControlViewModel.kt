/*
 * Backs the expanded player screen by merging the shown product, successfully downloaded editions
 * and the playback connection's state, queue, now-playing item, progress and ad data into one
 * FullControlUiState, which the screen observes through uiState. User actions go straight to the
 * playback connection's transport controls or media controller, the cast manager, the navigator or
 * the download repository. The product is the only part of the state this class writes itself:
 * getArticleByGuid fills it from an article lookup.
 */
package com.fenneren.player.expended

import android.content.Context
import android.support.v4.media.session.PlaybackStateCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Constants
import com.fenneren.app.Navigator
import com.fenneren.app.combine
import com.fenneren.audio.player.CastManager
import com.fenneren.audio.player.PlaybackConnection
import com.fenneren.audio.player.utils.playPause
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.deeplink.GetArticleByNidUseCase
import com.fenneren.player.common.toDownload
import com.fenneren.player.common.toNowPlayingUiModel
import com.fenneren.player.common.toUiModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FullControlViewModel @Inject constructor(
    observeDownloadUseCase: ObserveDownloadUseCase,
    private val playbackConnection: PlaybackConnection,
    private val downloadFileRepository: DownloadFileRepository,
    private val getArticleByNidUseCase: GetArticleByNidUseCase,
    private val appPreference: AppPreference,
    private val appInfo: FmmInfo,
    private val fmmBatchTrackingRepository: BatchTrackingRepository,
    private val navigator: Navigator,
    private val castManager: CastManager
) : ViewModel() {

    /**
     * Starts as an empty Product() and falls back to one whenever a lookup finds nothing or fails,
     * so the UI state never holds a null product.
     */
    private val _productState = MutableStateFlow(Product())

    /**
     * castManager.isCastConnected() is read inside the lambda, so the cast flag only refreshes
     * when one of the nine flows emits. stateIn shows FullControlUiState() until the first
     * combined value and keeps the sources collected for 5 seconds after the last subscriber
     * leaves, so a quick configuration change does not restart them.
     */
    val uiState = combine(
        _productState,
        observeDownloadUseCase.provideDownloadedEditionByStatus(Constants.STATUS_SUCCESSFUL),
        playbackConnection.playbackState,
        playbackConnection.playbackQueue,
        playbackConnection.nowPlaying,
        playbackConnection.playbackProgress,
        playbackConnection.adsNowPlaying,
        playbackConnection.adsProgress,
        playbackConnection.adsDuration
    ) { product, downloadEditions, playbackState, playbackQueue, nowPlaying, playbackProgress, isAdsPlaying, adsProgress, adsDuration ->
        FullControlUiState(
            product = product,
            downloads = downloadEditions,
            playbackQueue = playbackQueue.toUiModel(),
            nowPlayingUiModel = nowPlaying.toNowPlayingUiModel(),
            playbackProgress = playbackProgress,
            playBackStateUiModel = playbackState.toUiModel(),
            isAdPlaying = isAdsPlaying,
            adsProgress = adsProgress,
            adsDuration = adsDuration,
            isCastConnected = castManager.isCastConnected()
        )
    }
        .stateIn(
            scope = viewModelScope,
            initialValue = FullControlUiState(),
            started = SharingStarted.WhileSubscribed(5000)
        )

    init {
        // collectLatest reacts to every isConnected value, so the custom action is sent again each
        // time the connection comes back, and nothing is sent on false.
        viewModelScope.launch {
            playbackConnection.isConnected
                .collectLatest { isConnected ->
                    if (isConnected) {
                        playbackConnection.transportControls?.sendCustomAction("action_set_media_state", null)
                    }
                }
        }
    }

    /**
     * These safe calls do nothing and return null while the connection has no media controller or
     * transport controls.
     */
    internal fun playPause() = playbackConnection.mediaController?.playPause()
    internal fun stop() = playbackConnection.transportControls?.stop()
    internal fun seekTo(value: Long) = playbackConnection.transportControls?.seekTo(value)
    internal fun speed(value: Float) = playbackConnection.speed(value)
    internal fun getPlayBackState() = playbackConnection.playbackState

    /**
     * The full player's state already follows the playback state through uiState, so a change
     * needs nothing more here.
     */
    internal fun onPlaybackStateChanged(state: PlaybackStateCompat?) = Unit

    internal fun skipToPrevious() = playbackConnection.transportControls?.skipToPrevious()
    internal fun rewind() = playbackConnection.transportControls?.rewind()
    internal fun showCastDialog(context: Context) = castManager.showCastDialog(context)
    internal fun showAvailableDevices(context: Context) = castManager.showAvailableDevices(context)
    internal fun fastForward() = playbackConnection.transportControls?.fastForward()
    internal fun skipToNext() = playbackConnection.transportControls?.skipToNext()
    internal fun skipToQueueItem(value: Long) = playbackConnection.transportControls?.skipToQueueItem(value)

    /**
     * The tracking event is tagged only after the suspending download call returns in the same
     * coroutine. Its value joins the emission name and the app language with a pipe, so a name
     * "Morning" and language "en" give "Morning|en".
     */
    internal fun downloadEdition(product: Product) = viewModelScope.launch {
        val download = product.toDownload()
        downloadFileRepository.download(download)
        fmmBatchTrackingRepository.tagBatchEvent("Download_émission", "${product.emissionName}|${appPreference.getAppLanguage()}")
    }

    internal fun deleteEdition(uid: String, path: String) = viewModelScope.launch {
        downloadFileRepository.delete(uid, path)
    }

    internal fun share(url: String) = navigator.share(url)

    internal fun getArticleByGuid(guid: String) {
        // The article nid is the second " | "-separated part of the guid.
        val nid = guid.split(" | ").getOrNull(1)
        // For a guid like "x | 42 | y" the nid is "42". A guid without " | " or with an empty
        // second part gives a null or empty nid, so no lookup runs and the current product stays.
        if (!nid.isNullOrEmpty()) {
            viewModelScope.launch {
                // first() takes only the first emission of the use case's flow, which makes this a
                // one-shot lookup.
                val result = getArticleByNidUseCase.invoke(
                    GetArticleByNidUseCase.Param(
                        appPreference.getProductByNidBase(),
                        appInfo.getAppInfo().apiToken,
                        nid,
                        appPreference.getAppLanguage()
                    )
                ).first()
                when (result) {
                    is Response.SUCCESS -> {
                        // Only the first product of the list is kept, and an empty list gives an
                        // empty Product().
                        _productState.value = (result.response as ProductResponse).productList.firstOrNull()
                            ?: Product()
                    }

                    is Response.FAILURE -> {
                        // A failure clears any product left by an earlier lookup.
                        _productState.value = Product()
                    }
                }
            }
        }
    }

    internal fun navBack() = navigator.goBack()
}
