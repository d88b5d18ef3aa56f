/*
 * Implements the API interface by forwarding each call unchanged to a Retrofit-generated proxy, so
 * callers inject one singleton instead of building the proxy themselves. The proxy is created on
 * first use and then reused. Each method returns an unexecuted Call, which the caller must execute
 * or enqueue and which can be executed only once.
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
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Call
import retrofit2.Retrofit

@Singleton
class ProductService @Inject constructor(retrofit: Retrofit) : ProductApiService {
    /**
     * lazy defers retrofit.create until the first request and, being synchronized by default,
     * builds the proxy only once even if threads race.
     */
    private val networkApi : ProductApiService by lazy {retrofit.create(ProductApiService::class.java)}

    /**
     * The override cannot restate the interface's default for limit, so callers that omit it still
     * get null. Argument order must match the interface exactly: all but two parameters are
     * nullable and share types, so a swap would still compile.
     */
    override fun provideListArticle(guid: String, apiKey: String, limit: Int?, page: Int?, nid: String?, tid: String?, nidArticle: String?, lang: String?, type: String?, hasSound: Int?): Call<ProductResponseDto> {
        return networkApi.provideListArticle(guid, apiKey, limit, page, nid, tid, nidArticle, lang, type, hasSound)
    }

    override fun provideMultiGridList(guid: String, apiKey: String): Call<GridMultiResponseDto> {
        return networkApi.provideMultiGridList(guid, apiKey)
    }

    override fun searchShow(guid: String, apiKey: String, type: String?): Call<ProductResponseDto> {
        return networkApi.searchShow(guid, apiKey, type)
    }

    override fun provideTagInfo(guid: String, apiKey: String, tid: String?, lang: String?, type: String?): Call<TagInfoResponseDto> {
        return networkApi.provideTagInfo(guid, apiKey, tid, lang, type)
    }

    override fun provideJournalistList(guid: String, apiKey: String, page: Int?): Call<BiographieResponseDto> {
        return networkApi.provideJournalistList(guid, apiKey, page)
    }

    override fun provideBreakingNews(guid: String, apiKey: String): Call<BreakingNewsResponseDto> {
        return networkApi.provideBreakingNews(guid, apiKey)
    }

    override fun provideNow(guid: String, apiKey: String): Call<PlayerNowResponseDto> {
        return networkApi.provideNow(guid, apiKey)
    }

    /**
     * path becomes the URL path and guid the url query, exactly as in the interface.
     */
    override fun provideProductByUrl(path: String, apiKey: String, guid: String, format: String): Call<DeeplinkResponseBodyDto> {
        return networkApi.provideProductByUrl(path, apiKey, guid, format)
    }

    override fun provideProductBySlugTag(path: String, apiKey: String, tag: String, lang: String, format: String): Call<ProductResponseDto> {
        return networkApi.provideProductBySlugTag(path, apiKey, tag, lang, format)
    }

    override fun provideTagInfoDescription(path: String, apiKey: String, tag: String, lang: String, type: String?): Call<TagInfoResponseDto> {
        return networkApi.provideTagInfoDescription(path, apiKey, tag, lang, type)
    }

    override fun provideAbout(guid: String, apiKey: String): Call<AboutResponseDto> {
        return networkApi.provideAbout(guid, apiKey)
    }


}
