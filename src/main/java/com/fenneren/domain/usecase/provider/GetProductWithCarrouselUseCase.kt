/*
 * Hands the repository's product-with-carousel flow back as is, so threading and the number of
 * emissions are set by the repository rather than here.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Carousel
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetProductWithCarrouselUseCase @Inject constructor(
    private val repository: ProductWithCarrouselRepository
) : ResultInteractor<GetProductWithCarrouselUseCase.Param, ProductWithCarrouselResponse>() {
    override suspend fun doWork(params: Param): Flow<ProductWithCarrouselResponse> {
        // A null carouselList is replaced by an empty list, so the repository always receives a
        // non-null list; end and page are forwarded as given, null included.
        return repository.getProductWithCarrousel(params.guid, params.apiKey, params.end, params.page, params.carouselList.orEmpty())
    }

    data class Param(
        var guid: String,
        var apiKey: String,
        var start: Int? = null,
        var end: Int? = null,
        var page: Int? = null,
        var carouselList:List<Carousel>? = null
    )
}
