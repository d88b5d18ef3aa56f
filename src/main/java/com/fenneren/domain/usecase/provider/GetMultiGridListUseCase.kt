/*
 * Fetches a list of carousels for a multi-grid layout by passing the guid and API key straight to
 * the product repository.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.domain.UseCase
import com.fenneren.domain.repository.product.product.ProductRepository

import javax.inject.Inject

class GetMultiGridListUseCase @Inject constructor(
    private val productRepository: ProductRepository
) : UseCase<GetMultiGridListUseCase.Param, Response<List<Carousel>>>() {

    /**
     * No dispatcher switch is made, so the repository call runs in the coroutine context that
     * calls doWork.
     */
    override suspend fun doWork(params: Param): Response<List<Carousel>> {
        return productRepository.provideMultiGridList(params.guid, params.apiKey)
    }

    data class Param(
        var guid: String,
        var apiKey: String
    )
}
