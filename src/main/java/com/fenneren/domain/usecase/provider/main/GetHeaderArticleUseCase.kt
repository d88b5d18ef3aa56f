/*
 * Loads a range of products for a header article by passing the guid, API key, start and end
 * straight to the product repository on the io dispatcher. The repository's Response comes back
 * untouched, with no mapping or error handling added here.
 */
package com.fenneren.domain.usecase.provider.main

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetHeaderArticleUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultUseCase<GetHeaderArticleUseCase.Param, Response<ProductResponse>>() {
    override suspend fun doWork(params: Param): Response<ProductResponse> =
        withContext(dispatchers.io) {
            productRepository.provideProducts(params.guid, params.apiKey, params.start, params.end)
        }

    data class Param(var guid: String, var apiKey: String, var start: Int, var end: Int)
}
