/*
 * Fetches a "now" string from the product repository for a guid and API key. The call is moved to
 * the io dispatcher, and the repository's Response is returned as it is.
 */
package com.fenneren.domain.usecase.provider.player

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetNowUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultUseCase<GetNowUseCase.Param, Response<String>>() {

    data class Param(var guid: String, var apiKey: String)

    override suspend fun doWork(params: Param): Response<String> {
        /**
         * withContext suspends the caller until the io-dispatched call finishes, so the result is
         * ready when doWork returns.
         */
        return withContext(dispatchers.io) {
            productRepository.provideNow(params.guid, params.apiKey)
        }
    }

}
