/*
 * Holds immutable home-screen state that starts out refreshing with no skeleton. menuHomeList is
 * null whenever the skeleton or its home section is null.
 */
package com.norderio.androidapp.home

import com.fenneren.domain.models.products.deeplink.PodcastDeepLinkParams
import com.fenneren.domain.models.skeleton.MenuHome
import com.fenneren.domain.models.skeleton.Skeleton

data class HomeViewState(
        val refreshing: Boolean = true,
        val error: Boolean = false,
        val skeleton: Skeleton? = null,
        val deepLinkParams: PodcastDeepLinkParams? = PodcastDeepLinkParams.UNKNOWN,
) {
    val menuHomeList: List<MenuHome>?
        get() = skeleton?.homeSection?.menuHomeList
}
