/*
 * Wraps a non-null list of TV carrousel entries as one result.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.CarrouselTvResponse

data class TvCarrouselResponse (
  val carrouselResponseList: List<CarrouselTvResponse>,
)
