/*
 * Runs four list-screen view models under Robolectric against two in-file repositories:
 * Carrousels, and Products, which is backed by the fixed shows list. Each test builds the view
 * model from a Navigator, a SavedStateHandle and real use cases over those repositories. It then
 * collects uiState and uses awaitUntil to wait for a state showing that the asynchronous load has
 * finished. Navigation is checked through the routes Routes records from the same Navigator, and
 * repository calls through the arguments the repositories record.
 */
package com.fenneren.list

import androidx.lifecycle.SavedStateHandle
import com.fenneren.app.Navigator
import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductRepository
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import com.fenneren.domain.usecase.provider.GetByIpartialUseCase
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.provider.GetMultiGridListUseCase
import com.fenneren.domain.usecase.provider.GetProductListUseCase
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.list.light.detail.grid.PodcastGridViewModel
import com.fenneren.list.light.detail.thematic.ThematicDecryptViewModel
import com.fenneren.list.light.home.search.HomeSearchViewModel
import com.fenneren.list.light.home.search.search.ShowsSearchViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application
import org.robolectric.annotation.Config

/**
 * Shared by the home search and thematic tests, which look for its title "Culture" and guid "c1"
 * in the state.
 */
private val carousel = Carousel(title = "Culture", guid = "c1", limit = 10, typeByApp = "emission-s", position = 0, positionTab = 0)

