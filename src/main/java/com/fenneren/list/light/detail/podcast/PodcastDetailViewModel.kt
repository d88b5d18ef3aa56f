/*
 * Backs a podcast detail screen: navigation arguments are read once from the SavedStateHandle, a
 * product list is fetched through the podcast list use case and held in a MutableStateFlow.
 * uiState merges that list with successful downloads, the bookmark flag, UI messages, the loading
 * counter and the player's state and metadata, stamping each product's download status and play
 * state before building the header and list models. User actions (play, open the player sheet,
 * download, delete, share, toggle favorite) read the current list and hand off to the playback
 * connection, repositories, local storage use cases and tracking. Loading starts from init, so the
 * list is requested as soon as the ViewModel exists.
 */
package com.fenneren.list.light.detail.podcast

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
import com.fenneren.base.extension.removeHtml
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.toAudio
import com.fenneren.domain.repository.product.file.DownloadFileRepository
import com.fenneren.domain.repository.product.file.FileManager
import com.fenneren.domain.usecase.interactors.AddLastPlay
import com.fenneren.domain.usecase.interactors.AddProductToBd
import com.fenneren.domain.usecase.interactors.DeleteProductFromBd
import com.fenneren.domain.usecase.interactors.SaveTempProgramUseCase
import com.fenneren.domain.usecase.observer.ObserveBookmarkUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetPodcastListUseCase
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.domain.usecase.tracking.FacebookTrackingUseCase
import com.fenneren.domain.usecase.tracking.PianoTrackingUseCase
import com.fenneren.domain.usecase.tracking.toEditionTrackingItem
import com.fenneren.domain.usecase.tracking.toTrackingItem
import com.fenneren.list.light.base.LightViewModel
import com.fenneren.list.light.detail.download.toDownload
import com.fenneren.list.light.utils.canLoadWithNid
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

/**
 * Screen state holder; constructor parameters without val/var are used only during initialization
 * or passed to LightViewModel.
 */
class PodcastDetailViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    observeBookmarkUseCase: ObserveBookmarkUseCase,
    observeDownloadUseCase: ObserveDownloadUseCase,
    fmmBatchTracking: BatchTrackingUseCase,
    getSkeletonCacheUseCase:GetSkeletonCacheUseCase,
    private var fileManager: FileManager,
    private var fmmTracking: PianoTrackingUseCase,
    private val saveTempProgramUseCase: SaveTempProgramUseCase,
    private val getProductListUseCase: GetPodcastListUseCase,
    private val downloadFileRepository: DownloadFileRepository,
    private val fmmInfo: FmmInfo,
    private val appPreference: AppPreference,
    private val facebookTrack: FacebookTrackingUseCase,
    private val playbackConnection: PlaybackConnection,
    private val addLastPlay: AddLastPlay,
    private var addProductToBd: AddProductToBd,
    private var deleteProductFromBd: DeleteProductFromBd,
) : LightViewModel(navigator,fmmBatchTracking) {
    /**
     * A missing argument becomes an empty string, so later checks compare against "" rather than
     * null; intro, headerImage and title are URL-decoded first.
     */
    private val intro = savedStateHandle.get<String>("intro")?.decodeUrl().orEmpty()
    private val headerImage = savedStateHandle.get<String>("headerImage")?.decodeUrl().orEmpty()
    private val readingType = savedStateHandle.get<String>("readingType").orEmpty()
    private val batchOptIn = savedStateHandle.get<String>("batchOptIn").orEmpty()
    private val listGuid = savedStateHandle.get<String>("guid").orEmpty()
    private val screenTitle = savedStateHandle.get<String>("title")?.decodeUrl().orEmpty()
    private val screenType = savedStateHandle.get<String>("type").orEmpty()
    /**
     * Starts with one default Product, so before loading finishes the header is built from that
     * placeholder; a failed load replaces it with an empty list.
     */
    private val showsList = MutableStateFlow(listOf(Product()))

    /**
     * Falls back to "fr" when the skeleton cache or its code is null; the code is lowercased for
     * the Batch opt-in tag and event values.
     */
    private val appLanguage = getSkeletonCacheUseCase.invoke()?.code?.lowercase() ?: "fr"

    /**
     * Any of the seven sources emitting rebuilds the state; the upstream stays collected for 5000
     * ms after the last subscriber leaves, so short interruptions such as rotation don't restart
     * it.
     */
    val uiState: StateFlow<PodcastDetailUiState> = combine(
        showsList,
        observeDownloadUseCase.provideDownloadedEditionByStatus(status = Constants.STATUS_SUCCESSFUL),
        observeBookmarkUseCase.isExist(listGuid),
        uiMessageManager.message,
        loadingCounter.observable,
        playbackConnection.playbackState,
        playbackConnection.nowPlaying
    ) { list, resume, isFavorite, error, loading, playbackState, nowPlaying ->
        val newList = updateListWithDownload(resume, list, playbackState, nowPlaying)
        // isFullCard is true only for the "podcastDetail" screen type; every other type gets the
        // compact layout.
        PodcastDetailUiState(
            headerUiModel = getPodcastDetailHeaderUiModel(newList, isFavorite),
            products =newList.toUi(),
            isFullCard = screenType == "podcastDetail",
            isError = error,
            isLoading = loading
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), PodcastDetailUiState())

    init {
        provideProduct()
    }

    /**
     * Header fields all come from the first product or from navigation arguments; an empty list
     * yields empty strings and isPlaying false.
     */
    private fun getPodcastDetailHeaderUiModel(
        productList: List<Product>,
        isFavorite: Boolean
    ): PodcastDetailHeaderUiModel {
        val emissionGuid: String = productList.firstOrNull()?.guid.orEmpty()
        // A header image passed in navigation wins; otherwise the first product's program image is
        // used.
        val headerImage: String = headerImage.ifEmpty { productList.firstOrNull()?.urlWrapper?.programImgUrl.orEmpty() }
        // For "news-p" the passed title is shown; every other type shows the first product's
        // emission name.
        val screenTitle: String =
            if(screenType == "news-p") screenTitle
            else productList.firstOrNull()?.emissionName.orEmpty()

        // For "podcastDetail" the description is the first product's intro with HTML stripped;
        // otherwise the passed intro is used as is.
        val description: String =
            if (screenType == "podcastDetail")  productList.firstOrNull()?.programIntro?.removeHtml().orEmpty()
            else intro
        val isPlaying: Boolean= productList.firstOrNull()?.playState == PlayState.PLAYING
        val isNewsDisplay: Boolean = screenType == "news-p"
        return PodcastDetailHeaderUiModel(
            id = emissionGuid,
            headerImage = headerImage,
            title = screenTitle,
            description = description,
            isNews = isNewsDisplay,
            isPlaying = isPlaying,
            isFavorite = isFavorite
        )
    }

    /**
     * The loader count is raised before the call and lowered after it, which drives isLoading in
     * uiState.
     */
    internal fun provideProduct(): Job = viewModelScope.launch {
        loadingCounter.addLoader()
        val response = getProductListUseCase.invoke(getParam())
        loadingCounter.removeLoader()
        when (response) {
            is Response.FAILURE -> showsList.value = ArrayList()
            is Response.SUCCESS -> onSuccess(response.response)
        }
    }

    /**
     * An empty successful list leaves showsList untouched, so the placeholder product stays.
     * Otherwise the list is written to the last-play store and tracked before it is published to
     * showsList.
     */
    private fun onSuccess(productResponse: ProductResponse) {
        val productList = productResponse.productList
        if (productList.isNotEmpty()) {
            viewModelScope.launch {
                withContext(Dispatchers.IO) {
                    addLastPlay.insert(productList.map { it.toAudio() })
                    trackItem(productList.first().toTrackingItem("emission"))
                    showsList.value = productList
                }
            }
        }
    }

    /**
     * Builds request parameters. Example: when canLoadWithNid passes and readingType is "serial",
     * guid comes from appPreference.productBySerial and listGuid goes in as nid; when it fails,
     * listGuid is the guid and imageUrl carries headerImage only for "news-p".
     */
    private fun getParam(): GetPodcastListUseCase.Param {
        return when {
            canLoadWithNid(screenType, listGuid) -> {
                when (readingType) {
                    "serial" -> {
                        GetPodcastListUseCase.Param(
                            guid = appPreference.productBySerial,
                            apiKey = fmmInfo.appInfo.apiToken,
                            nid = listGuid
                        )
                    }
                    "episodic" -> {
                        GetPodcastListUseCase.Param(
                            guid = appPreference.productByEpisodic,
                            apiKey = fmmInfo.appInfo.apiToken,
                            nid = listGuid
                        )
                    }
                    else -> {
                        GetPodcastListUseCase.Param(
                            guid = appPreference.productByNidBase,
                            apiKey = fmmInfo.appInfo.apiToken,
                            nid = listGuid
                        )
                    }
                }
            }
            else -> {
                GetPodcastListUseCase.Param(
                    guid = listGuid,
                    apiKey = fmmInfo.appInfo.apiToken,
                    imageUrl = if(screenType == "news-p") headerImage else ""
                )
            }
        }
    }

    /**
     * The id must exist in the current list, since first throws NoSuchElementException otherwise;
     * tracking runs before the download is handed to the repository.
     */
    internal fun downloadEdition(id: String) = viewModelScope.launch {
        val product = showsList.value.first { it.guid == id }
        sendPageDisplayEvent("click.download", product.toEditionTrackingItem())
        downloadFileRepository.download(product.toDownload())
        fmmBatchTracking.tagBatchEvent("Download_\u00e9mission", product.emissionName + "|" + appPreference.appLanguage)
    }
    private fun trackShare(product: Product) {
        sendPageDisplayEvent("click.action", product.toEditionTrackingItem())
        trackBatch("Shared_\u00e9mission", product.emissionName)
    }
    /**
     * Removes a downloaded file through the repository; the list's download status updates when
     * the download flow emits again.
     */
    internal fun deleteEdition(uid: String,path:String) = viewModelScope.launch {
        downloadFileRepository.delete(uid,path)
    }
    /**
     * Toggles the favorite. The stored Product gets isFav set to the opposite of the current
     * header flag: if isFavorite is true, isFav becomes false and the entry for listGuid is
     * deleted. lowPosterUrl is filled with programImgUrl, so the image saved locally is the
     * program image.
     */
    internal fun saveProduct(){
         val product = showsList.value.firstOrNull()
        if (product != null) {
            setBatchOption(
                uiState.value.headerUiModel.isFavorite,
                Product(
                    guid = listGuid,
                    emissionName = product.emissionName,
                    title = uiState.value.headerUiModel.title,
                    programIntro = uiState.value.headerUiModel.description,
                    type = if (screenType == "podcastDetail") "podcastDetail" else "journal",
                    urlWrapper = Product.UrlWrapper(
                        programImgUrl = product.urlWrapper.programImgUrl,
                        lowPosterUrl = product.urlWrapper.programImgUrl
                    ),
                    readingType = readingType,
                    batchOptIn =batchOptIn
                ).apply { isFav = !uiState.value.headerUiModel.isFavorite }
            )
        }

    }
    /**
     * isSaved is the state before the toggle. Example: appLanguage "fr" and batchOptIn "x" give
     * tag "rfi-fr-x", removed if it was saved and added if not. No tag change happens when
     * batchOptIn is empty. saveProduct only launches a coroutine, so tagging does not wait for the
     * database work.
     */
    private fun setBatchOption(isSaved:Boolean, product: Product){

        saveProduct(product)
        val batchOption ="rfi-$appLanguage-$batchOptIn"

        if(batchOptIn.isNotEmpty()){
            if (isSaved)
                fmmBatchTracking.removeBatchTag("thematic_optins", batchOption)
            else
                fmmBatchTracking.batchTag("thematic_optins", batchOption)
        }
    }
    /**
     * Private overload of the parameterless saveProduct; it picks insert or delete from the isFav
     * flag.
     */
    private fun saveProduct(article: Product) = viewModelScope.launch {
        if(article.isFav){
            saveToBb(article)
        }else{
            deleteFromBd(article.guid)
        }
    }
    /**
     * On the IO dispatcher, the image is saved under the product guid, then the product is
     * inserted, then the subscribe events are sent.
     */
    private suspend fun saveToBb(article: Product) {
        withContext(Dispatchers.IO) {
            fileManager.saveImage(article.urlWrapper.lowPosterUrl, article.guid)
            addProductToBd.insert(article)
            fmmBatchTracking.tagBatchEvent("Abo_emissions", article.emissionName + "|" + appLanguage)
            fmmTracking.sendPageDisplayEvent("click.action", article.toEditionTrackingItem())
        }
    }
    private suspend fun deleteFromBd(guid: String) {
        withContext(Dispatchers.IO) {
            deleteProductFromBd.delete(guid)
        }
    }
    /**
     * The Facebook view-content event uses the text after the last slash of the tracking URL as
     * its third value.
     */
    private fun trackItem(trackItem: TrackingItem) {
        fmmTracking.sendPageDisplayEvent("page.display", trackItem)
        facebookTrack.logViewContent(trackItem.contentId, trackItem.pageTrackingCode, trackItem.url.substringAfterLast("/"))
    }
    /**
     * An unknown id gives a null product, whose playState is not PLAYING, so that path still
     * queues the list and calls playAlbum with an empty name. A product already playing just
     * toggles play/pause.
     */
    internal fun playListItem(id: String, index: Int) {
        val product = showsList.value.find { it.guid == id }
        if (product?.playState != PlayState.PLAYING){
            addMediaItem(showsList.value, screenTitle)
            playbackConnection.playAlbum(product?.emissionName.orEmpty(), index)
        }else{
            playPause()
        }
    }
    /**
     * Does nothing when the playback connection has no media controller.
     */
    private fun playPause() = playbackConnection.mediaController?.playPause()
    /**
     * Stores index in playListIndex on the shared list item itself, then saves it as the temporary
     * program, tracks it, queues the list and opens the player sheet. The id must be present,
     * since first throws otherwise.
     */
    internal fun navButtonSheet(id: String, index: Int) {
        showsList.value.first { it.guid == id }.also {
            it.playListIndex = index
        }.let {
            saveTempProgramUseCase.save(it)
            sendPageDisplayEvent("page.display", it.toEditionTrackingItem())
            addMediaItem(showsList.value, screenTitle)
            navigator.navigate(PlayerBottomSheetNavigation.createRoute())
        }
    }
    /**
     * Every queued audio gets the same album name, here the screen title, before insertion.
     */
    private fun addMediaItem(productList: List<Product>, albumName:String) = viewModelScope.launch {
        val audio = productList.map {
            it.toAudio().apply { albumAlbum = albumName }
        }
        addLastPlay.insert(audio)
    }
    /**
     * Changes the given products in place and returns the same list. Download status is reset to 0
     * and then copied from each download whose uid equals a product guid. A product is PLAYING
     * when the now-playing media id contains its guid and the player is playing or buffering; e.g.
     * media id "ep-42" with guid "42" matches.
     */
    private fun updateListWithDownload(downloadList: List<Download> = ArrayList(), list: List<Product> = ArrayList(), playbackState: PlaybackStateCompat?, nowPlaying:MediaMetadataCompat?): List<Product> {
        // The reset clears the status of items whose download left the successful set, because
        // only current downloads are copied back below.
        list.forEach { it.downloadStatus = 0 }
        downloadList.forEach { download ->
            list.find { it.guid == download.uid }.also {
                it?.downloadStatus = download.downloadStatus
            }
        }
        list.forEach {
            if(nowPlaying?.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)?.contains(it.guid) == true && (playbackState?.state == PlaybackStateCompat.STATE_PLAYING || playbackState?.state == PlaybackStateCompat.STATE_BUFFERING)){
                it.playState = PlayState.PLAYING
            }else{
                it.playState = PlayState.NONE
            }
        }
        return list
    }

    /**
     * Ids not in the list are ignored. A program share outside "news-p" uses programUrl, and every
     * other case uses shortyUrl.
     */
    fun share(id: String, isProgram: Boolean) {
        val product = showsList.value.find { it.guid == id }
        if (product != null) {
            trackShare(product)
            val link = if(isProgram && screenType != "news-p") product.urlWrapper.programUrl else product.urlWrapper.shortyUrl
            navigator.share(link)
        }
    }

    /**
     * Passes straight to the Piano tracking use case; the class also calls it internally for click
     * and page-display events.
     */
    fun sendPageDisplayEvent(
        eventName: String,
        trackingItem: TrackingItem
    ) {
        fmmTracking.sendPageDisplayEvent(eventName, trackingItem)
    }

}
