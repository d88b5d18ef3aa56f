package com.fenneren.domain.repository.product.url

import com.fenneren.base.Response

/**
 * Maps a YouTube resource id and playlist name to a video id, wrapped in Response.
 */
interface YoutubeRepository {

    /**
     *  Return Youtube video id
     *  @param youtubeResId the id of the video in youtube
     *  @param playList the name of the playList
     *  @param apiToken the api token
     *  @return Response<String>
     */
    suspend fun provideYoutubeVideoId(
        youtubeResId: String,
        playList: String,
        apiToken: String,
    ): Response<String>
}
