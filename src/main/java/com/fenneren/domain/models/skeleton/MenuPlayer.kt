/*
 * Serializable menu entry whose derived properties read only the first product, returning
 * String.empty() or false when the product list is empty.
 */
package com.fenneren.domain.models.skeleton

import com.fenneren.base.extension.empty
import java.io.Serializable

data class MenuPlayer(val label: String,
                      val labelInfo: String,
                      val products: List<PlayerProductCarousel>,
                      val trackingCode: String,
                      val trackingCodeChap1: String,
                      val deepLink: String,
                      val screenName: String) : Serializable {

    /**
     * Also falls back to String.empty() when the first product's images string has zero length.
     */
    val playerViewPlaceHolder: String
        get() = if (products.isNotEmpty() && products[0].images.length > 0)
            products[0].images else String.empty()

    val headerLabel: String
        get() = if (products.isNotEmpty())
            products[0].label else String.empty()

    val isLiveScreen: Boolean
        get() = products.firstOrNull()?.isLive ?: false
}
