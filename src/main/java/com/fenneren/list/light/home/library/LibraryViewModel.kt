/*
 * Merges bookmarks, the download count, carousel responses and a loading flag into one StateFlow
 * for the library screen, and routes the user to the podcast detail or download screens. The init
 * block starts the carousel request, whose results reach uiState through getCarrouselUseCase.flow.
 * Navigation reads the current uiState to pick a header image.
 */
package com.fenneren.list.light.home.library

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.ShowDownloadNavigation
import com.fenneren.base.Carousel
import com.fenneren.base.FmmInfo
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.usecase.observer.ObserveBookmarkUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.list.light.base.LightViewModel
import com.fenneren.list.light.home.search.search.toSearchUi
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

internal class LibraryViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    observeBookmarkUseCase: ObserveBookmarkUseCase,
    observeDownloadUseCase: ObserveDownloadUseCase,
    fmmBatchTracking: BatchTrackingUseCase,
    private val fmmInfo: FmmInfo,
    private val getCarrouselUseCase: GetCarrouselUseCase,
) : LightViewModel(navigator, fmmBatchTracking) {

    /**
     * Carousels to request, read from the saved-state key carrouselArray; a missing entry gives an
     * empty list.
     */
    private val carrouselList: List<Carousel> = savedStateHandle["carrouselArray"] ?: listOf()

    /**
     * Gathers each distinct carousel response received so far, and the same list instance is
     * passed to every emitted state.
     */
    private val podcastResponseList = mutableListOf<CarrouselCallPodcastResponse>()

    /**
     * Stays false until the bookmark flow first emits, which lets the UI tell an empty bookmark
     * list from one that has not loaded yet.
     */
    private val isBookmarkLoaded = MutableStateFlow(false)

    /**
     * combine emits only after all five flows have emitted once, so subscribers see the default
     * state (isLoading true) until a carousel response arrives; sharing stops 5 seconds after the
     * last subscriber leaves.
     */
    val uiState: StateFlow<LibraryUiState> = combine(
        observeBookmarkUseCase.provideAllBookmarks().onEach { isBookmarkLoaded.value = true },
        observeDownloadUseCase.provideNbDownload(),
        getCarrouselUseCase.flow,
        loadingCounter.observable,
        isBookmarkLoaded
    ) { bookmark, nbDownload, carrouselResponse, isLoading, isBookmarkLoaded ->
        if (carrouselResponse !in podcastResponseList) podcastResponseList.add(carrouselResponse)
        // Bookmarks appear in the reverse of the order the bookmark flow provides them.
        LibraryUiState(
            carrousels = podcastResponseList,
            bookmarks = bookmark.asReversed().toSearchUi(),
            nbDownloaded = nbDownload,
            isBookmarkLoaded = isBookmarkLoaded,
            isLoading = isLoading,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = LibraryUiState()
    )

    init {
        viewModelScope.launch {
            // The return value is not used here, and uiState takes the carousel data from
            // getCarrouselUseCase.flow instead.
            getCarrouselUseCase(
                GetCarrouselUseCase.Param(
                    apiKey = fmmInfo.appInfo.apiToken,
                    carouselList = carrouselList
                )
            )
        }

        viewModelScope.launch {
            observeBookmarkUseCase.provideAllBookmarks()
        }
    }

    internal fun navigateToPodcastDetail(
        guid: String,
        readingType: String,
        title: String,
        batchOptIn: String,
    ) {
        // Batch
        this.trackBatch("carrousel_explore", title)
        // The header image comes from the bookmark whose id equals guid, or from orEmpty when none
        // matches, so only bookmarked podcasts get one.
        navigator.navigate(
            PodcastProgramDetailNavigation.createRoute(
                root = NESTED_ROUTE,
                guid = guid,
                readingType = readingType,
                headerImage = uiState.value.bookmarks.firstOrNull {
                    it.id == guid
                }?.image.orEmpty(),
                batchOptIn = batchOptIn
            )
        )
    }

    internal fun navigateToDownloadList() {
        navigator.navigate(
            ShowDownloadNavigation.createRoute()
        )
    }

    companion object {

        /**
         * Root passed to detail navigation started from this screen.
         */
        const val NESTED_ROUTE = "library"
    }
}
