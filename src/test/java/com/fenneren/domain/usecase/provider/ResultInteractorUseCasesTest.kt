/*
 * Checks the invoke-then-collect use cases: calling a use case with a `Param` starts its work, and
 * `flow` then emits the result. Repositories are hand-written in-memory fakes that record what
 * they were asked. All dispatchers are `Unconfined`, so the work runs in the caller's thread and
 * `flow.first()` sees the result without waiting on another thread.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import com.fenneren.domain.repository.product.url.YoutubeRepository
import com.fenneren.domain.usecase.provider.player.GetYoutubeVideoResolverIdUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResultInteractorUseCasesTest {
    private val dispatchers = AppCoroutineDispatchers(Dispatchers.Unconfined, Dispatchers.Unconfined, Dispatchers.Unconfined)

    /** Answers each carousel call with the api key it was given, and records the lists. */
    private class CarouselRepo : ProductWithCarrouselRepository {
        val lists = mutableListOf<List<Carousel>>()
        // Not used by these tests. Calling it fails loudly.
        override suspend fun getProductWithCarrousel(guid: String, apiKey: String, end: Int?, page: Int?, carouselList: List<Carousel>): Flow<ProductWithCarrouselResponse> =
            throw UnsupportedOperationException()
        override suspend fun getCarrousel(apiKey: String, carouselList: List<Carousel>): Flow<CarrouselCallPodcastResponse> {
            // Records the carousel list of each call, so the test can check what the use case
            // passes by default.
            lists += carouselList
            return flowOf(CarrouselCallPodcastResponse(title = apiKey))
        }
    }

    @Test
    fun carouselResultsArriveThroughTheFlowAfterInvoke() = runBlocking {
        val repo = CarouselRepo()
        val useCase = GetCarrouselUseCase(repo)
        // The `Param` holds only the key. The recorded list shows the use case then asks with an
        // empty carousel list.
        useCase(GetCarrouselUseCase.Param("key-1"))
        assertEquals("key-1", useCase.flow.first().title)
        assertEquals(listOf(emptyList<Carousel>()), repo.lists)
    }

    @Test
    fun theLatestParamsWin() = runBlocking {
        val useCase = GetCarrouselUseCase(CarouselRepo())
        // Invoking twice before collecting: the flow emits the result for "new", so only the
        // latest params are served.
        useCase(GetCarrouselUseCase.Param("old"))
        useCase(GetCarrouselUseCase.Param("new"))
        assertEquals("new", useCase.flow.first().title)
    }

    @Test
    fun youtubeListEmitsTheRepositoryResponse() = runBlocking {
        val videos = listOf(Product(guid = "v1"))
        val repo = object : ResolveUrlRepository {
            override suspend fun provideArticleByUrl(url: String) = throw UnsupportedOperationException()
            override suspend fun provideIpFromAkamaiService(url: String, consent: String) = throw UnsupportedOperationException()
            // Returns the videos only for playlist "PL1", so a non-empty result proves the
            // playlist id was passed through.
            override suspend fun provideYoutubeListByUrl(youtubePartnerUrl: String, youtubePlayListId: String, apiToken: String): Response<List<Product>> =
                Response.SUCCESS(if (youtubePlayListId == "PL1") videos else emptyList())
        }
        val useCase = GetYoutubeListUseCase(repo, dispatchers)
        useCase(GetYoutubeListUseCase.Param("http://127.0.0.1:8090/yt", "PL1", "token"))
        val response = useCase.flow.first()
        assertTrue(response is Response.SUCCESS)
        assertEquals(videos, (response as Response.SUCCESS).response)
    }

    @Test
    fun youtubeIdsAreResolvedOnlyForChannelsAndPlaylists() = runBlocking {
        val asked = mutableListOf<String>()
        val repo = object : YoutubeRepository {
            override suspend fun provideYoutubeVideoId(youtubeResId: String, playList: String, apiToken: String): Response<String> {
                asked += youtubeResId
                return if (youtubeResId == "UCbad") Response.FAILURE(Failure.ServerError) else Response.SUCCESS("video-of-$youtubeResId")
            }
        }
        // Each call builds a fresh use case, so one resolution cannot leak into the next.
        suspend fun resolve(id: String): List<String> {
            val useCase = GetYoutubeVideoResolverIdUseCase(repo, dispatchers)
            useCase(GetYoutubeVideoResolverIdUseCase.Param(id))
            return listOf(useCase.flow.first())
        }
        // "abc123" comes back unchanged, and the repository is never asked for it.
        assertEquals(listOf("abc123"), resolve("abc123"))
        // An empty id comes back as an empty string, without a repository call.
        assertEquals(listOf(""), resolve(""))
        assertEquals(listOf("video-of-PLxyz"), resolve("PLxyz"))
        // A repository failure comes back as an empty string, not as an exception.
        assertEquals(listOf(""), resolve("UCbad"))
        // Only "PLxyz" and "UCbad" reached the repository, in call order.
        assertEquals(listOf("PLxyz", "UCbad"), asked)
    }
}
