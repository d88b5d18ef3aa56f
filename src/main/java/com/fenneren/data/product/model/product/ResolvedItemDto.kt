package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.multimedia.FSoundDto

/**
 * This is a standard DTO representation of ResolvedItem of
 * Product
 */
class ResolvedItemDto(
    val nid: String,
    var created: String?,
    val title: String?,
    val intro: String?,
    val images: FImageDto?,
    val url: String?,
    val sounds: List<FSoundDto>?,
    var programs: ProgramDto?,
    var estimatedReadingTime: String,
)
