/*
 * Fetches a video carousel: doWork passes the API key, YouTube API URL and carousel list from
 * Param to provideVideoCarrousel and returns its TvCarrouselResponse unchanged.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Carousel
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.products.TvCarrouselResponse
import com.fenneren.domain.repository.product.url.TvCarrouselRepository
import javax.inject.Inject

class GetTvVideoUseCase @Inject constructor(private val repository: TvCarrouselRepository) :
    ResultUseCase<GetTvVideoUseCase.Param, TvCarrouselResponse>(){
    override suspend fun doWork(params: Param): TvCarrouselResponse {
        // doWork switches no dispatcher itself, so this call runs in whatever coroutine context
        // doWork is invoked from.
        return repository.provideVideoCarrousel(
            params.carouselList ?: arrayListOf(),
            params.apiKey,
            params.youtubeApiUrl
        )
    }

    /**
     * carouselList defaults to null, which reaches the repository as an empty list.
     */
    data class Param(
        var apiKey: String, var youtubeApiUrl: String,
        var carouselList: ArrayList<Carousel>? = null
    )
}
