/*
 * Resolves a video id by calling an endpoint built from a base URL, an optional playlist path and
 * an application token, then reading result.videoId from the JSON reply. provideYoutubeVideoId
 * builds the request before it checks connectivity and returns a NetworkConnection failure when
 * offline. When online, BaseNetwork.requestOkHttp runs the call and onPlayListFirstVideoLoaded
 * extracts the id from the body.
 */
package com.fenneren.data.product.repository.url

import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.extension.empty
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.base.util.Logger
import com.fenneren.data.core.BaseNetwork
import com.fenneren.data.product.model.player.youtube.PlayListVideoResponseDto
import com.fenneren.domain.repository.product.url.YoutubeRepository
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class YoutubeRepositoryImpl @Inject constructor(
    private val networkHandler: DeviceNetworkHandler,
    override val logger: Logger
) : YoutubeRepository, BaseNetwork(logger) {

    override suspend fun provideYoutubeVideoId(
        youtubeResId: String,
        playList: String,
        apiToken: String
    ): Response<String> {
        // toHttpUrlOrNull gives null for anything that is not an http or https URL, and the !!
        // then throws before the connectivity check runs.
        val httpBuild =
            youtubeResId.toHttpUrlOrNull()!!
                .newBuilder()
                .apply {
                    // With an empty playlist the path is left unchanged and only the token query
                    // parameter is added.
                    if (playList.isNotEmpty()) {
                        addEncodedPathSegments(playList)
                    }
                    addQueryParameter("token_application", apiToken)
                }
                .build()

        val request =
            Request.Builder().url(httpBuild.toString()).build()

        return when (networkHandler.isConnected) {
            true -> {
                requestOkHttp(OkHttpClient().newCall(request)) {
                    onPlayListFirstVideoLoaded(it.body?.string() ?: empty())
                }
            }
            false -> {
                Response.FAILURE(Failure.NetworkConnection)
            }
        }
    }

    /**
     * Extracts the video id from a playlist JSON response, or an empty string.
     */
    private fun onPlayListFirstVideoLoaded(data: String): String {
        // Empty input skips parsing. A missing result or videoId gives "", and a malformed body is
        // caught and returned as empty().
        return if (data.isNotEmpty()) {
            try {
                val playListVideoResponse =
                    Gson().fromJson(data, PlayListVideoResponseDto::class.java)
                playListVideoResponse.result?.videoId ?: ""
            } catch (e: Exception) {
                empty()
            }
        } else empty()
    }
}
