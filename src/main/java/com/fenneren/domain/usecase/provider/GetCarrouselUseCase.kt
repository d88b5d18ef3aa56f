/*
 * Requests carousel content from ProductWithCarrouselRepository and returns its Flow directly,
 * with no Response wrapping or dispatcher switch.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Carousel
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetCarrouselUseCase @Inject constructor(
    private val repository: ProductWithCarrouselRepository
) : ResultInteractor<GetCarrouselUseCase.Param, CarrouselCallPodcastResponse>() {

    /**
     * Threading and the number of emissions are decided by the repository's Flow, since this only
     * returns it.
     */
    override suspend fun doWork(params: Param): Flow<CarrouselCallPodcastResponse> {
        return repository.getCarrousel(params.apiKey, params.carouselList.orEmpty())
    }

    /**
     * carouselList defaults to null, which is forwarded as an empty list.
     */
    data class Param(var apiKey: String, var carouselList: List<Carousel>? = null)

}
