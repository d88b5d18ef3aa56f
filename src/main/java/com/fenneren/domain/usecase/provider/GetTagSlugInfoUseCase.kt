/*
 * Fetches the description of a tag slug as a one-item Flow. On each collection it runs
 * provideTagInfoDescription on the io dispatcher and emits the returned Response.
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

class GetTagSlugInfoUseCase @Inject constructor(private val productRepository: ProductRepository,
                                                private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<GetTagSlugInfoUseCase.Param, Response<List<Product>>>() {
    override suspend fun doWork(params: Param): Flow<Response<List<Product>>> {
        return flow {
            // withContext moves only the repository call to io, so the emit stays in the
            // collector's context as the flow builder requires.
            emit(withContext(dispatchers.io) {
                // The type argument is always "author".
                productRepository.provideTagInfoDescription(params.guid,params.apiKey,params.tagSlug,params.lang,"author")
            })
        }
    }

    /**
     * All four fields are non-null, so the caller must supply lang.
     */
    data class Param(var guid: String,var apiKey: String, var tagSlug: String, var lang: String)
}
