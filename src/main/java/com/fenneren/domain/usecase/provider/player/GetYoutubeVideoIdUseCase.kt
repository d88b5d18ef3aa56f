/*
 * Fetches a YouTube video id through the repository on the io dispatcher and emits its Response
 * unchanged as a single-value cold flow. The Param playlist and token default to empty and pass
 * straight through.
 */
package com.fenneren.domain.usecase.provider.player

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.repository.product.url.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetYoutubeVideoIdUseCase @Inject constructor(
    private val youtubeRepository: YoutubeRepository,
    private val dispatchers: AppCoroutineDispatchers
): ResultInteractor<GetYoutubeVideoIdUseCase.Param, Response<String>>() {

    override suspend fun doWork(params: Param): Flow<Response<String>> {
        return flow{
            // Only the repository call moves to io. The emit stays outside withContext because a
            // flow must emit from the collector's own context.
            val data = withContext(dispatchers.io){
                youtubeRepository.provideYoutubeVideoId(
                    params.youtubeResId,params.playList,params.apiToken
                )
            }
            emit(data)
        }
    }

    data class Param(
        val youtubeResId: String, val playList: String = "", val apiToken: String = ""
    )
}
