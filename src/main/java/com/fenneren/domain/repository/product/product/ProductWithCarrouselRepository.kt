package com.fenneren.domain.repository.product.product

import com.fenneren.base.Carousel
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import kotlinx.coroutines.flow.Flow

/**
 * Both calls suspend before returning a Flow, so invoke them inside a coroutine and then collect.
 * end and page are nullable. getCarrousel takes no guid.
 */
interface ProductWithCarrouselRepository {

    /**
     * Gets ProductWithCarrousel
     * @param guid 
     * @param apiKey 
     * @param end 
     * @param page 
     * @param carouselList 
     * @return Flow<ProductWithCarrouselResponse>
     */
    suspend fun getProductWithCarrousel(
        guid: String,
        apiKey: String,
        end: Int?,
        page: Int?,
        carouselList: List<Carousel>
    ): Flow<ProductWithCarrouselResponse>


    /**
     * Gets Carrousel list
     * @param apiKey 
     * @param carouselList 
     * @return Flow<CarrouselCallPodcastResponse>
     */
    suspend fun getCarrousel(

        apiKey: String,
        carouselList: List<Carousel>
    ): Flow<CarrouselCallPodcastResponse>
}
