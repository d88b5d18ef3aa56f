/*
 * Fetches the about text through ProductRepository, wrapped in a Response; the ResultUseCase base
 * drives doWork.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetAboutUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultUseCase<GetAboutUseCase.Param, Response<String>>() {


    /**
     * withContext runs the repository call on the IO dispatcher and returns its Response, so the
     * result type is inferred as Response<String> and the caller's thread is not blocked.
     */
    override suspend fun doWork(params: Param) = withContext(dispatchers.io) {
        productRepository.provideAbout(params.guid, params.apiKey)
    }

    data class Param(var guid: String, var apiKey: String)
}
