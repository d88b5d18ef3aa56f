/*
 * Checks the library view model, the paged time list and the rule deciding which lists may load by
 * id. Each test uses in-memory repositories built by hand. Each fake overrides only what its test
 * needs; the rest of its interface is delegated to `unused()`. The view model's `uiState` is
 * wrapped in `Collected` and polled with `awaitUntil`, since its updates arrive on their own
 * schedule.
 */
package com.fenneren.list

import androidx.lifecycle.SavedStateHandle
import androidx.paging.PagingSource
import com.fenneren.app.Navigator
import com.fenneren.base.Carousel
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.ProductWithCarrouselResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import com.fenneren.domain.repository.product.room.BookmarkRepository
import com.fenneren.domain.repository.product.room.DownloadRepository
import com.fenneren.domain.usecase.observer.ObserveBookmarkUseCase
import com.fenneren.domain.usecase.observer.ObserveDownloadUseCase
import com.fenneren.domain.usecase.provider.GetCarrouselUseCase
import com.fenneren.domain.usecase.provider.GetProductWithCarrouselUseCase
import com.fenneren.list.light.detail.time.TimeListDataSource
import com.fenneren.list.light.home.library.LibraryViewModel
import com.fenneren.list.light.utils.canLoadWithNid
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.app.Application
import org.robolectric.annotation.Config

// these view models are built by hand here; their jobs need no part of the app's Application
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class LibraryAndListRulesTest {

    private class Carrousels : ProductWithCarrouselRepository by unused() {
        /**
         * Records the page number of each request, so the paging test can check which pages were
         * actually fetched.
         */
        val pages = mutableListOf<Int?>()
        override suspend fun getCarrousel(apiKey: String, carouselList: List<Carousel>): Flow<CarrouselCallPodcastResponse> =
            flowOf(CarrouselCallPodcastResponse("Nos émissions", "emission-s"))
        /** Three pages of two editions each. */
        override suspend fun getProductWithCarrousel(guid: String, apiKey: String, end: Int?, page: Int?, carouselList: List<Carousel>): Flow<ProductWithCarrouselResponse> {
            pages += page
            // Guids embed the requested guid and page, such as "time-1-a", so the results show
            // which page was served.
            val products = listOf(Product(guid = "$guid-$page-a"), Product(guid = "$guid-$page-b"))
            // `lastPage = 3` is what the paging source compares against to decide that no next
            // page exists.
            return flowOf(ProductWithCarrouselResponse(ProductResponse(products, lastPage = 3)))
        }
    }

    /**
     * Backed by a `MutableStateFlow`, so a test can change the bookmarks while the view model is
     * observing them.
     */
    private class Bookmarks(val list: MutableStateFlow<List<Product>>) : BookmarkRepository by unused() {
        override fun provideAllBookmark(): Flow<List<Product>> = list
    }

    private class Downloads(private val count: Int) : DownloadRepository by unused() {
        override fun getNbDownload(): Flow<Int> = flowOf(count)
    }

    private fun library(bookmarks: MutableStateFlow<List<Product>>, downloads: Int, navigator: Navigator = Navigator()) =
        LibraryViewModel(navigator, SavedStateHandle(), ObserveBookmarkUseCase(Bookmarks(bookmarks)), ObserveDownloadUseCase(Downloads(downloads)),
            batch(), fmmInfo(), GetCarrouselUseCase(Carrousels()))

    @Test
    fun libraryWithoutSubscriptionsShowsItsEmptyState() {
        val vm = library(MutableStateFlow(emptyList()), 0)
        val state = Collected(vm.uiState)
        // The wait also requires `isBookmarkLoaded`. An empty list then means the bookmarks loaded
        // empty, not that they have not arrived yet.
        awaitUntil { state.values.isNotEmpty() && state.last.isBookmarkLoaded }
        assertTrue(state.last.bookmarks.isEmpty())
        assertEquals(0, state.last.nbDownloaded)
        state.stop()
    }

    @Test
    fun libraryListsSubscriptionsNewestFirstAndOpensThem() {
        val navigator = Navigator()
        val routes = Routes(navigator)
        // The repository lists "old" before "new". The library is expected to show them reversed.
        val bookmarks = MutableStateFlow(listOf(Product(guid = "old", title = "Ancienne"), Product(guid = "new", title = "Nouvelle")))
        val vm = library(bookmarks, 4, navigator)
        val state = Collected(vm.uiState)
        awaitUntil { state.values.isNotEmpty() && state.last.bookmarks.size == 2 }
        assertEquals(listOf("new", "old"), state.last.bookmarks.map { it.id })
        assertEquals(4, state.last.nbDownloaded)

        // Two navigations are requested, and the test waits for both routes. Only the first
        // route's path and guid are checked.
        vm.navigateToPodcastDetail("new", "serial", "Nouvelle", "")
        vm.navigateToDownloadList()
        awaitUntil { routes.all.size == 2 }
        assertTrue(routes.all[0], routes.all[0].startsWith("library/") && routes.all[0].contains("guid=new"))

        // an unsubscribed show leaves the list, and the carousel still shows once
        bookmarks.value = bookmarks.value.take(1)
        awaitUntil { state.last.bookmarks.size == 1 }
        assertEquals(1, state.last.carrousels.size)
        state.stop()
    }

    @Test
    fun timeListPagesUntilTheLastPage() = runBlocking {
        val repo = Carrousels()
        val source = TimeListDataSource(GetProductWithCarrouselUseCase(repo), "time", "key")
        // A refresh with a null key loads page 1. It has no previous key, and its next key is 2.
        val first = source.load(PagingSource.LoadParams.Refresh(null, 15, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("time-1-a", "time-1-b"), first.data.map { it.guid })
        assertNull(first.prevKey)
        assertEquals(2, first.nextKey)
        // Appending at key 3, which equals `lastPage`, gives a null next key and a previous key of
        // 2.
        val last = source.load(PagingSource.LoadParams.Append(3, 15, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf("time-3-a", "time-3-b"), last.data.map { it.guid })
        assertEquals(2, last.prevKey)
        assertNull(last.nextKey)
        // Only pages 1 and 3 were requested, which shows the null refresh key was turned into page
        // 1.
        assertEquals(listOf<Int?>(1, 3), repo.pages)
    }

    @Test
    fun programmePagesLoadByNidExceptForTheListsThatCannot() {
        // These lists load by id. "news-p", and this one named guid, do not.
        assertTrue(canLoadWithNid("podcastDetail", "some-guid"))
        assertTrue(canLoadWithNid("bookmark", "some-guid"))
        assertFalse(canLoadWithNid("news-p", "some-guid"))
        assertFalse(canLoadWithNid("podcastDetail", "app-podcasts-rfi-fr-journal-24h-france"))
    }
}
