/*
 * Fetches journalist, about, player, breaking-news, product, grid and tag data from a remote
 * service, turns the replies into domain models, and keeps one product in memory between calls.
 * Each remote method checks the device connection first and returns FAILURE(NetworkConnection)
 * without touching the service when offline. When online, most methods pass the retrofit call, a
 * transform lambda and an empty DTO to the inherited request, and the lambda maps the DTO through
 * the injected mappers. Product lists go through mapArticleWithBd before mapping, which reads
 * bookmarks synchronously and flags the matching products. provideProductsWithHeader uses
 * requestWithHeader instead, which executes the call itself and copies three response headers into
 * the body before mapping.
 */
package com.fenneren.data.product.repository.product

import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.base.util.Logger
import com.fenneren.data.core.BaseNetwork
import com.fenneren.data.product.ProductService
import com.fenneren.data.product.mapper.BiographieMapper
import com.fenneren.data.product.mapper.DeeplinkToTypeMapper
import com.fenneren.data.product.mapper.ProductDtoMapper
import com.fenneren.data.product.mapper.getCurrentAndNextEpg
import com.fenneren.data.product.mapper.toCarrousel
import com.fenneren.data.product.mapper.toEntity
import com.fenneren.data.product.model.biographie.BiographieResponseDto
import com.fenneren.data.product.model.breakingnews.BreakingNewsResponseDto
import com.fenneren.data.product.model.deeplink.DeeplinkResponseBodyDto
import com.fenneren.data.product.model.player.now.LiveWithEpgResponseDto
import com.fenneren.data.product.model.player.now.PlayerNowResponseDto
import com.fenneren.data.product.model.product.AboutResponseDto
import com.fenneren.data.product.model.product.GridMultiResponseDto
import com.fenneren.data.product.model.product.ProductResponseDto
import com.fenneren.data.product.model.product.TagInfoResponseDto
import com.fenneren.domain.models.products.BiographieResponse
import com.fenneren.domain.models.products.BreakingNewMap
import com.fenneren.domain.models.products.DeepLinkType
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.player.EpgWithLive
import com.fenneren.domain.repository.product.product.ProductRepository
import com.fenneren.domain.repository.product.room.BookmarkRepository

import java.net.URLDecoder

import javax.inject.Inject

import retrofit2.Call

