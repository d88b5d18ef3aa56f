package com.fenneren.domain.usecase.provider.player

import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultInteractor
import com.fenneren.domain.repository.product.url.YoutubeRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * A Use Case for resolving the YouTube Video ID from a Channel/Playlist ID.
 *
 * If the input id does not contain UC, UU or PL, it is returned immediately.
 * Otherwise this use case asks the YouTube repository for the actual video ID.
 */
class GetYoutubeVideoResolverIdUseCase @Inject constructor(
   private val youtubeRepository: YoutubeRepository,
   private val dispatchers: AppCoroutineDispatchers
): ResultInteractor<GetYoutubeVideoResolverIdUseCase.Param, String>() {

    /**
     * Executes the resolver logic to convert an ID into a direct video ID.
     *
     * @param params The [Param] containing the `youtubeResId` to resolve.
     * @return A [Flow] that emits the resolved video ID (String), or emits an empty string
     * if the id is empty or the repository request fails.
     */
    override suspend fun doWork(params: Param): Flow<String> {
        return flow{
            if (params.youtubeResId.isEmpty()){
                emit("")
            }else {
                // The match is case-sensitive and looks anywhere in the id, not just at its start,
                // so "abcPLx" still goes to the repository.
                if (
                    !params.youtubeResId.contains("UC", ignoreCase = false)
                    && !params.youtubeResId.contains("UU", ignoreCase = false)
                    && !params.youtubeResId.contains("PL", ignoreCase = false)
                ) {
                    emit (params.youtubeResId)
                    // Ends the flow here, so the repository is never called for ids that are
                    // passed through.
                    return@flow
                }

                // Only the repository call moves to the io dispatcher; emission stays outside
                // withContext.
                val data = withContext(dispatchers.io){
                    youtubeRepository.provideYoutubeVideoId(
                        params.youtubeResId,params.playList,params.apiToken
                    )
                }

                // A failure and an empty id both emit "", so collectors cannot tell them apart. If
                // data is neither type, nothing is emitted.
                if (data is Response.FAILURE){ emit ("") }
                else if (data is Response.SUCCESS) {
                    val videoId = data.response
                    emit ( videoId )
                }
            }
        }
    }

    /**
     * Data class containing the parameters required to resolve a YouTube ID.
     *
     * @property youtubeResId The ID to resolve (can be a Channel ID or Playlist ID).
     * @property playList The playlist string (default is empty).
     * @property apiToken The API token passed to the repository (default is empty).
     */
    data class Param(
        val youtubeResId: String, val playList: String = "", val apiToken: String = ""
    )
}
