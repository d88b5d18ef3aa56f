/*
 * Resolves a deep-link URL into a DeepLinkType by calling ProductRepository.provideProductByUrl on
 * the IO dispatcher. It hands back that Response unchanged.
 */
package com.fenneren.domain.usecase.provider.deeplink

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.DeepLinkType
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductByUrlUseCase@Inject constructor(
    private val productRepository: ProductRepository,
    private val dispatchers: AppCoroutineDispatchers
)  : ResultUseCase<GetProductByUrlUseCase.Param, Response<DeepLinkType>>() {
    override suspend fun doWork(params: Param): Response<DeepLinkType> {
        return withContext(dispatchers.io) {
            productRepository.provideProductByUrl(
                path = params.path,
                apiKey = params.apiKey,
                url = params.url,
                language = params.language,
            )
        }
    }

    /**
     * Unlike the Param classes of the other use cases, this is a data class with var properties.
     * It gains equals, hashCode and copy, and its fields can be reassigned after construction.
     */
    data class Param(
        var path: String,
        var apiKey: String,
        var url: String,
        var language: String
    )
}
