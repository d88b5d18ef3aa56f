/*
 * Loads a YouTube playlist's products as a cold Flow that emits one Response from
 * provideYoutubeListByUrl and then completes.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetYoutubeListUseCase @Inject constructor(
    private val resolveUrlRepository: ResolveUrlRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetYoutubeListUseCase.Param, Response<List<Product>>>() {
    override suspend fun doWork(params: Param): Flow<Response<List<Product>>> {
        // Nothing is requested when doWork returns; the repository call runs on each collection of
        // this Flow.
        return flow {
            emit(resolveUrlRepository.provideYoutubeListByUrl(
                params.youtubePartnerUrl,
                params.youtubePlayListId,
                params.apiToken
            ))
        }.flowOn(dispatchers.io)
    }

    data class Param(
        val youtubePartnerUrl: String,
        val youtubePlayListId: String,
        val apiToken: String
    )
}
