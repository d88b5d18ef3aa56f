/*
 * Resolves an article from an id through ResolveUrlRepository and delivers it as a single-element
 * cold Flow of Response for the ResultInteractor base.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class GetArticleByUrlUseCase @Inject constructor(
    internal val resolveUrlRepository: ResolveUrlRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetArticleByUrlUseCase.Param, Response<ProductResponse>>() {

    /**
     * Because flow { } is cold, nothing is fetched until collection, and each new collection
     * repeats the repository call.
     */
    override suspend fun doWork(params: Param): Flow<Response<ProductResponse>> = flow {

        // withContext moves only the fetch to the IO dispatcher; emit below runs back in the
        // collector's context, which the flow builder requires.
        var result = withContext(dispatchers.io) {
            resolveUrlRepository.provideArticleByUrl(params.id)
        }

        emit(result)
    }

    data class Param(val id: String)
}
