/*
 * Searches products through ProductRepository with guid, API key and an optional ipartial filter,
 * returning the repository's Response unchanged.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject

class GetByIpartialUseCase @Inject constructor(
    private val productRepository: ProductRepository
) : UseCase<GetByIpartialUseCase.Param, Response<ProductResponse>>() {

    /**
     * No dispatcher is switched here, so the call runs on the caller's context.
     */
    override suspend fun doWork(params: Param) =
        productRepository.searchProducts(params.guid, params.apiKey, params.ipartial)

    /**
     * ipartial defaults to null and reaches searchProducts as null.
     */
    data class Param(var guid: String, var apiKey: String, var ipartial: String? = null)

}
