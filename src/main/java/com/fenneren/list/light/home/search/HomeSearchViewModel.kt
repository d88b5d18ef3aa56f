/*
 * Drives the home search screen. On creation it asks the carrousel use case to load the carrousels
 * named in saved state, then merges the use case's response flow with the loading counter and
 * message manager into one screen state. Responses pile up in a list kept for the ViewModel's
 * lifetime, so each new emission adds to what is shown rather than replacing it. The navigate
 * methods build routes, record tracking where needed, and hand the routes to the navigator.
 */
package com.fenneren.list.light.home.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PodcastGridListNavigation
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.app.navigation.ShowSearchNavigation
import com.fenneren.app.navigation.ThematicDecryptNavigation
import com.fenneren.base.Carousel
import com.fenneren.base.FmmInfo
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.list.light.base.LightViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class HomeSearchViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    fmmBatchTracking: BatchTrackingUseCase,
    private val fmmInfo: FmmInfo,
    private val getCarrouselUseCase: GetCarrouselUseCase
) : LightViewModel(navigator, fmmBatchTracking) {

    /**
     * Carrousels passed under the key "carrouselArray"; if that key is absent, the use case gets
     * an empty list.
     */
    private val carrouselList: List<Carousel> =
        savedStateHandle.get<List<Carousel>>("carrouselArray") ?: emptyList()

    /**
     * Lives as long as the ViewModel, so collected responses survive the upstream stopping five
     * seconds after the last subscriber leaves and restarting later.
     */
    private val podcastResponseList = arrayListOf<CarrouselCallPodcastResponse>()

    // Each emitted carrousel response is accumulated into the shared list
    val uiState: StateFlow<HomeSearchUiState> =
        combine(
            getCarrouselUseCase.flow,
            loadingCounter.observable,
            uiMessageManager.message
        ) { response, isLoading, message ->
            if (response !in podcastResponseList) podcastResponseList.add(response)
            // combine re-runs whenever loading or message changes, reusing the latest response, so
            // the membership check keeps it from being added twice; no state is built until all
            // three flows have emitted once.
            HomeSearchUiState(podcastResponseList, isLoading, message)
        }.stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = HomeSearchUiState()
        )

    init {
        loadData()
    }

    /**
     * The result of invoke is not used here; responses reach the screen through
     * getCarrouselUseCase.flow in uiState.
     */
    internal fun loadData(): Job = viewModelScope.launch {
        getCarrouselUseCase.invoke(
            GetCarrouselUseCase.Param(
                fmmInfo.appInfo.apiToken,
                carrouselList
            )
        )
    }

    /**
     * Navigate to the podcast program detail
     */
    internal fun navigateToPodcastDetail(guid: String, readingType: String, title: String, batchOptIn: String) {
        trackBatch("carrousel_explore", title)
        navigator.navigate(PodcastProgramDetailNavigation.createRoute(root = "search", guid = guid, readingType = readingType, batchOptIn = batchOptIn))
    }

    /**
     * Navigate to the podcast grid list for a single carrousel, otherwise to the thematic decrypt screen
     */
    internal fun navigateToThematicDecrypt(guid: String, title: String, type: String) {
        // Only the exact value "single" opens the grid list; any other type, including an empty
        // string, opens thematic decrypt with root "search".
        if (type == "single") navigator.navigate(PodcastGridListNavigation.createRoute(guid, title))
        else navigator.navigate(ThematicDecryptNavigation.createRoute("search", guid, title))
    }

    /**
     * Navigate to show search
     */
    internal fun navigateToShowSearch() {
        navigator.navigate(ShowSearchNavigation.createRoute())
    }

    companion object {
        const val NESTED_ROUTE = "search"
    }
}
