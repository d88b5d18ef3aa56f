package com.fenneren.domain.repository.product.url

import com.fenneren.base.Carousel
import com.fenneren.domain.models.products.TvCarrouselResponse

/**
 * Requires an ArrayList rather than any List. The result is returned directly, not wrapped in
 * Response.
 */
interface TvCarrouselRepository {

    /**
     * Get the videos of the carrousel sources
     * @param carouselList the sources of the medias
     * @param apiKey the api key
     * @param youtubeApiUrl the url to retrieve youtube
     * @return TvCarrouselResponse
     */
    suspend fun provideVideoCarrousel(
        carouselList: ArrayList<Carousel>,
        apiKey: String,
        youtubeApiUrl: String,
    ): TvCarrouselResponse
}
