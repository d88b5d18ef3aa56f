/*
 * Turns YouTube item DTOs into domain Product entries of type "video", choosing thumbnails by
 * whether the PowerController allows high-resolution images. map passes the list to a
 * nullable-list helper, which queries the controller for each item before converting it, and
 * missing text fields become empty strings.
 */
package com.fenneren.data.product.mapper

import com.fenneren.base.extension.empty
import com.fenneren.base.util.PowerController
import com.fenneren.data.core.FmmMapper
import com.fenneren.data.product.model.youtube.YouTubeItemDto
import com.fenneren.domain.models.products.list.Product
import javax.inject.Inject

/**
 * Mapping for youtube class to Model.
 */
class YouTubeDtoMapper @Inject constructor(
    private val powerController: PowerController,
) : FmmMapper<List<YouTubeItemDto>, List<Product>> {

    override fun map(from: List<YouTubeItemDto>): List<Product> {
        return from.toEntity()
    }

    private fun List<YouTubeItemDto>?.toEntity(): List<Product> {
        return this?.map {
            it.toEntity(powerController.canFetchHighResolutionImages())
        } ?: arrayListOf()
    }

    private fun YouTubeItemDto.toEntity(
        canFetchHighResolutionImages: Boolean = true,
    ): Product {
        // With high resolution allowed the maxres thumbnail is tried, otherwise the default one;
        // either falls back to standard, so a missing maxres with a standard URL still yields an
        // image.
        val highQualityUrl = if (canFetchHighResolutionImages)
            snippet?.thumbnails?.maxres?.url
        else
            snippet?.thumbnails?.thumbDefault?.url

        val imageUrl = highQualityUrl ?: snippet?.thumbnails?.standard?.url ?: ""

        // Both poster URLs receive the same chosen image.
        return Product(
            guid = id ?: "",
            title = snippet?.title ?: "",
            body = snippet?.description ?: "",
            urlWrapper = Product.UrlWrapper(
                lowPosterUrl = imageUrl,
                highPosterUrl = imageUrl,
            ),
            type = "video",
            youtubeId = snippet?.resourceId?.videoId ?: empty()
        )
    }
}
