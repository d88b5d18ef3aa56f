/*
 * Fetches remote data over OkHttp for three lookups: a product article by URL, a plain-text reply
 * from a URL with a consent parameter, and a YouTube playlist mapped to products. Each public
 * method first reads DeviceNetworkHandler.isConnected and returns a NetworkConnection failure when
 * offline. When online, it parses the given string into an HttpUrl, adds any extra path or query
 * parts, and sends the request on a new OkHttpClient through BaseNetwork.requestOkHttp. It also
 * passes a lambda that turns the response body into the result, using Gson for JSON and the
 * injected mappers for domain models. Between calls the class keeps no state beyond the injected
 * collaborators.
 */
package com.fenneren.data.product.repository.url

import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.extension.empty
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.base.util.Logger
import com.fenneren.data.core.BaseNetwork
import com.fenneren.data.product.mapper.ProductDtoMapper
import com.fenneren.data.product.mapper.YouTubeDtoMapper
import com.fenneren.data.product.model.player.youtube.PlayListVideoResponseDto
import com.fenneren.data.product.model.product.ProductResponseDto
import com.fenneren.data.product.model.youtube.YouTubePlayListDto
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import com.google.gson.Gson
import javax.inject.Inject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Implements ResolveUrlRepository and takes requestOkHttp from BaseNetwork; logger is overridden
 * so that the same instance also goes to the base constructor.
 */
class ResolveUrlRepositoryImpl @Inject constructor(
    private val networkHandler: DeviceNetworkHandler,
    private val productDtoMapper: ProductDtoMapper,
    private val mapper: YouTubeDtoMapper,
    override val logger: Logger
) : ResolveUrlRepository, BaseNetwork(logger) {

    override suspend fun provideArticleByUrl(
        url: String
    ): Response<ProductResponse> {
        // Check if network is available
        // If not Return a Friendly error message
        // Quick check the internet connection
        return when (networkHandler.isConnected) {
            // Connected case: the URL goes through HttpUrl's builder with no changes, so the
            // request uses OkHttp's canonical form of the given string.
            true -> {
                val client: OkHttpClient =
                    OkHttpClient()
                val builder =
                    Request.Builder()
                val httpBuild =
                    url.toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.build()
                val request =
                    builder.url(httpBuild.toString()).build()
                requestOkHttp(client.newCall(request)) {
                    // The body is read as a string, with empty() used when there is no body, and
                    // Gson decodes it into ProductResponseDto before productDtoMapper converts it
                    // to the domain ProductResponse.
                    productDtoMapper.map(
                        Gson().fromJson(
                            it.body?.string() ?: empty(),
                            ProductResponseDto::class.java
                        )
                    )
                }
            }
            false -> {
                Response.FAILURE(Failure.NetworkConnection)
            }
        }
    }

    override suspend fun provideIpFromAkamaiService(
        url: String,
        consent: String
    ): Response<String> {
        // Check if network is available
        // If not Return a Friendly error message
        // Quick check the internet connection
        return when (networkHandler.isConnected) {
            true -> {
                val httpBuild =
                    url.toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.apply {
                            // addQueryParameter percent-encodes consent, so a value containing
                            // spaces or '&' stays one parameter; the full URL, consent included,
                            // is then logged.
                            addQueryParameter("consent", consent)
                        }
                        ?.build()
                logger.d(httpBuild.toString())
                val request =
                    Request.Builder().url(httpBuild.toString()).build()
                // The body is returned as raw text without parsing, so the caller gets exactly
                // what the service sends.
                requestOkHttp(OkHttpClient().newCall(request)) { returnData ->
                    returnData.body?.string() ?: empty()
                }
            }
            false -> Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideYoutubeListByUrl(
        youtubePartnerUrl: String,
        youtubePlayListId: String,
        apiToken: String
    ): Response<List<Product>> {
        // Check if network is available
        // If not Return a Friendly error message
        // Quick check the internet connection
        return when (networkHandler.isConnected) {
            true -> {
                val httpBuild =
                    youtubePartnerUrl.toHttpUrlOrNull()
                        ?.newBuilder()
                        ?.apply {
                            // addEncodedPathSegments splits the playlist id on '/' and appends
                            // each piece as an already-encoded segment, so "a/b" adds two
                            // segments; the token is percent-encoded as a query parameter.
                            addEncodedPathSegments(youtubePlayListId)
                            addQueryParameter("token_application", apiToken)
                        }
                        ?.build()
                // The token is masked so it never reaches the logs
                logger.d(
                    httpBuild?.newBuilder()
                        ?.setQueryParameter("token_application", "***")
                        ?.build()
                        .toString()
                )
                val request =
                    Request.Builder().url(httpBuild.toString()).build()
                requestOkHttp(OkHttpClient().newCall(request)) {
                    // A null DTO or a playlist without items becomes an empty list before mapping,
                    // so the mapper is never handed null.
                    mapper.map(
                        Gson().fromJson(
                            it.body?.string() ?: empty(), YouTubePlayListDto::class.java
                        )?.items.orEmpty()
                    )
                }
            }
            false -> Response.FAILURE(Failure.NetworkConnection)
        }
    }

    /**
     * Extracts the video id from a playlist JSON response, or an empty string.
     */
    private fun onPlayListFirstVideoLoaded(data: String): String {
        // If result.type equals POST_TYPE, a null videoId becomes ""; otherwise videoId is taken
        // as is. The final elvis also turns null into "", so a result of type "vod" with no
        // videoId yields "", and any parse exception yields empty().
        return if (data.isNotEmpty()) {
            try {
                val playListVideoResponse =
                    Gson().fromJson(data, PlayListVideoResponseDto::class.java)
                val videoId: String? =
                    if (playListVideoResponse?.result?.type == POST_TYPE)
                        playListVideoResponse.result.videoId
                            ?: "" else playListVideoResponse?.result?.videoId
                videoId ?: ""
            } catch (e: Exception) {
                empty()
            }
        } else empty()
    }

    companion object {
        /**
         * Compared with result.type to choose the branch in onPlayListFirstVideoLoaded.
         */
        private const val POST_TYPE = "live"
    }
}
