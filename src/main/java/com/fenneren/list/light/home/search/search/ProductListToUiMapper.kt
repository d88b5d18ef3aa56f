package com.fenneren.list.light.home.search.search

import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.light.base.GridCarrouselUiModel

// Podcast products are identified by their program rather than their own guid
fun List<Product>.toSearchUi() = this.map {
    // The type match is exact and case-sensitive; every other type keeps its own guid.
    GridCarrouselUiModel(
        id = if (it.type == "podcastDetailMea") it.programGuid else it.guid,
        title = it.title,
        image = it.urlWrapper.lowPosterUrl
    )
}
