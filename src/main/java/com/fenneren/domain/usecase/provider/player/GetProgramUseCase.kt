/*
 * Fetches products for a guid, API key and limit as a Flow that emits exactly one repository
 * Response. The limit is the only size argument passed, so no start and end range is given as in
 * the header-article call. The work runs lazily, only when the flow is collected.
 */
package com.fenneren.domain.usecase.provider.player

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetProgramUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<GetProgramUseCase.Param, Response<ProductResponse>>() {

    data class Param(val guid: String, val apiKey: String, var limit: Int)

    override suspend fun doWork(params: Param): Flow<Response<ProductResponse>> {
        /**
         * The flow builder is cold, so the repository call runs again each time the flow is
         * collected.
         */
        return flow {
            emit(
                withContext(dispatchers.io) {
                    productRepository.provideProducts(
                        params.guid, params.apiKey, params.limit
                    )
                }
            )
        }
    }

}
