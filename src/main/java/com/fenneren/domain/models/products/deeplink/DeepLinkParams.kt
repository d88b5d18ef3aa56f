/*
 * Names the deep-link kinds. DeepLinkData parcels each constant by its name.
 */
package com.fenneren.domain.models.products.deeplink

enum class DeepLinkParams {
    PODCAST,
    DIRECT,
    SEARCH,
    LIBRARY,
    ARTICLE,
    ARTICLE_OLD,
    SHOW_LIST,
    TAG_SLUG,
    SETTING,
    UNKNOWN
}
