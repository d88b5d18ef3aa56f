/*
 * Like CarrouselResponse but without show-more fields; response starts null and is outside
 * equality.
 */
package com.fenneren.domain.models.products.list

import com.fenneren.base.Response

data class CarrouselTvResponse(
    val title: String, val type: String,
    val position: Int, val positionTab: Int
) {
    var response: Response<*>? = null
}
