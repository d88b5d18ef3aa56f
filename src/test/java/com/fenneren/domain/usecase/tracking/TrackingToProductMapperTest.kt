/*
 * Checks the mappers that turn a `Product`, a screen name or a theme into the tracking item sent
 * to Piano. The fixture fills every tag list with one tag, so each assertion can tell which list
 * supplied a field.
 */
package com.fenneren.domain.usecase.tracking

import com.fenneren.domain.models.products.detail.Tag
import com.fenneren.domain.models.products.list.Product
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TrackingToProductMapperTest {
    private val product = Product(
        guid = "g1",
        programGuid = "p1",
        title = "Episode",
        emissionName = "Show",
        emissionSlug = "show-slug",
        urlWrapper = Product.UrlWrapper(articleUrl = "http://127.0.0.1:8090/a"),
        dateWrapper = Product.DateWrapper(pianoDate = "20240102"),
        programTagTypeContent = mutableListOf(Tag("Kind", "type_12", "t")),
        superTags = mutableListOf(Tag("Super", "s_1", "t")),
        tagThematic = mutableListOf(Tag("Thema", "th_2", "t")),
        programTagAuthor = mutableListOf(Tag("Author", "au_3", "t")),
    )

    @Test
    fun editionItemCarriesTheProductIntoThePianoFields() {
        // `pageName` and `pageTrackingCode` both come from the slug, while `chapter2` and
        // `contentTitle` both come from the title. An edition also gets the fixed type "podcast",
        // the mode "audio" and a portrait orientation.
        val item = product.toEditionTrackingItem()
        assertEquals("show-slug", item.pageName)
        assertEquals("show-slug", item.pageTrackingCode)
        assertEquals("Episode", item.chapter2)
        assertEquals("Episode", item.contentTitle)
        assertEquals("Show", item.emissionName)
        assertEquals("podcast", item.type)
        assertEquals("edition", item.typeContent)
        assertEquals("audio", item.mode)
        assertEquals("g1", item.contentId)
        assertEquals("p1", item.emissionId)
        assertEquals("http://127.0.0.1:8090/a", item.url)
        assertEquals("20240102", item.publicationDate)
        assertEquals("portrait-primary", item.orientation)
        // Only the content-type tag ids are cut after their last underscore.
        assertArrayEquals(arrayOf("12"), item.emissionTypeTags)
        assertArrayEquals(arrayOf("Super"), item.superTags)
        assertArrayEquals(arrayOf("s_1"), item.idSuperTags)
        assertArrayEquals(arrayOf("Thema"), item.tagThema)
        assertArrayEquals(arrayOf("th_2"), item.idTagThem)
        assertArrayEquals(arrayOf("Author"), item.tagAuthors)
        assertArrayEquals(arrayOf("au_3"), item.idTagAuthors)
    }

    @Test
    fun onlyEditionsAreTrackedAsAudio() {
        // The given content type becomes `typeContent`. Any type other than "edition" gets the
        // mode "text".
        assertEquals("text", product.toTrackingItem("article").mode)
        assertEquals("article", product.toTrackingItem("article").typeContent)
        assertEquals("audio", product.toTrackingItem("edition").mode)
    }

    @Test
    fun screenItemsNameTheirPage() {
        // Called with no receiver, this builds the downloads item: page "downloads", tracking code
        // "accueil", type "library".
        val downloads = toTrackingItem()
        assertEquals("downloads", downloads.pageName)
        assertEquals("accueil", downloads.pageTrackingCode)
        assertEquals("library", downloads.type)
        // The string extension uses the theme name as both page name and title, with the type
        // "thematiques".
        val thema = "sport".toTrackingItem()
        assertEquals("sport", thema.pageName)
        assertEquals("sport", thema.contentTitle)
        assertEquals("thematiques", thema.type)
    }
}
