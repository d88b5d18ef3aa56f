/*
 * Exercises the network repositories end to end against StubServer, wiring them by hand from the
 * app's own modules. A Retrofit built from FmmAppInfoImpl reaches the server.
 * SkeletonRepositoryImpl fetches the skeleton and stores some of its settings in preferences.
 * ProductRepositoryImpl fetches feeds and flags products found in an in-memory Room bookmark
 * table. The carrousel and URL repositories are built on top of these. Results come back as
 * Response.SUCCESS or Response.FAILURE, which the value and failure helpers unwrap. The server
 * outlives individual tests, while the database is closed after each one.
 */
package com.fenneren.data

import android.app.Application
import android.net.ConnectivityManager
import androidx.room.Room
import com.fenneren.base.Carousel
import com.fenneren.base.Response
import com.fenneren.base.commun.Failure
import com.fenneren.data.core.AppModule
import com.fenneren.data.product.FmmDatabase
import com.fenneren.data.product.ProductService
import com.fenneren.data.product.di.RoomModule
import com.fenneren.data.product.mapper.BiographieMapper
import com.fenneren.data.product.mapper.BookmarkMapper
import com.fenneren.data.product.mapper.DeeplinkToTypeMapper
import com.fenneren.data.product.mapper.ProductDtoMapper
import com.fenneren.data.product.mapper.YouTubeDtoMapper
import com.fenneren.data.product.repository.product.ProductRepositoryImpl
import com.fenneren.data.product.repository.product.ProductTempDataSource
import com.fenneren.data.product.repository.product.ProductWithCarrouselRepositoryImpl
import com.fenneren.data.product.repository.url.ResolveUrlRepositoryImpl
import com.fenneren.data.skeleton.SkeletonNetworkService
import com.fenneren.data.skeleton.mapper.SkeletonToEntityMapper
import com.fenneren.data.skeleton.repository.FmmAppFeature
import com.fenneren.data.skeleton.repository.SkeletonCacheDataSource
import com.fenneren.data.skeleton.repository.SkeletonRepositoryImpl
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.fenneren.utils.logger.LoggerImpl
import com.fenneren.utils.utils.AndroidMapperUtils
import com.fenneren.utils.utils.AndroidPowerController
import com.fenneren.utils.utils.DeviceNetworkHandlerImpl
import com.fenneren.utils.utils.FmmAppPreferences
import com.fenneren.utils.utils.PreferencesManager
import com.norderio.androidapp.utils.FmmAppInfoImpl
import java.io.ByteArrayOutputStream
import java.io.ObjectOutputStream
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/**
 * The skeleton, product, url and carrousel repositories against the replacement server, built as
 * the app's modules build them and pointed at it by the app's settings (res/values/settings.xml).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteRepositoriesTest {
    companion object {
        /**
         * Kept in the companion so one server serves every test of the class and is closed once by
         * stopServer.
         */
        private var server: StubServer? = null

        @AfterClass @JvmStatic
        fun stopServer() { server?.close() }
    }

    /** Null while another build's server holds the port: that one serves until it stops, then ours starts. */
    @Before
    fun startServer() { if (server == null) server = StubServer.start() }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Only the app name, id, domain URL and token come from the settings module; the remaining
     * AppInfo text fields are empty, except the language, which is fixed to "fr".
     */
    private val settings = com.norderio.androidapp.inject.AppModule()
    private val fmmInfo = FmmAppInfoImpl(settings.provideAppName(), false, settings.provideAppId(app), false,
        settings.provideDomainUrl(app), settings.provideApiToken(app), "", "", "", "", "", "", "fr")
    private val token = fmmInfo.appInfo.apiToken
    private val retrofit = AppModule().provideRetrofit(fmmInfo)
    private val network = DeviceNetworkHandlerImpl(app)
    private val logger = LoggerImpl()
    private val preferences = PreferencesManager(app, fmmInfo)
    /**
     * prefs wraps the same PreferencesManager that power uses, and it is passed to both the
     * skeleton mapper and the product mapper, so settings written by a skeleton fetch are visible
     * to product mapping.
     */
    private val prefs = FmmAppPreferences(preferences)
    private val power = AndroidPowerController(app, preferences)
    private val skeletons = SkeletonRepositoryImpl(network, SkeletonNetworkService(retrofit), SkeletonToEntityMapper(prefs), SkeletonCacheDataSource(), logger)
    /**
     * allowMainThreadQueries lets the bookmark DAO run on the test thread inside runBlocking; each
     * test instance gets a new database, which closeDb closes.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, FmmDatabase::class.java).allowMainThreadQueries().build()
    private val bookmarks = RoomModule.productRepository(db.bookMarkDao(), BookmarkMapper())
    /**
     * The mapper reads the skeleton through GetSkeletonCacheUseCase over this same skeleton
     * repository, so it sees whatever skeleton a test has fetched or cached.
     */
    private val productMapper = ProductDtoMapper(fmmInfo, power, prefs, AndroidMapperUtils(), GetSkeletonCacheUseCase(skeletons))
    private val products = ProductRepositoryImpl(network, ProductService(retrofit), bookmarks, productMapper, BiographieMapper(productMapper),
        DeeplinkToTypeMapper(fmmInfo, productMapper), ProductTempDataSource(), logger)

    @After
    fun closeDb() = db.close()

    /**
     * The casts throw ClassCastException when the other variant comes back, so a wrong outcome
     * fails at the unwrap rather than at a later assert.
     */
    private fun <T> Response<T>.value(): T = (this as Response.SUCCESS<T>).response
    private fun Response<*>.failure(): Failure = (this as Response.FAILURE<*>).throwable
    private fun Response<ProductResponse>.guids() = value().productList.map { it.guid }

    @Test
    fun skeletonOfTheAppLanguageIsFetchedAndItsSettingsStored() = runBlocking {
        prefs.setLanguage("fr")
        // The search guid and tag slug base asserted below are read from prefs afterwards, which
        // shows that provideSkeleton stores them as a side effect of the fetch.
        val skeleton = skeletons.provideSkeleton(fmmInfo.appInfo.appId, token).value()
        assertEquals("fr", skeleton.code)
        assertEquals("Bibliothèque", skeleton.homeSection!!.menuHomeList[2].label)
        // an extra entry without a position follows the categories
        assertEquals(listOf("À propos", "L'équipe", "Contact"), skeleton.homeSection!!.menuBurger!!.menuItem.map { it.name }.filter { it.isNotEmpty() })
        assertEquals("app-search", prefs.searchGuid)
        assertEquals("app-tag-slug", prefs.productByTagSlugBase)
        // Once the home has cached it, its features are on as it says, and it can be written out whole.
        skeletons.setSkeletonCache(skeleton)
        val features = FmmAppFeature(GetSkeletonCacheUseCase(skeletons))
        assertTrue(features.isYoutubeEnabled())
        assertFalse(features.isChartBeatEnabled())
        // writeObject throws NotSerializableException if any object the skeleton reaches isn't
        // Serializable, so this line alone checks that the whole graph can be written.
        ObjectOutputStream(ByteArrayOutputStream()).writeObject(skeleton)
    }

    @Test
    fun aFeedListsItsProductsWithTheBookmarkedOnesFlagged() = runBlocking {
        // The bookmark row exists before the fetch, so the isFav flag must come from matching
        // guids against the Room table when the feed is mapped.
        bookmarks.insert(Product(guid = "1002"))
        val list = products.provideProducts("app-news", token).value().productList
        assertEquals(listOf("1001", "1002", "1003"), list.map { it.guid })
        assertEquals(listOf("1002"), list.filter { it.isFav }.map { it.guid })
    }

    @Test
    fun journalistsAreListedWithTheirPaging() = runBlocking {
        val journalists = products.provideJournalistList("app-journalists", token, 1).value()
        assertEquals(listOf("Alice Martin", "Bruno Petit", "Chloe Durand"), journalists.list!!.map { it.title })
        // nbElement is the count reported with the page; here it equals the three names on page 1.
        assertEquals(3, journalists.nbElement)
    }

    @Test
    fun searchMatchesTitlesAndAnUnmatchedTextGivesAnEmptyList() = runBlocking {
        // "news" matches products from more than one feed; an unmatched text is a success with an
        // empty list, not a failure.
        assertEquals(listOf("1001", "1002", "2001"), products.searchProducts("app-search", token, "news").guids())
        assertEquals(emptyList<String>(), products.searchProducts("app-search", token, "zzz").guids())
    }

    @Test
    fun aTagSelectsItsProductsAndDescribesItself() = runBlocking {
        assertEquals(listOf("1002", "2002"), products.provideProductBySlugTag("app-tag-slug", token, "culture", "fr").guids())
        // provideTagInfo is asked by tag id, "32", and its one entry's title names the tag whose
        // slug was queried above.
        assertEquals(listOf("Culture"), products.provideTagInfo("app-tags", token, "32", "fr", null).value().map { it.title })
    }

    @Test
    fun anUnknownFeedFailsAndAnUnknownIdGivesAnEmptyList() = runBlocking {
        // Failure cases are compared by identity with assertSame. An unknown feed guid fails,
        // while an unknown article id on a known feed is a success with no products.
        assertSame(Failure.FeatureFailure, products.provideProducts("app-unknown", token).failure())
        assertEquals(emptyList<String>(), products.provideProducts("app-products", token, nidArticle = "9999").guids())
    }

    @Test
    fun offlineNoRequestIsMade() = runBlocking {
        // DeviceNetworkHandlerImpl asks ConnectivityManager for the active network: none here.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        // Both product calls report NetworkConnection with no active network.
        assertSame(Failure.NetworkConnection, products.provideProducts("app-news", token).failure())
        assertSame(Failure.NetworkConnection, products.searchProducts("app-search", token, "news").failure())
        // The skeleton reports offline as a feature failure, the TV skeleton as a network failure.
        assertSame(Failure.FeatureFailure, skeletons.provideSkeleton(fmmInfo.appInfo.appId, token).failure())
        assertSame(Failure.NetworkConnection, skeletons.provideTvSkeleton(fmmInfo.appInfo.appId, token).failure())
    }

    @Test
    fun youtubeListFromTheSkeletonsUrlAndAnUnknownPlaylistFails() = runBlocking {
        // This fetch fills prefs.videoListApi, which the YouTube call below takes as its URL; the
        // skeleton result itself is ignored.
        skeletons.provideSkeleton(fmmInfo.appInfo.appId, token)
        val resolve = ResolveUrlRepositoryImpl(network, productMapper, YouTubeDtoMapper(power), logger)
        assertEquals(listOf("News in pictures", "Interview"),
            resolve.provideYoutubeListByUrl(prefs.videoListApi, "PLnews", token).value().map { it.title })
        // An unknown playlist comes back as ServerError, whereas an unknown product id above gave
        // an empty success.
        assertSame(Failure.ServerError, resolve.provideYoutubeListByUrl(prefs.videoListApi, "PLnone", token).failure())
    }

    @Test
    fun aShowCarrouselLeadsToTheShowsNewestEdition() = runBlocking {
        // The carrousel repository runs on the app's coroutine dispatchers; first() takes only the
        // first emission of the returned flow.
        val carrousels = ProductWithCarrouselRepositoryImpl(products, settings.provideAppCoroutineDispatchers())
        // Although its limit is 6, this carrousel's response holds a single product, the show's
        // newest edition, asserted below as 1001.
        val mea = Carousel(title = "Latest", guid = "app-shows", limit = 6, typeByApp = "mea", position = 1, positionTab = 1)
        val result = carrousels.getProductWithCarrousel("app-shows", token, 10, 1, listOf(mea)).first()
        assertEquals(listOf("2001", "2002"), result.productResponse!!.productList.map { it.guid })
        // The carrousel result types its response loosely, hence the unchecked cast; guids() then
        // requires that response to be a success.
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf("1001"), (result.carrouselResponseList!!.single().response as Response<ProductResponse>).guids())
    }
}
