/*
 * Loads one page of products for a guid and API key, moving the repository call onto the IO
 * dispatcher from the injected AppCoroutineDispatchers.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetProductByPageUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultUseCase<GetProductByPageUseCase.Param, Response<ProductResponse>>() {

    // Runs the repository call on the IO dispatcher
    override suspend fun doWork(params: Param): Response<ProductResponse> {
        // withContext suspends the caller until the call finishes and hands back its Response.
        return withContext(dispatchers.io) {
            // Besides guid and apiKey only page is passed, so the other provideProducts parameters
            // take their defaults.
            productRepository.provideProducts(
                params.guid,
                params.apiKey,
                page = params.page
            )
        }
    }

    /**
     * page has no default, so every request must name one; no range check is made here.
     */
    data class Param(
        var guid: String,
        var apiKey: String,
        var page: Int
    )
}
