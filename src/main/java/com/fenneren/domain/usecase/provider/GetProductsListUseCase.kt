/*
 * Fetches a provider's products from ProductRepository and hands them to the ResultInteractor base
 * as a Flow. doWork runs the repository call on the io dispatcher and emits the Response it gets
 * back. Param carries the guid, apiKey and optional filters straight through to the call.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Use case for getting a providers products
 */
class GetProductsListUseCase @Inject constructor(
    internal val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetProductsListUseCase.Param, Response<ProductResponse>>() {

    /**
     * The flow is cold, so the repository call only runs when a collector starts it.
     */
    override suspend fun doWork(params: Param): Flow<Response<ProductResponse>> = flow {
        val response = withContext(dispatchers.io) {
            productRepository.provideProducts(
                params.guid,
                params.apiKey,
                nid = params.nid,
                tid = params.tid,
                lang = params.lang,
                type = params.type
            )
        }
        // One value is emitted, after which the flow completes.
        emit(response)
    }

    /**
     * The optional fields default to null and are forwarded by name, so their order here need not
     * match the repository signature.
     */
    data class Param(
        var guid: String,
        var apiKey: String,
        var nid: String? = null,
        var lang: String? = null,
        var tid: String? = null,
        var type: String? = null
    )
}
