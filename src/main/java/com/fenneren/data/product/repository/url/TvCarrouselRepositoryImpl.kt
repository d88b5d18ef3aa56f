/*
 * Builds the TV carousel data: each input carousel becomes a CarrouselTvResponse, and its content
 * is fetched concurrently by typeByApp: the current live programme, static videos mapped locally,
 * a YouTube list, or a product list. All fetches run as async children of one coroutineScope. The
 * method therefore returns only after every fetch finishes, and a failure in any fetch cancels the
 * rest and propagates. Repository calls switch to the io dispatcher. Results are attached to
 * entries in input order.
 */
package com.fenneren.data.product.repository.url

import com.fenneren.base.Carousel
import com.fenneren.base.CarrouselProduct
import com.fenneren.base.Response
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.TvCarrouselResponse
import com.fenneren.domain.models.products.list.CarrouselTvResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.TrackingItemV2
import com.fenneren.domain.models.products.player.EpgWithLive
import com.fenneren.domain.repository.product.product.ProductRepository
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import com.fenneren.domain.repository.product.url.TvCarrouselRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class TvCarrouselRepositoryImpl @Inject constructor(private val wsUrlRepository: ResolveUrlRepository,
                                                    private val productRepository: ProductRepository,
                                                    private val dispatchers: AppCoroutineDispatchers): TvCarrouselRepository {

    override suspend fun provideVideoCarrousel(carouselList: ArrayList<Carousel>,
                                                   apiKey: String,
                                                   youtubeApiUrl: String
    ): TvCarrouselResponse {
        val carrousel = ArrayList<CarrouselTvResponse>()
        // Deferreds are added in the same order as the entries in carrousel, so index i of both
        // lists refers to the same input carousel.
        val waitingList = ArrayList<Deferred<Response<*>>>()
        var either: Response<TvCarrouselResponse>? = null

        coroutineScope {
            // An empty carouselList starts no fetches and yields an empty response list.
            carouselList.forEach { carousel ->
                carrousel.add(CarrouselTvResponse(carousel.title, carousel.typeByApp,
                    carousel.position, carousel.positionTab))
                // Any typeByApp not matched above is treated as a product list, with the carousel
                // guid used as the list id.
                val response = async {
                    when (carousel.typeByApp) {
                        "live_tv" -> getNow(carousel, apiKey)
                        "static_video" -> getStaticVideo(carousel)
                        "youtube_list" -> getYoutubeListAsString(youtubeApiUrl, carousel.guid, apiKey)
                        else -> getArticleList(carousel.guid, apiKey)
                    }
                }
                waitingList.add(response)
            }
            // Awaited in order so each result lands on the carousel at the same index
            waitingList.forEachIndexed { index, deferred ->
                carrousel[index].response = deferred.await()
            }
            either = Response.SUCCESS(TvCarrouselResponse(carrouselResponseList = carrousel))
        }
        // Built after coroutineScope has returned, so every entry already has its response set.
        return TvCarrouselResponse(carrouselResponseList = carrousel)
    }

    /**
     * Each call creates a fresh random guid, so mapping the same product twice gives two different
     * guids. A null product still yields a Product carrying the carousel title, with empty strings
     * for every other text field.
     */
    private fun mapToArticle(carousel: Carousel, carrouselProduct: CarrouselProduct?): Product =
        Product(
            guid = UUID.randomUUID().toString(),
            title = carousel.title,
            label = carrouselProduct?.label ?: "",
            urlWrapper = Product.UrlWrapper(
                highPosterUrl = carrouselProduct?.url ?: "",
                articleUrl = carrouselProduct?.url ?: "",
                videoUrl = carrouselProduct?.videoUrl ?: ""
            ),
            youtubeId = if (carousel.typeByApp == "live_tv") carrouselProduct?.youtubeId ?: ""
            else carrouselProduct?.youtubePlaylistId ?: ""
        ).apply {
            // Stays null when the product or its tracking list is null.
            trackingItem = carrouselProduct?.trackingItem?.map {
                TrackingItemV2(key = it.key, value = it.value)
            }?.toMutableList()
            isLive = carousel.typeByApp == "live_tv"
            // Read from the carousel's first product, not the one being mapped. For example, if
            // that first product has a non-empty youtubePlaylistId, every product mapped from this
            // carousel is flagged as a playlist.
            isPlayList = carousel.productList?.firstOrNull()?.youtubePlaylistId?.isNotEmpty() == true
        }

    /**
     * A null productList gives a successful empty list.
     */
    private fun getStaticVideo(carousel: Carousel) =
        Response.SUCCESS(carousel.productList?.map {
            mapToArticle(carousel, it)
        } ?: emptyList())

    private suspend fun getYoutubeListAsString(url: String, playList: String,
                                               apiKey: String): Response<List<Product>> =
        withContext(dispatchers.io) {
            wsUrlRepository.provideYoutubeListByUrl(url, playList, apiKey)
        }

    private suspend fun getArticleList(guid: String, apiKey: String): Response<ProductResponse> =
        withContext(dispatchers.io) {
            productRepository.provideProducts(guid, apiKey)
        }

    private suspend fun getNow(carousel: Carousel, apiKey: String): Response<List<EpgWithLive>> =
        carousel.productList?.firstOrNull().let { cell ->

            val epgGuid = cell?.epg ?: ""
            val youtubeId = cell?.youtubeId ?: ""
            val posterUrl = cell?.url ?: ""
            val previewVideo = cell?.videoPreview ?: ""
            val fullVideo = cell?.videoUrl ?: ""

            withContext(dispatchers.io) {
                // Takes the first tracking item keyed "page_name", or falls back to an empty
                // string below.
                val pageName = cell?.trackingItem
                    ?.firstOrNull { it.key == "page_name" }?.value

                productRepository.provideNowWithLiveInfo(epgGuid, apiKey, epgGuid,
                    youtubeId, posterUrl, previewVideo, fullVideo, "chapOne", "chapTwo", pageName ?: "")
            }
        }
}
