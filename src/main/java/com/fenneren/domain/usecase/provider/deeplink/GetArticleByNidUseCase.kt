/*
 * Looks up a product response for a deep-linked article identifier. It calls
 * ProductRepository.provideProducts on the injected IO dispatcher. The base ResultUseCase drives
 * doWork with a Param. doWork adds no wrapping of its own: the Response comes back exactly as the
 * repository built it.
 */
package com.fenneren.domain.usecase.provider.deeplink

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetArticleByNidUseCase @Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultUseCase<GetArticleByNidUseCase.Param, Response<ProductResponse>>() {

    override suspend fun doWork(params: GetArticleByNidUseCase.Param): Response<ProductResponse> {
        // withContext suspends the caller until the repository call finishes on the IO dispatcher,
        // then resumes with that result on the caller's context, so a main-thread caller is never
        // blocked.
        return withContext(dispatchers.io) {
            productRepository.provideProducts(
                guid = params.guid,
                apiKey = params.apiKey,
                nidArticle = params.nuidArticle,
                lang = params.language,
            )
        }
    }

    /**
     * nuidArticle is passed to the repository as nidArticle.
     */
    class Param(
        val guid: String,
        val apiKey: String,
        val nuidArticle: String,
        val language: String,
    )
}