// these view models are built by hand here; their jobs need no part of the app's Application
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class SearchAndGridViewModelsTest {

    /** Answers each carrousel with one product named after it, and records the asked lists. */
    private class Carrousels : ProductWithCarrouselRepository by unused() {
        val asked = mutableListOf<Pair<String, List<Carousel>>>()
        override suspend fun getCarrousel(apiKey: String, carouselList: List<Carousel>): Flow<CarrouselCallPodcastResponse> {
            asked += apiKey to carouselList
            // Responses are emitted in the given carousel order, each holding one product that
            // takes the carousel's guid and title.
            return flowOf(*carouselList.map { c ->
                CarrouselCallPodcastResponse(c.title, c.typeByApp).apply { response = mutableListOf(Product(guid = c.guid, title = c.title)) }
            }.toTypedArray())
        }
        /**
         * Throws, so any use of the whole-page call fails the test.
         */
        override suspend fun getProductWithCarrousel(guid: String, apiKey: String, end: Int?, page: Int?, carouselList: List<Carousel>): Flow<ProductWithCarrouselResponse> =
            throw UnsupportedOperationException()
    }

    /** Serves lists and searches from fixed products; a guid or text it doesn't know fails. */
    private class Products(private val products: List<Product>) : ProductRepository by unused() {
        val searched = mutableListOf<Triple<String, String, String?>>()
        override suspend fun provideProducts(guid: String, apiKey: String, limit: Int?, page: Int?, nid: String?, tid: String?, nidArticle: String?,
                                             lang: String?, type: String?, emissionGuid: String?, imageUrl: String?, hasSound: Int?): Response<ProductResponse> =
            if (guid == "list") Response.SUCCESS(ProductResponse(products)) else Response.FAILURE(Failure.ServerError)
        override suspend fun searchProducts(guid: String, apiKey: String, ipPartial: String?): Response<ProductResponse> {
            searched += Triple(guid, apiKey, ipPartial)
            // "fail" gives NetworkConnection. Any other text keeps the products whose title
            // contains it, ignoring case, and a null text keeps them all.
            return if (ipPartial == "fail") Response.FAILURE(Failure.NetworkConnection)
            else Response.SUCCESS(ProductResponse(products.filter { it.title.contains(ipPartial.orEmpty(), ignoreCase = true) }))
        }
        override suspend fun provideMultiGridList(guid: String, apiKey: String): Response<List<Carousel>> =
            if (guid == "theme") Response.SUCCESS(listOf(carousel)) else Response.FAILURE(Failure.ServerError)
    }

    // p1 carries a reading type, and p2 a programme guid with type podcastDetailMea; the screens
    // list p2 under prog2.
    private val shows = listOf(
        Product(guid = "p1", title = "Jazz le soir", readingType = "serial"),
        Product(guid = "p2", programGuid = "prog2", type = "podcastDetailMea", title = "Jazz club"),
        Product(guid = "p3", title = "Sport"),
    )

    @Test
    fun homeSearchShowsTheCarrouselsItIsGivenAndRoutesTaps() {
        val repo = Carrousels()
        val navigator = Navigator()
        val routes = Routes(navigator)
        // The carousels arrive through saved state under "carrouselArray", and the key given to
        // fmmInfo is the one the repository receives.
        val vm = HomeSearchViewModel(navigator, SavedStateHandle(mapOf("carrouselArray" to arrayListOf(carousel))), batch(), fmmInfo("key"), GetCarrouselUseCase(repo))
        val state = Collected(vm.uiState)
        // Searches every past state rather than just the last, since later emissions may follow
        // the one that first held the carousel.
        awaitUntil { state.values.any { s -> s.carrouselList.any { it.title == "Culture" } } }
        assertEquals("key", repo.asked.first().first)
        assertEquals(listOf("c1"), state.last.carrouselList.first().response.map { it.guid })

        // the navigator keeps only the newest unread event, so each tap is read before the next
        vm.navigateToThematicDecrypt("g1", "Titre", "single")
        awaitUntil { routes.all.size == 1 }
        vm.navigateToThematicDecrypt("g2", "Titre", "multi")
        awaitUntil { routes.all.size == 2 }
        // A "single" thematic leads to a route naming its guid without "thematic"; a "multi" one
        // leads to a route under "search/".
        assertTrue(routes.all[0], routes.all[0].contains("g1") && !routes.all[0].contains("thematic", ignoreCase = true))
        assertTrue(routes.all[1], routes.all[1].startsWith("search/") && routes.all[1].contains("g2"))
        state.stop()
    }

    @Test
    fun showSearchSearchesAsYouTypeAndShowsTheGrid() {
        val repo = Products(shows)
        val events = BatchEvents()
        // Only getSearchGuid is overridden, so the search goes to "search-guid" with the key and
        // the typed text.
        val preference = object : AppPreference by unused() { override fun getSearchGuid() = "search-guid" }
        val vm = ShowsSearchViewModel(GetByIpartialUseCase(repo), preference, fmmInfo("key"), Navigator(), batch(events),
            GetSkeletonCacheUseCase(unused()), SavedStateHandle())
        val state = Collected(vm.uiState)

        vm.onSearch("jazz")
        // "jazz" matches both Jazz titles, p1 and p2, ignoring case.
        awaitUntil { state.last.list.size == 2 && !state.last.isLoading }
        assertEquals(Triple("search-guid", "key", "jazz"), repo.searched.last())
        // a show of a programme page opens the programme
        assertEquals(listOf("p1", "prog2"), state.last.list.map { it.id })
        // The recorded search event joins the typed text and the language with a bar.
        assertEquals("Search_content" to "jazz|fr", events.events.last())

        vm.onSearch("fail")
        // Waiting on the repository's second recorded search ensures the failed call has happened
        // before the list is checked empty.
        awaitUntil { repo.searched.size == 2 && !state.last.isLoading }
        assertTrue(state.last.list.isEmpty())
        vm.onSearch("sport")
        awaitUntil { state.last.list.size == 1 }
        // clear() empties the single result that "sport" produced.
        vm.clear()
        awaitUntil { state.last.list.isEmpty() }
        state.stop()
    }

    @Test
    fun podcastGridListsTheShowsAndOpensOne() {
        val navigator = Navigator()
        val routes = Routes(navigator)
        // The title in saved state is URL-encoded; the state shows it decoded, with %20 becoming a
        // space.
        val vm = PodcastGridViewModel(navigator, SavedStateHandle(mapOf("guid" to "list", "title" to "Mes%20podcasts")), fmmInfo(), batch(),
            GetProductListUseCase(Products(shows)))
        val state = Collected(vm.uiState)
        awaitUntil { state.last.products.size == 3 && !state.last.isLoading }
        assertEquals("Mes podcasts", state.last.title)
        // All three products are listed in order, with p2 under its programme guid.
        assertEquals(listOf("p1", "prog2", "p3"), state.last.products.map { it.id })

        vm.navigateToPodcastDetail("p1")
        awaitUntil { routes.all.isNotEmpty() }
        // The route carries the guid and the reading type p1 was stored with, "serial".
        assertTrue(routes.all[0], routes.all[0].startsWith("podcasts/") && routes.all[0].contains("guid=p1") && routes.all[0].contains("readingType=serial"))
        state.stop()
    }

    @Test
    fun aGridThatFailsToLoadIsEmpty() {
        // Guid "missing" makes the product call fail with ServerError.
        val vm = PodcastGridViewModel(Navigator(), SavedStateHandle(mapOf("guid" to "missing")), fmmInfo(), batch(), GetProductListUseCase(Products(shows)))
        val initial = vm.uiState.value
        val state = Collected(vm.uiState)
        // a state of the screen, not the one it starts with, that shows the load ended with no shows
        awaitUntil { state.last !== initial && !state.last.isLoading && state.last.products.isEmpty() }
        state.stop()
    }

    @Test
    fun thematicListLoadsItsCarrouselsAndOpensAShow() {
        val navigator = Navigator()
        val routes = Routes(navigator)
        val vm = ThematicDecryptViewModel(navigator, SavedStateHandle(mapOf("guid" to "theme", "title" to "Th%C3%A8me")), batch(),
            GetMultiGridListUseCase(Products(shows)), GetCarrouselUseCase(Carrousels()), fmmInfo())
        val state = Collected(vm.uiState)
        awaitUntil { state.values.any { s -> s.carrouselList.any { it.title == "Culture" } } }
        // The encoded title reaches the state decoded.
        assertEquals("Thème", state.last.title)

        vm.navigateToPodcastDetail("p1", "serial", "Jazz le soir", "opt")
        awaitUntil { routes.all.isNotEmpty() }
        // The opt-in argument is passed into the podcast route as batchOptIn.
        assertTrue(routes.all[0], routes.all[0].startsWith("podcasts/") && routes.all[0].contains("batchOptIn=opt"))
        state.stop()
    }

    @Test
    fun aThematicListWhoseGridFailsShowsItsError() {
        // Guid "missing" makes the grid call fail, so no carousels load and a ui message is set.
        val vm = ThematicDecryptViewModel(Navigator(), SavedStateHandle(mapOf("guid" to "missing")), batch(),
            GetMultiGridListUseCase(Products(shows)), GetCarrouselUseCase(Carrousels()), fmmInfo())
        val state = Collected(vm.uiState)
        awaitUntil { state.last.uiMessage != null && !state.last.isLoading }
        assertTrue(state.last.carrouselList.isEmpty())
        state.stop()
    }
}
