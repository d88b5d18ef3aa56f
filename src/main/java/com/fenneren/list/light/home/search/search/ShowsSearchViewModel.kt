/*
 * Runs a show search for one screen. onSearch logs a tracking event, empties the current results
 * and queries the search use case in viewModelScope, wrapping the call in a loader increment and
 * decrement. It then stores the returned product list, or an empty list on failure. showsList is
 * the single source shared by uiState and navigateToPodcastDetail, so a detail lookup only finds
 * products from the latest successful search.
 */
package com.fenneren.list.light.home.search.search

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.extension.decodeUrl
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.usecase.provider.GetByIpartialUseCase
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.list.light.base.LightViewModel
import com.fenneren.list.light.utils.Constants
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import javax.inject.Inject

class ShowsSearchViewModel @Inject constructor(
    private val showSearchUseCase: GetByIpartialUseCase,
    private val preference: AppPreference,
    private val fmmInfo: FmmInfo,
    navigator: Navigator,
    fmmBatchTracking: BatchTrackingUseCase,
    getSkeletonCacheUseCase: GetSkeletonCacheUseCase,
    savedStateHandle: SavedStateHandle,
) : LightViewModel(navigator, fmmBatchTracking) {
    companion object {
        const val NESTED_ROUTE = "search"
    }
    /**
     * Navigation arguments: the title is URL-decoded, and a missing title or type becomes an empty
     * string rather than null.
     */
    private val screenTitle: String = savedStateHandle.get<String>("title")?.decodeUrl() ?: ""
    private val screenType: String = savedStateHandle.get<String>("type") ?: ""
    private val showsList = MutableStateFlow<List<Product>>(emptyList())
    /**
     * Lowercased code from the cached skeleton, used only as the suffix of the search tracking
     * label; it falls back to "fr" when the cache or its code is null.
     */
    private val appLanguage = getSkeletonCacheUseCase.invoke()?.code?.lowercase() ?: "fr"

    /**
     * Rebuilds the state whenever the results, the message or the loading flag changes. Upstream
     * collection stays active for 5 seconds after the last subscriber leaves, and collectors see
     * the default state until the first combination is emitted.
     */
    val uiState: StateFlow<ShowsSearchUiState> = combine(
        showsList,
        uiMessageManager.message,
        loadingCounter.observable
    ) { list, message, isLoading ->
        ShowsSearchUiState(
            screenTitle,
            screenType,
            list.toSearchUi(),
            message,
            isLoading
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), ShowsSearchUiState())

    internal fun clear() {
        showsList.value = emptyList()
    }

    internal fun onSearch(char: String) {
        fmmBatchTracking.tagBatchEvent("Search_content", "$char|$appLanguage")
        // Results are emptied before the request, so the list stays empty while loading even if
        // the request later fails.
        clear()
        viewModelScope.launch {
            loadingCounter.addLoader()
            val callback = showSearchUseCase(GetByIpartialUseCase.Param(
                preference.searchGuid,
                fmmInfo.appInfo.apiToken,
                char))
            // The loader is removed before the result is applied, so isLoading turns false
            // slightly before showsList updates.
            loadingCounter.removeLoader()
            when (callback) {
                is Response.FAILURE -> {
                    showsList.value = emptyList()
                }
                is Response.SUCCESS<*> -> {
                    showsList.value = (callback.response as ProductResponse).productList
                }
            }
        }

    }
    internal fun navigateToPodcastDetail(guid: String) {
        // Returns null if the guid is not in the current results, for example after clear().
        val product = showsList.value.find { item -> item.guid == guid }
        trackBatch(trackingLabel = Constants.TRACK_CARROUSEL_EXPLORE, product?.title)

        // When no product matched, the tracking title is null, and readingType and headerImage are
        // sent as empty strings.
        navigator.navigate(
            PodcastProgramDetailNavigation.createRoute(
            root = NESTED_ROUTE,
            guid = guid,
            readingType = product?.readingType ?: "",
            headerImage = product?.urlWrapper?.highPosterUrl ?: ""))
    }
}
