/*
 * Builds a product screen's data: one main product list plus a list of carousels, each filled
 * according to its typeByApp. getProductWithCarrousel starts the main request and one request per
 * carousel concurrently on the IO dispatcher, waits for all of them, and emits a single combined
 * result. getCarrousel walks the carousels in order and emits each as soon as it is filled. Some
 * carousel types are mapped locally from their embedded productList through the mapper functions,
 * and the rest are loaded through ProductRepository.
 */
package com.fenneren.data.product.repository.product

import com.fenneren.base.Carousel
import com.fenneren.base.CarrouselProduct
import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.PodCastCarrouselResponse
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import com.fenneren.domain.models.products.list.CarrouselResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductRepository
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

class ProductWithCarrouselRepositoryImpl @Inject constructor(
        private val productRepository: ProductRepository,
        private val dispatchers: AppCoroutineDispatchers
) : ProductWithCarrouselRepository {

    override suspend fun getProductWithCarrousel(
            guid: String,
            apiKey: String,
            end: Int?,
            page: Int?,
            carouselList: List<Carousel>
    ): Flow<ProductWithCarrouselResponse> = flow {

        // The async children below belong to this withContext scope, so the block does not return
        // until every deferred has finished.
        val result = withContext(dispatchers.io) {

            // These two lists are parallel: each loop pass appends one preview and then its
            // deferred, so index i in one matches index i in the other.
            val resultCarrouselDeferred = arrayListOf<Deferred<Response<Any>>>()
            val carrouselPreviewResponse = arrayListOf<CarrouselResponse>()

            // The main request is started before the carousel loop, so it runs alongside the
            // carousel requests. A blank guid gives a FAILURE without calling the repository.
            val resultProductDeferred = async {
                if (guid.isNotEmpty()) {
                    productRepository.provideProducts(guid, apiKey, end, page) as Response<Any>
                } else {
                    Response.FAILURE<Any>(Failure.FeatureFailure) as Response<Any>
                }
            }

            if (!carouselList.isNullOrEmpty()) {
                carouselList.forEach { carrousel ->
                    val carrouselChild = CarrouselResponse(
                            carrousel.title,
                            carrousel.typeByApp,
                            carrousel.position,
                            carrousel.positionTab,
                            carrousel.detailGuid ?: "",
                            carrousel.detailTitle ?: ""
                    )

                    carrouselPreviewResponse.add(carrouselChild)

                    val resultDeferred = async {
                        // The "mea" type takes two requests. The carousel guid yields a list, and
                        // the first product's guid is then passed as nid to the fixed
                        // first-edition request. A failed first call, an empty list or an empty
                        // first guid all yield FAILURE.
                        if (carrousel.typeByApp == "mea" && carrousel.guid.isNotEmpty()) {
                            // Resolve the show first, then load its first edition
                            when (val response = productRepository.provideProducts(carrousel.guid, apiKey, carrousel.limit)) {
                                is Response.FAILURE -> Response.FAILURE(Failure.FeatureFailure)
                                is Response.SUCCESS -> {
                                    if (response.response.productList.firstOrNull()?.guid.isNullOrEmpty()) {
                                        Response.FAILURE(Failure.FeatureFailure)
                                    } else {
                                        // This guid is non-empty here, because the check above
                                        // sent the empty and missing cases to FAILURE.
                                        val guid: String? = response.response.productList.firstOrNull()?.guid
                                        productRepository.provideProducts("app-get-first-edition-of-show", apiKey, nid = guid)
                                    }
                                }
                            }
                        } else if (isAudioVideoProduct(carrousel.typeByApp)) {
                            getAudioVideo(carrousel)
                        } else if (isStaticProduct(carrousel.typeByApp)) {
                            getStaticProduct(carrousel)
                        } else if (carrousel.typeByApp == "news-p") {
                            getPodcastLive(carrousel)
                        } else {
                            // Any other type loads by the carousel's own guid and limit. A blank
                            // guid gives FAILURE.
                            if (carrousel.guid.isNotEmpty()) {
                                productRepository.provideProducts(carrousel.guid, apiKey, carrousel.limit) as Response<Any>
                            } else {
                                Response.FAILURE<Any>(Failure.FeatureFailure) as Response<Any>
                            }
                        }
                    } as Deferred<Response<Any>>

                    resultCarrouselDeferred.add(resultDeferred)
                }
            }

            // Waiting on the main result first costs nothing extra: all the requests are already
            // running, so the total wait is about that of the slowest one.
            val resultProduct = resultProductDeferred.await()


            // Responses are attached by index and awaited in list order, so each preview gets the
            // result of the request started for it.
            resultCarrouselDeferred.forEachIndexed { index, asyncDeferred ->
                carrouselPreviewResponse[index].response = asyncDeferred.await()
            }

            // A failed main request does not drop the carousels. The result is still emitted, with
            // a null product part.
            when (resultProduct) {
                is Response.SUCCESS -> {
                    ProductWithCarrouselResponse(resultProduct.response as ProductResponse, carrouselPreviewResponse)
                }
                is Response.FAILURE -> {
                    ProductWithCarrouselResponse(null, carrouselPreviewResponse)
                }
            }
        }

        // The flow emits exactly one value, after all the loading is done.
        emit(result)
    }

    /**
     * "news-p" is listed here together with the other locally mapped types.
     */
    private fun isStaticProduct(typeApp: String): Boolean {
        return (typeApp == "thema-p" || typeApp == "time-p" || typeApp == "thema-grid" || typeApp == "news-p")
    }

    private fun isAudioVideoProduct(typeApp: String): Boolean {
        return (typeApp == "live_audio" || typeApp == "static_audio")
    }

    /**
     * Unlike the method above, this one loads network-backed carousels one after another. Each
     * carousel is emitted before the next is processed, in input order.
     */
    override suspend fun getCarrousel(
            apiKey: String,
            carouselList: List<Carousel>
    ): Flow<CarrouselCallPodcastResponse> = flow {

        // An empty list ends the flow without emitting anything.
        if (carouselList.isNullOrEmpty()) return@flow

        carouselList.forEach { carrousel ->
            val carrouselChild = CarrouselCallPodcastResponse(
                    carrousel.title,
                    carrousel.typeByApp,
                    carrousel.position,
                    carrousel.positionTab
            )

            if (isAudioVideoProduct(carrousel.typeByApp)) {
                // Only "live_audio" is mapped as linear audio here, so "static_audio" items take
                // the carousel title. A null productList becomes an empty list.
                carrouselChild.response = carrousel.productList?.mapTo(mutableListOf()) { mapToArticle(carrousel, it, carrousel.typeByApp == "live_audio") }
                        ?: mutableListOf()
                emit(carrouselChild)
            } else if (isStaticProduct(carrousel.typeByApp)) {
                carrouselChild.response = carrousel.productList?.mapTo(mutableListOf()) { mapToStaticProduct(it, carrousel.typeByApp) }
                        ?: mutableListOf()
                emit(carrouselChild)
            } else {
                if (carrousel.guid.isNotEmpty()) {
                    // Only the repository call runs inside withContext. emit is called after it
                    // returns, in the collector's context, which the flow builder requires. A
                    // failed call becomes an empty list rather than an error.
                    emit(withContext(dispatchers.io) {
                        val result = when (val response = productRepository.provideProducts(carrousel.guid, apiKey, carrousel.limit)) {
                            is Response.FAILURE -> arrayListOf()
                            is Response.SUCCESS -> response.response.productList.toMutableList()
                        }
                        carrouselChild.response = result
                        carrouselChild
                    })
                } else {
                    // A carousel with no guid is still emitted, with its response left at whatever
                    // the constructor sets.
                    emit(carrouselChild)
                }
            }
        }
    }

    /**
     * Every item is mapped with isLinearAudio = true, whatever the carousel type. So each item
     * keeps its own title, and the poster is also used as programImgUrl.
     */
    private fun getAudioVideo(carrousel: Carousel): Response.SUCCESS<PodCastCarrouselResponse> {
        return Response.SUCCESS(
                PodCastCarrouselResponse(carrousel.productList?.map { mapToArticle(carrousel, it, true) }
                        ?: listOf())
        )
    }

    // The list always starts with an empty placeholder product
    private fun getPodcastLive(carrousel: Carousel): Response<PodCastCarrouselResponse> = Response.SUCCESS(
            PodCastCarrouselResponse((carrousel.productList?.map { mapToStaticProduct(it, carrousel.typeByApp) }
                    ?: listOf()).toMutableList().apply {
                        // The placeholder shifts every real item one position up. For example, two
                        // source products give three items, and the first real one is at index 1.
                        this.add(0, Product())
                    }))

    private fun getStaticProduct(carrousel: Carousel): Response.SUCCESS<PodCastCarrouselResponse> =
            Response.SUCCESS(
                    PodCastCarrouselResponse(carrousel.productList?.map { mapToStaticProduct(it, carrousel.typeByApp) }
                            ?: listOf())
            )

    /**
     * A null carouselProduct maps to a Product with only empty strings. The carousel type is used
     * only when the product's type is an empty string, so type "" with carousel "thema-p" gives
     * "thema-p", while a null type gives "". The single poster url fills both the high and low
     * poster slots.
     */
    private fun mapToStaticProduct(carrouselProduct: CarrouselProduct?, type: String): Product = Product(
            title = carrouselProduct?.title ?: "",
            trackingCodePush = carrouselProduct?.trackingCodePush ?: "",
            label = carrouselProduct?.label ?: "",
            guid = carrouselProduct?.guid ?: "",
            intro = carrouselProduct?.intro ?: "",
            type = if (carrouselProduct?.type?.isEmpty() == true) type else carrouselProduct?.type ?: "",
            urlWrapper = Product.UrlWrapper(
                    videoUrl = carrouselProduct?.videoUrl ?: "",
                    highPosterUrl = carrouselProduct?.url ?: "",
                    lowPosterUrl = carrouselProduct?.url ?: ""
            )
    )

    /**
     * Each call draws a new random UUID as guid, so mapping the same source item twice gives two
     * different guids. When isLinearAudio is false, the title comes from the carousel rather than
     * the item.
     */
    private fun mapToArticle(book: Carousel, carrouselProduct: CarrouselProduct?, isLinearAudio: Boolean = false): Product = Product(
            title = if (isLinearAudio) carrouselProduct?.title ?: "" else book.title,
            guid = UUID.randomUUID().toString(),
            label = carrouselProduct?.label ?: "",
            urlWrapper = Product.UrlWrapper(
                    highPosterUrl = carrouselProduct?.url ?: "",
                    lowPosterUrl = carrouselProduct?.url ?: "",
                    videoUrl = carrouselProduct?.videoUrl ?: "",
                    soundUrl = carrouselProduct?.audioUrl ?: "",
                    programImgUrl = if (isLinearAudio) carrouselProduct?.url ?: "" else ""
            ),
            tagWrapper = Product.TagWrapper(),
            youtubeId = if (book.typeByApp == "live_tv") carrouselProduct?.youtubeId
                    ?: "" else carrouselProduct?.youtubePlaylistId ?: "",
            body = if (isLinearAudio) carrouselProduct?.title ?: "" else empty()
    ).apply {
        // Live status follows the carousel type, never the individual item.
        this.isLive = book.typeByApp == "live_tv" || book.typeByApp == "live_audio"
        // The playlist flag is read from the carousel's first product, so every item in one
        // carousel gets the same value. A missing list or id gives false.
        this.isPlayList = book.productList?.firstOrNull()?.youtubePlaylistId?.isNotEmpty() ?: false
    }


}
