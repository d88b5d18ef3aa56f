/*
 * Wraps one tag lookup as a ResultInteractor. doWork returns a cold Flow: nothing runs until it is
 * collected, and each collection calls provideTagInfo again on the io dispatcher and emits its
 * single Response. Param carries the request fields, and lang, tid and type default to null.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetTagInfoUseCase @Inject constructor(private val productRepository: ProductRepository,
                                            private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<GetTagInfoUseCase.Param, Response<List<Product>>>() {
    override suspend fun doWork(params: Param): Flow<Response<List<Product>>> {
        return flow {
            emit(withContext(dispatchers.io) {
            // Arguments are passed by position as guid, apiKey, tid, lang, type, which differs
            // from Param's field order.
            productRepository.provideTagInfo(params.guid, params.apiKey, params.tid, params.lang, params.type)
            })
        }
    }

    data class Param(
        var guid: String, var apiKey: String,
        var lang: String? = null,
        var tid: String? = null,
        var type: String? = null
    )
}
