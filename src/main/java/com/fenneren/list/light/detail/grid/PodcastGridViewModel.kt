/*
 * Loads one product list, selected by the guid from the saved navigation arguments, and exposes it
 * as grid UI state. The init block fetches once, wrapping the call in the inherited loading
 * counter, and writes the result into showsList. uiState combines that list with the inherited
 * message and loading flows. Tapping an item tracks the tap and navigates to the program detail
 * route under the podcasts nested route.
 */
package com.fenneren.list.light.detail.grid

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.fenneren.app.Navigator
import com.fenneren.app.navigation.PodcastProgramDetailNavigation
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.extension.decodeUrl
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.usecase.provider.GetProductListUseCase
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import com.fenneren.list.light.base.GridCarrouselUiModel
import com.fenneren.list.light.base.LightViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class PodcastGridViewModel @Inject constructor(
    navigator: Navigator,
    savedStateHandle: SavedStateHandle,
    appInfoHandler: FmmInfo,
    fmmBatchTracking: BatchTrackingUseCase,
    getProductListUseCase: GetProductListUseCase,
) : LightViewModel(navigator, fmmBatchTracking) {
    /**
     * The title argument is URL-decoded, and any missing argument becomes an empty string rather
     * than null.
     */
    private val screenTitle = savedStateHandle.get<String>("title")?.decodeUrl().orEmpty()
    private val screenType = savedStateHandle.get<String>("type").orEmpty()
    private val listGuid = savedStateHandle.get<String>("guid").orEmpty()

    /**
     * Starts with one default Product, so the first combined state shows a single item until the
     * fetch replaces the list.
     */
    private val showsList = MutableStateFlow<List<Product>>(listOf(Product()))

    /**
     * Recomputed whenever any of the three flows changes. It stays active for 5 seconds after the
     * last subscriber leaves and holds an empty state before the first emission.
     */
    val uiState: StateFlow<PodcastGridUiState> = combine(
        showsList,
        uiMessageManager.message, loadingCounter.observable
    ) { list, message, isLoading ->

        PodcastGridUiState(
            screenTitle,
            list.map {
                GridCarrouselUiModel(
                    id = if (it.type == "podcastDetailMea") {
                        it.programGuid
                    } else {
                        it.guid
                    }, title = it.title, image = it.urlWrapper.lowPosterUrl
                )
            },
            screenType,
            message,
            isLoading
        )
    }.stateIn(
        viewModelScope, SharingStarted.WhileSubscribed(5000), PodcastGridUiState()
    )

    init {
        viewModelScope.launch {
            loadingCounter.addLoader()
            getProductListUseCase.invoke(
                GetProductListUseCase.Param(
                    listGuid,
                    appInfoHandler.appInfo.apiToken
                )
            ).run {
                // The loader is removed before branching, so loading ends on both outcomes. A
                // failure clears the grid to an empty list.
                loadingCounter.removeLoader()
                when (this) {
                    is Response.FAILURE -> showsList.value = ArrayList()

                    is Response.SUCCESS -> showsList.value = response.productList
                }
            }
        }
    }

    internal fun navigateToPodcastDetail(guid: String) {
        // If no product matches, tracking receives a null title and the route receives an empty
        // reading type.
        val product = showsList.value.find { it.guid == guid }
        trackBatch("carrousel_explore", product?.title)
        navigator.navigate(
            PodcastProgramDetailNavigation.createRoute(NESTED_ROUTE, guid, product?.readingType.orEmpty()
            )
        )
    }
    companion object {
        const val NESTED_ROUTE = "podcasts"
    }
}