class ProductRepositoryImpl @Inject constructor(
    private val networkHandler: DeviceNetworkHandler,
    private val retrofitNetwork: ProductService,
    private var bookmarkRepository: BookmarkRepository,
    private val productDtoMapper: ProductDtoMapper,
    private var biographieMapper: BiographieMapper,
    private val deeplinkToTypeMapper: DeeplinkToTypeMapper,
    private val productTempDataSource: ProductTempDataSource,
    override var logger: Logger
) : BaseNetwork(logger), ProductRepository {
    override suspend fun provideJournalistList(
        guid: String,
        apiKey: String,
        page: Int
    ): Response<BiographieResponse> {
        return if (networkHandler.isConnected()) {
            // The empty BiographieResponseDto is passed to request next to the mapping lambda, so
            // the mapper only ever sees a DTO value.
            request(
                retrofitNetwork.provideJournalistList(guid, apiKey, page),
                { it: BiographieResponseDto -> it.copy().let { dto -> biographieMapper.map(dto) } },
                BiographieResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideAbout(guid: String, apiKey: String): Response<String> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideAbout(guid, apiKey),
                { it: AboutResponseDto ->  it.result?.rfifr?.textHtml?.devices?.first { it.code == "tv" }?.source ?: ""},
                AboutResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideNowWithLiveInfo(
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
    ): Response<List<EpgWithLive>> {
        return if (networkHandler.isConnected()) {
            // Uses the same provideNow endpoint as provideNow below, but wraps the reply with the
            // caller's EPG guid, video ids, chapters and tracking name so that toEntity can build
            // the full EpgWithLive list.
            request(
                retrofitNetwork.provideNow(guid, apiKey),
                { it: PlayerNowResponseDto ->
                    LiveWithEpgResponseDto(epgGuid, youtubeId, posterUrl, it.copy(), previewVideo, fullVideo, chapOne, chapTwo, trackingPageName).toEntity()
                },
                PlayerNowResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override fun saveTemporaryProgram(product: Product) {
        // The product is held only by productTempDataSource, so getTemporaryProgram reads back
        // whatever was last saved here.
        productTempDataSource.setProduct(product)
    }

    override fun getTemporaryProgram(): Product? {
        // The result is nullable, so callers must handle the case where no product is available.
        return productTempDataSource.getProduct()
    }

    override suspend fun provideProductBySlugTag(
        path: String,
        apiKey: String,
        tagSlug: String,
        language: String
    ): Response<ProductResponse> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideProductBySlugTag(path, apiKey, tagSlug, language, "json2_mobile"),
                { it: ProductResponseDto -> it.copy().mapArticleWithBd().let {
                        dto -> productDtoMapper.map(dto)
                }},
                ProductResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideProductByUrl(
        path: String,
        apiKey: String,
        url: String,
        language: String
    ): Response<DeepLinkType> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideProductByUrl(path, apiKey, url, "json2_mobile"),
                { it: DeeplinkResponseBodyDto -> deeplinkToTypeMapper.toEntity(it, url, false) },
                DeeplinkResponseBodyDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideNow(guid: String, apiKey: String): Response<String> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideNow(guid, apiKey),
                { it: PlayerNowResponseDto -> getCurrentAndNextEpg(it.result?.content).title },
                PlayerNowResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideBreakingNews(
        guid: String,
        apiKey: String
    ): Response<BreakingNewMap> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideBreakingNews(guid, apiKey),
                { it: BreakingNewsResponseDto ->
                    it.let { dto ->
                        productDtoMapper.mapBreakingNews(dto)
                    }
                },
                BreakingNewsResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideProducts(
        guid: String,
        apiKey: String,
        limit: Int?,
        page: Int?,
        nid: String?,
        tid: String?,
        nidArticle: String?,
        lang: String?,
        type: String?,
        emissionId: String?,
        imageUrl: String?,
        hasSound: Int?
    ): Response<ProductResponse> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideListArticle(guid, apiKey, limit, page, nid, tid, nidArticle, lang, type, hasSound),
                { it: ProductResponseDto ->
                    it.copy().mapArticleWithBd().let { dto ->
                        productDtoMapper.mapWithType(dto, imageUrl)
                    }
                },
                ProductResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideMultiGridList(
        guid: String,
        apiKey: String
    ): Response<List<Carousel>> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideMultiGridList(guid, apiKey),
                { it: GridMultiResponseDto ->
                    it.let { dto ->
                        dto.result?.list?.toCarrousel() ?: emptyList()
                    }
                },
                GridMultiResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun searchProducts(
        guid: String,
        apiKey: String,
        ipPartial: String?
    ): Response<ProductResponse> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.searchShow(guid, apiKey, ipPartial),
                { it: ProductResponseDto -> it.copy().mapArticleWithBd().let { dto -> productDtoMapper.map(dto) } },
                ProductResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideTagInfo(
        guid: String,
        apiKey: String,
        tid: String?,
        lang: String?,
        type: String?
    ): Response<List<Product>> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideTagInfo(guid, apiKey, tid, lang, type),
                { it: TagInfoResponseDto -> it.result?.list.toEntity() },
                TagInfoResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    override suspend fun provideTagInfoDescription(
        path: String,
        apiKey: String,
        tagSlug: String,
        language: String,
        type: String?
    ): Response<List<Product>> {
        return if (networkHandler.isConnected()) {
            request(
                retrofitNetwork.provideTagInfoDescription(path, apiKey, tagSlug, language, type),
                { it: TagInfoResponseDto -> it.result?.list.toEntity() },
                TagInfoResponseDto.empty()
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    // Flags the products that are bookmarked; an empty result becomes an empty response.
    private fun ProductResponseDto.mapArticleWithBd(): ProductResponseDto {
        // result.list is mutated in place, so the flags are set on the same objects that the
        // caller's DTO holds.
        val list = result?.list
        if (!list.isNullOrEmpty()) {
            // provideAllSync is a blocking read and runs once per non-empty response, before the
            // loop.
            val bookmarkList = bookmarkRepository.provideAllSync()
            for (bookmark in bookmarkList) {
                // Only the first product whose nid equals a bookmark uid is flagged. For example,
                // bookmarks a and b against products b, c give index -1 for a (skipped) and 0 for
                // b, so only product b gets isFavDto = true.
                list.indexOfFirst { it.nid == bookmark.uid }.also { index -> if (index >= 0) list[index].isFavDto = true }
            }
        } else {
            // A null or empty list replaces the whole response with ProductResponseDto.empty(), so
            // other fields of the reply are dropped.
            return ProductResponseDto.empty()
        }
        return this
    }

    override suspend fun provideProductsWithHeader(
            guid: String,
            apiKey: String,
            limit: Int?
    ): Response<ProductResponse> {
        return if (networkHandler.isConnected()) {
            requestWithHeader(
                    retrofitNetwork.provideListArticle(guid, apiKey, limit, null, null,null,null,null,null, 1),
                    { it: ProductResponseDto ->
                        it.let { dto ->
                            productDtoMapper.map(dto)
                        }
                    }
            )
        } else {
            Response.FAILURE(Failure.NetworkConnection)
        }
    }


    /**
     * Returns SUCCESS only for a 2xx reply. Any other code, or any throwable raised by the network
     * call, the header decoding or transform, is logged and becomes FAILURE(FeatureFailure).
     */
    private fun requestWithHeader(
        call: Call<ProductResponseDto>,
        transform: (ProductResponseDto) -> ProductResponse
    ): Response<ProductResponse> = try {
        // execute is the blocking retrofit call, so this runs on whatever thread calls
        // provideProductsWithHeader.
        val response = call.execute()
        // networkResponse is null when OkHttp served the reply from cache, and the logged url is
        // then the text "null".
        val url = response.raw().networkResponse?.request?.url
        logger.d(url.toString())
        logger.d(response.message())

            when (response.isSuccessful) {
                true -> {
                    val headers = response.headers()
                    // A null body falls back to the empty DTO so that the headers can still be
                    // attached.
                    val serviceResponse = response.body() ?: ProductResponseDto.empty()
                    // copy the display headers into the body
                    serviceResponse.bodyTitle = URLDecoder.decode(headers["X-Fmm-Dynamic-Multimedia-Displayed-Title"] ?: "", "UTF-8").replace("+", " ")
                    // A missing header becomes an empty string. URLDecoder already turns + into a
                    // space, so the extra replace only affects a + that was sent encoded: "A%2BB"
                    // decodes to "A+B" and then becomes "A B".
                    serviceResponse.bodyBtnPlusLabel = URLDecoder.decode(headers["X-Fmm-Dynamic-Multimedia-Label-Plus"] ?: "", "UTF-8").replace("+", " ")
                    serviceResponse.bodyBtnPlusGuid = URLDecoder.decode(headers["X-Fmm-Dynamic-Multimedia-Link-Plus"] ?: "", "UTF-8").replace("+", " ")

                    // transform runs after the three header fields are set, so the mapper can read
                    // them from the body.
                    Response.SUCCESS(transform(serviceResponse))
                }
                false -> {
                    logger.w("Retrofit Exception" + response.code())
                    Response.FAILURE(Failure.FeatureFailure)
                }
            }
    } catch (exception: Throwable) {
        // The exception is concatenated without a space after "Retrofit Exception", the same as
        // the response code in the non-success branch.
        logger.w("Retrofit Exception" + exception)
        Response.FAILURE(Failure.FeatureFailure)
    }
}
