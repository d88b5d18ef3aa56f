/*
 * Renders the podcast carousel inside the padding supplied by its caller, as a composable content
 * slot implemented as a class. It keeps no state of its own: each composition reads carrouselList
 * from the PodcastTimeLineUiState it was built with. Every navigation, tracking and playback
 * callback is passed unchanged to PodcastCarrousel.
 */
package com.fenneren.list.light.home.podcast

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.light.base.PodcastCarrousel

internal class CarrouselContent (
    private val state: PodcastTimeLineUiState,
    private val openPodcastDetail: (String, String, String, String) -> Unit,
    private val navigateToThematicDecrypt: (String, String, String) -> Unit,
    private val playBottomSheet: (Product, List<Product>) -> Unit,
    private val trackEvent: (String, String) -> Unit,
    private val navigateToEditionList: (
        String,
        String,
        String,
        String
    ) -> Unit,
    private val navigateToTagVerticalList: (String, String)
    -> Unit,
    private val pause: () -> Unit,
    private val playList: (
        List<Product>,
        Int
    ) -> Unit,
    private val openNewsPodcastDetail: (
        String,
        String,
        String,
        String,
        String,
        String
    ) -> Unit,
    private val playSingle: (Product) -> Unit
): @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(it: PaddingValues) {
        // Applies the incoming padding so the carousel stays clear of any space the caller
        // reserves around its content.
        val modifier = Modifier.padding(it)
        // toList() gives PodcastCarrousel a fresh read-only copy instead of the state's own
        // collection, which defaults to an ArrayList.
        val list = state.carrouselList.toList()
        PodcastCarrousel(
            modifier = modifier,
            carrouselList = list,
            openPodcastDetail = openPodcastDetail,
            navigateToThematicDecrypt = navigateToThematicDecrypt,
            playBottomSheet = playBottomSheet,
            trackEvent = trackEvent,
            navigateToEditionList = navigateToEditionList,
            navigateToTagVerticalList = navigateToTagVerticalList,
            pause = pause,
            playList = playList,
            playSingle = playSingle,
            openNewsPodcastDetail = openNewsPodcastDetail,
        )
    }
}
