/*
 * Fetches products from ProductRepository as a single suspend result for the ResultUseCase base,
 * rather than as a Flow. doWork switches to the io dispatcher for the repository call and returns
 * its Response directly.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

/**
 * Use case for getting products
 */
class GetProductsUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultUseCase<GetProductsUseCase.Param, Response<ProductResponse>>() {
    override suspend fun doWork(params: Param): Response<ProductResponse> {
        return withContext(dispatchers.io) {
            // guid, apiKey and end are passed by position, so their order must match
            // provideProducts. The remaining filters are passed by name.
            productRepository.provideProducts(
                params.guid,
                params.apiKey,
                params.end,
                nid = params.nid,
                tid = params.tid,
                lang = params.lang,
                type = params.type
            )
        }
    }

    /**
     * nid, lang, tid and type default to null when a caller leaves them out.
     */
    data class Param(
        var guid: String,
        var apiKey: String,
        var start: Int? = null,
        var end: Int? = null,
        var nid: String? = null,
        var lang: String? = null,
        var tid: String? = null,
        var type: String? = null
    )
}
