/*
 * Fetches one page of journalist biographies for a guid, running the repository call on the io
 * dispatcher and returning its Response<BiographieResponse> as is.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.BiographieResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetournalistsUseCase @Inject constructor(private val productRepository: ProductRepository,
                                               private val dispatchers: AppCoroutineDispatchers
                                               ) : ResultUseCase<GetournalistsUseCase.Param, Response<BiographieResponse>>() {

    override suspend fun doWork(params: Param):  Response<BiographieResponse> {
        // withContext suspends the caller until the block finishes, returns the block's value and
        // then resumes on the caller's original dispatcher.
        return withContext(dispatchers.io){
            productRepository.provideJournalistList(params.guid, params.apiKey, params.page)
        }
    }

    /**
     * page goes to the repository unchanged, with no range check here.
     */
    data class Param(var guid: String, var apiKey: String, var page: Int)
}
