/*
 * Models podcast deep-link targets as a sealed hierarchy. Targets with no arguments are singleton
 * data objects, while show, show-list, tag and bottom-sheet targets are classes carrying a guid,
 * an id or a nullable Product.
 */
package com.fenneren.domain.models.products.deeplink

import com.fenneren.domain.models.products.list.Product

sealed class PodcastDeepLinkParams {
    data object PODCASTS : PodcastDeepLinkParams()
    data object SEARCH : PodcastDeepLinkParams()
    data object DIRECT : PodcastDeepLinkParams()
    data object LIBRARY : PodcastDeepLinkParams()
    class SHOW(val guid: String) : PodcastDeepLinkParams()
    class SHOW_LIST(val guid: String) : PodcastDeepLinkParams()
    class TAG_SLUG(var id: String) : PodcastDeepLinkParams()
    class BOTTOM_SHEET(val product: Product?) : PodcastDeepLinkParams()
    data object UNKNOWN : PodcastDeepLinkParams()
}
