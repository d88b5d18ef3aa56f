package com.fenneren.domain.repository.product.product

import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.domain.models.products.BiographieResponse
import com.fenneren.domain.models.products.BreakingNewMap
import com.fenneren.domain.models.products.DeepLinkType
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.player.EpgWithLive

/**
 * guid and apiKey are required on the guid-based calls. The slug, tag-description and url lookups
 * take a path instead. Every network call suspends and returns a Response. Optional filters
 * default to null, except imageUrl, which defaults to an empty string, so omitting it and passing
 * null are not the same call. hasSound is an Int, not a Boolean. provideJournalistList needs an
 * explicit page, while provideProducts leaves page optional. Every provideNowWithLiveInfo argument
 * is a non-null String, so pass empty strings rather than null. getTemporaryProgram and
 * saveTemporaryProgram are plain synchronous calls. saveTemporaryProgram takes a non-null Product,
 * and the interface offers no clear call, so the getter may return whatever was saved last.
 */
interface ProductRepository {

    /**
     * Gets a list of all products
     * @param guid
     * @param apiKey
     * @param limit
     * @param page
     * @param nid
     * @param tid
     * @param nidArticle
     * @param lang
     * @param type
     * @param emissionGuid
     * @param imageUrl
     * @param hasSound
     * @return Response<ProductResponse>
     */
    suspend fun provideProducts(
        guid: String,
        apiKey: String,
        limit: Int? = null,
        page: Int? = null,
        nid: String? = null,
        tid: String? = null,
        nidArticle: String? = null,
        lang: String? = null,
        type: String? = null,
        emissionGuid: String? = null,
        imageUrl: String? = "",
        hasSound: Int? = null
    ): Response<ProductResponse>


    /**
     * Gets information Journalist
     * @param guid 
     * @param apiKey 
     * @return Response<String>
     */
    suspend fun provideAbout(
        guid: String,
        apiKey: String,
    ): Response<String>

    /**
     * Gets Live description
     * @param guid 
     * @param apiKey 
     * @param epgGuid 
     * @param youtubeId 
     * @param posterUrl 
     * @param previewVideo 
     * @param fullVideo 
     * @param chapOne 
     * @param chapTwo 
     * @param trackingPageName 
     * @return Response<List<EpgWithLive>>
     */
    suspend fun provideNowWithLiveInfo(
        guid: String,
        apiKey: String,
        epgGuid: String,
        youtubeId: String,
        posterUrl: String,
        previewVideo: String,
        fullVideo: String,
        chapOne: String,
        chapTwo: String,
        trackingPageName: String
    ): Response<List<EpgWithLive>>

    /**
     * Gets Live description
     * @param guid 
     * @param apiKey 
     * @return Response<String>
     */
    suspend fun provideNow(
        guid: String,
        apiKey: String,
    ): Response<String>

    /**
     * Gets Moi informations
     * @param guid 
     * @param apiKey 
     * @return Response<List<Carousel>>
     */
    suspend fun provideMultiGridList(
        guid: String,
        apiKey: String,
    ): Response<List<Carousel>>

    /**
     * Gets BreakingNews
     * @param guid 
     * @param apiKey 
     * @return Response<BreakingNewMap>
     */
    suspend fun provideBreakingNews(
        guid: String,
        apiKey: String,
    ): Response<BreakingNewMap>

    /**
     * Gets Journalist/Biographie
     * @param guid 
     * @param apiKey 
     * @param page 
     * @return Response<BiographieResponse>
     */
    suspend fun provideJournalistList(
        guid: String,
        apiKey: String,
        page: Int,
    ): Response<BiographieResponse>

    /**
     * Gets a list of all products
     * @param guid
     * @param apiKey
     * @param limit
     * @return Response<ProductResponse>
     */
    suspend fun provideProductsWithHeader(
        guid: String,
        apiKey: String,
        limit: Int? = null,
    ): Response<ProductResponse>

    /**
     * Gets product By title
     * @param guid 
     * @param apiKey 
     * @param ipPartial 
     * @return Response<ProductResponse>
     */
    suspend fun searchProducts(
        guid: String,
        apiKey: String,
        ipPartial: String? = null,
    ): Response<ProductResponse>

    /**
     * Gets a list of all products
     * @param guid 
     * @param apiKey 
     * @param tid 
     * @param lang 
     * @param type 
     * @return Response<List<Product>>
     */
    suspend fun provideTagInfo(
        guid: String,
        apiKey: String,
        tid: String? = null,
        lang: String? = null,
        type: String? = null,
    ): Response<List<Product>>

    /**
     * Gets a list of all products
     * @param path 
     * @param apiKey 
     * @param tagSlug 
     * @param language 
     * @param type 
     * @return Response<List<Product>>
     */
    suspend fun provideTagInfoDescription(
        path: String,
        apiKey: String,
        tagSlug: String,
        language: String,
        type: String? = null,
    ): Response<List<Product>>

    /**
     * Gets a list of all products
     * @param path 
     * @param apiKey 
     * @param tagSlug 
     * @param language 
     * @return Response<ProductResponse>
     */
    suspend fun provideProductBySlugTag(
        path: String,
        apiKey: String,
        tagSlug: String,
        language: String,
    ): Response<ProductResponse>

    /**
     * Gets all products by Links
     * @param path 
     * @param apiKey 
     * @param url 
     * @param language 
     * @return Response<DeepLinkType>
     */
    suspend fun provideProductByUrl(
        path: String,
        apiKey: String,
        url: String,
        language: String,
    ): Response<DeepLinkType>

    /**
     * When coming from the DeepLinks the corresponding  product handler
     * @return Product
     */
    fun getTemporaryProgram(): Product?

    /**
     * save deepLinks Product
     * @param product 
     */
    fun saveTemporaryProgram(product: Product)
}
