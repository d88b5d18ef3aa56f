/*
 * Fetches products for a tag slug as a cold flow that emits one repository Response and then
 * completes; flowOn runs that call on the io dispatcher rather than in the collector's context.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetProductByTagSlugUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetProductByTagSlugUseCase.Param, Response<ProductResponse>>(){
    override suspend fun doWork(params: Param): Flow<Response<ProductResponse>> {
        return flow {
            // All four arguments are Strings passed by position, so the order guid, apiKey,
            // tagSlug, lang must match the repository signature or values are silently swapped.
            emit(productRepository.provideProductBySlugTag(
                params.guid, params.apiKey, params.tagSlug, params.lang
            ))
        }.flowOn(dispatchers.io)
    }

    data class Param(
        var guid: String,
        var apiKey: String,
        var tagSlug: String,
        var lang: String,
    )
}
