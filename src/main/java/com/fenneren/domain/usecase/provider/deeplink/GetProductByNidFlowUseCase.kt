/*
 * Offers the same article-identifier product lookup as a cold Flow instead of a one-shot result.
 * doWork only builds the flow. Each collection then calls ProductRepository.provideProducts again
 * on the IO dispatcher and emits that single Response before completing.
 */
package com.fenneren.domain.usecase.provider.deeplink

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetProductByNidFlowUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
): ResultInteractor<GetProductByNidFlowUseCase.Param, Response<ProductResponse>>() {

    override suspend fun doWork(params: Param): Flow<Response<ProductResponse>> {            
        // The flow builder is cold, so no request is made when doWork returns. It is made when the
        // caller collects, and it is repeated for every collector.
        return flow {
            emit(
                withContext(dispatchers.io) {
                    productRepository.provideProducts(
                        guid = params.guid,
                        apiKey = params.apiKey,
                        nidArticle = params.nuidArticle,
                        lang = params.language
                    )
                }
            )
        }
    }

    class Param(
        val guid: String,
        val apiKey: String,
        val nuidArticle: String,
        val language: String
    )
}
