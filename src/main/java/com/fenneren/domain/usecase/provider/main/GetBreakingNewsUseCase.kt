/*
 * Asks the product repository for breaking news using a guid and API key, and returns its Response
 * unchanged.
 */
package com.fenneren.domain.usecase.provider.main

import com.fenneren.base.Response
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.products.BreakingNewMap
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject

class GetBreakingNewsUseCase @Inject constructor(
    private val productRepository: ProductRepository
) : UseCase<GetBreakingNewsUseCase.Params, Response<BreakingNewMap>>() {
    data class Params(var guid: String, var apiKey: String)
    /**
     * No dispatcher switch happens here, so the repository call runs in the caller's coroutine
     * context.
     */
    override suspend fun doWork(params: Params): Response<BreakingNewMap> =
        productRepository.provideBreakingNews(params.guid, params.apiKey)
}
