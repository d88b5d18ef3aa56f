/*
 * Declares the HTTP GET endpoints that Retrofit turns into Call objects; each method fills a
 * relative path from its first argument, resolved against the Retrofit base URL, sends the key as
 * token_application and decodes the JSON body into its DTO. Retrofit URL-encodes path values, so a
 * slash inside a path argument is sent as %2F rather than as a separator. A Call is only a request
 * plan: nothing reaches the network until it is executed.
 */
package com.fenneren.data.product

import com.fenneren.data.product.model.biographie.BiographieResponseDto
import com.fenneren.data.product.model.breakingnews.BreakingNewsResponseDto
import com.fenneren.data.product.model.deeplink.DeeplinkResponseBodyDto
import com.fenneren.data.product.model.player.now.PlayerNowResponseDto
import com.fenneren.data.product.model.product.AboutResponseDto
import com.fenneren.data.product.model.product.GridMultiResponseDto
import com.fenneren.data.product.model.product.ProductResponseDto
import com.fenneren.data.product.model.product.TagInfoResponseDto
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProductApiService {


    /**
     * Null arguments are left out of the query string, so callers pass only the filters they need;
     * limit defaults to null and is then omitted.
     */
    @GET("{guid}")
    fun provideListArticle(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String,
            @Query("limit") limit: Int? = null,
            @Query("page") page: Int?,
            @Query("program.entrepriseId") nid: String?,
            @Query("tid_inclus_in") tid : String?,
            @Query("entrepriseId") nidArticle: String?,
            @Query("lang") lang : String?,
            @Query("type") type: String?,
            @Query("mainSound[has]") hasSound: Int?
    ): Call<ProductResponseDto>


    /**
     * Sends the search text as the ipartial[title] query and parses the result in the same shape
     * as the article list.
     */
    @GET("{guid}")
    fun searchShow(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String,
            @Query("ipartial[title]") type: String?

    ): Call<ProductResponseDto>

    @GET("{guid}")
    fun provideTagInfo(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String,
            @Query("tid_inclus_in") tid: String?,
            @Query("lang") lang: String?,
            @Query("type") type: String?

    ): Call<TagInfoResponseDto>


    /**
     * A null page leaves the page query out.
     */
    @GET("{guid}")
    fun provideJournalistList(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String,
            @Query("page") page: Int?

    ): Call<BiographieResponseDto>


    @GET("{guid}")
    fun provideMultiGridList(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String

    ): Call<GridMultiResponseDto>


    @GET("{guid}")
    fun provideBreakingNews(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String

    ): Call<BreakingNewsResponseDto>


    @GET("{guid}")
    fun provideNow(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String

    ): Call<PlayerNowResponseDto>


    /**
     * Unlike the other methods, the first argument fills the path while the argument named guid
     * travels as the url query, so callers must not swap them.
     */
    @GET("{tag_url_path}")
    fun provideProductByUrl(
            @Path("tag_url_path") path: String,
            @Query("token_application") apiKey: String,
            @Query("url") guid: String,
            @Query("format") format: String

    ): Call<DeeplinkResponseBodyDto>


    /**
     * lang and format are non-null here, so both queries are always sent.
     */
    @GET("{tag_slug_path}")
    fun provideProductBySlugTag(
            @Path("tag_slug_path") path: String,
            @Query("token_application") apiKey: String,
            @Query("tags.slug") tag: String,
            @Query("lang") lang: String,
            @Query("format") format: String

    ): Call<ProductResponseDto>


    /**
     * Uses the same path and tag filter as provideProductBySlugTag but decodes tag info, and a
     * null type drops that query.
     */
    @GET("{tag_slug_path}")
    fun provideTagInfoDescription(
            @Path("tag_slug_path") path: String,
            @Query("token_application") apiKey: String,
            @Query("tags.slug") tag: String,
            @Query("lang") lang: String,
            @Query("type") type: String?,

    ): Call<TagInfoResponseDto>

    @GET("{guid}")
    fun provideAbout(
            @Path("guid") guid: String,
            @Query("token_application") apiKey: String

    ): Call<AboutResponseDto>

}
