/*
 * Pairs carousel metadata with a mutable Response that is null until assigned and ignored by
 * equals and copy.
 */
package com.fenneren.domain.models.products.list

import com.fenneren.base.Response

data class CarrouselResponse(
    val title: String, val type: String, val position: Int,
    val positionTab: Int, val showMoreGuid: String, val showMoreTitle: String
) {
    var response: Response<*>? = null
}
