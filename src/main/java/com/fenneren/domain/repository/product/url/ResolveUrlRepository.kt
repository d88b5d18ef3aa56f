package com.fenneren.domain.repository.product.url

import com.fenneren.base.Response
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product

/**
 * All three calls suspend and wrap their result in Response. The Akamai call sends the consent
 * string with the url and returns the IP as text. The YouTube call needs apiToken each time.
 */
interface ResolveUrlRepository {

    /**
     * Get an article given the link
     * @param url the article url
     * @return Response<ProductResponse>
     */
    suspend fun provideArticleByUrl(url: String): Response<ProductResponse>

    /**
     * Return YoutubeVideo contained in a playlist
     * @param youtubePartnerUrl the url to retrieve the youtube video
     * @param youtubePlayListId the id of the playlist
     * @param apiToken the api token
     * @return Response<List<Product>>
     */
    suspend fun provideYoutubeListByUrl(
        youtubePartnerUrl: String,
        youtubePlayListId: String,
        apiToken: String,
    ): Response<List<Product>>

    /**
     * Return the user ip
     * @param url the akamai service
     * @param consent the user consent
     * @return Response<String>
     */
    suspend fun provideIpFromAkamaiService(
        url: String,
        consent: String,
    ): Response<String>
}
