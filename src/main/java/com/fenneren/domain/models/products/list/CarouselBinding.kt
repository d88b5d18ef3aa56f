/*
 * Holds a carousel's title, positions, products and optional guide and show-more data; positionTab
 * can be changed after creation.
 */
package com.fenneren.domain.models.products.list

import com.fenneren.domain.models.products.player.EpgWithLive

data class CarouselBinding(
    val title: String,
    val typeByApp: String,
    val position: Int,
    var positionTab: Int,
    val productList: List<Product>,
    val epgWithLive: List<EpgWithLive>? = null,
    val showMoreGuid: String? = null,
    val showMoreTitle: String? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var cellType: CarouselTypeEnum = CarouselTypeEnum.EMISSION
}
