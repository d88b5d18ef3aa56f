package com.fenneren.list.light.detail.thematic

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.base.Carousel
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.UiMessage
import com.fenneren.base.extension.decodeUrl
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.provider.GetMultiGridListUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.list.light.base.LightViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * ViewModel that fetches the products of a thematic list and combines them into UI state.
 *
 * Flow:
 * 1. [provideProduct] calls [GetMultiGridListUseCase] to fetch the [Carousel] list.
 * 2. On success, [onProvideGridSuccess] passes that list to [GetCarrouselUseCase], whose flow
 *    emits CarrouselCallPodcastResponse items.
 * 3. [uiState] combines carousel responses, UI messages, and loading state into [ThematicDecryptUiState].
 */
class ThematicDecryptViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    fmmBatchTracking: BatchTrackingUseCase,
    private val getMultiGridListUseCase: GetMultiGridListUseCase,
    private val getCarrouselUseCase: GetCarrouselUseCase,
    private val appInfo: FmmInfo,
) : LightViewModel(navigator, fmmBatchTracking) {

    /**
     * A missing title gives an empty string; the stored value is URL-encoded, so it is decoded
     * before display.
     */
    private val screenTitle = savedStateHandle.get<String>("title")?.decodeUrl().orEmpty()
    /**
     * A missing guid becomes an empty string and is still passed to the grid request.
     */
    private val listGuid = savedStateHandle.get<String>("guid").orEmpty()

    // Accumulates each CarrouselCallPodcastResponse emitted by getCarrouselUseCase, once.
    // The list grows as items are emitted, and uiState snapshots the full list each time.
    private val podcastResponseList = mutableListOf<CarrouselCallPodcastResponse>()

    /**
     * The carousel source starts with null, so loading and messages reach the state even when the
     * grid request fails and no carousel ever arrives. WhileSubscribed(5000) keeps collecting for
     * five seconds after the last subscriber leaves.
     */
    val uiState: StateFlow<ThematicDecryptUiState> = combine(
        getCarrouselUseCase.flow.onStart<CarrouselCallPodcastResponse?> { emit(null) },
        uiMessageManager.message,
        loadingCounter.observable,
    ) { carrouselCallPodcastResponse, uiMessage, isLoading ->
        if (carrouselCallPodcastResponse != null && carrouselCallPodcastResponse !in podcastResponseList) podcastResponseList.add(carrouselCallPodcastResponse)
        ThematicDecryptUiState(
            title = screenTitle,
            carrouselList = podcastResponseList.toList(),
            isLoading = isLoading,
            uiMessage = uiMessage,
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ThematicDecryptUiState())

    /**
     * Fetching starts when the view model is created, not when uiState is first collected.
     */
    init {
        provideProduct()
    }

    private fun provideProduct(): Job = viewModelScope.launch {
        // The loader is removed before the result is checked, so loading ends on both success and
        // failure. It covers only the grid request, not the carousel fetch.
        loadingCounter.addLoader()
        val params = GetMultiGridListUseCase.Param(listGuid, appInfo.appInfo.apiToken)
        val response = getMultiGridListUseCase(params)
        loadingCounter.removeLoader()
        when (response) {
            is Response.FAILURE -> uiMessageManager.emitMessage(UiMessage(response.throwable.toString()))
            is Response.SUCCESS<*> -> onProvideGridSuccess(response.response as List<Carousel>)
        }
    }

    /**
     * Old errors are cleared first so a retry does not keep showing the previous failure.
     */
    internal fun clearAndProvideProduct() {
        clearAllErrorMessage()
        provideProduct()
    }

    private fun onProvideGridSuccess(carouselList: List<Carousel>) {
        val params = GetCarrouselUseCase.Param(appInfo.appInfo.apiToken, carouselList)
        // Results are not returned here; they arrive through flow, which uiState collects.
        getCarrouselUseCase(params)
    }

    internal fun navigateToPodcastDetail(
        guid: String,
        readingType: String,
        title: String,
        batchOptIn: String,
    ) {
        trackBatch("carrousel_explore", title)
        val route = PodcastProgramDetailNavigation.createRoute(
            NESTED_ROUTE,
            guid,
            readingType,
            batchOptIn = batchOptIn,
        )
        navigator.navigate(route)
    }

    companion object {
        const val NESTED_ROUTE = "podcasts"
    }
}
