/*
 * Checks the bookmark, download and last-play repositories over a database that exists only for
 * one test instance and is closed after it. Bookmarks are keyed by product guid and store the
 * product as a JSON payload. They are read both as a live list, awaited through Collected and
 * awaitUntil, and as one-shot flows read with first(). Downloads are found by uid or status, and
 * their status is changed by download reference. Last-play rows store Audio together with a play
 * position.
 */
package com.fenneren.data.product.repository.room

import android.app.Application
import androidx.room.Room
import com.fenneren.data.product.FmmDatabase
import com.fenneren.data.product.di.RoomModule
import com.fenneren.data.product.mapper.BookmarkMapper
import com.fenneren.domain.models.products.Audio
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.Collected
import com.fenneren.list.awaitUntil
import com.fenneren.utils.logger.LoggerImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The bookmark, download and last-play tables through their repositories, as RoomModule builds them, over an in-memory FmmDatabase. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RoomRepositoriesTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), FmmDatabase::class.java).allowMainThreadQueries().build()
    private val bookmarks = RoomModule.productRepository(RoomModule.providesProductDao(db), BookmarkMapper())
    private val downloads = RoomModule.productDownloadRepository(RoomModule.providesDownloadDao(db), LoggerImpl())
    private val lastPlay = RoomModule.productLastPlayRepository(RoomModule.providesAudioDao(db))

    @After
    fun close() = db.close()

    /**
     * Only the uid, download reference, status and position vary; title and file path are derived
     * from the uid, so uid "a" gives the file /files/a.mp3.
     */
    private fun download(uid: String, ref: Long, status: Int, position: Long = 0) =
        Download(uid, "Title $uid", "Show", "", "2026-12-14", "", "http://127.0.0.1:8090/$uid.mp3", "120", "", "/files/$uid.mp3", ref, status, "", 0f, position)

    @Test
    fun bookmarkedProductsComeBackThroughTheLiveList() {
        // The live list is collected before any insert, so each later table change arrives as a
        // new emission.
        val list = Collected(bookmarks.provideAllBookmark())
        bookmarks.insert(Product(guid = "1001", title = "Morning"))
        bookmarks.insert(Product(guid = "1002", title = "Evening"))
        // Waits on the latest emission, because the two inserts may arrive as one list update or
        // as several.
        awaitUntil { list.values.lastOrNull()?.size == 2 }
        // Bookmarking a product again replaces its row; removing one updates the list.
        bookmarks.insert(Product(guid = "1001", title = "Morning news"))
        bookmarks.delete("1002")
        awaitUntil { list.last.map { it.guid to it.title } == listOf("1001" to "Morning news") }
        list.stop()
        // With the collector stopped, the count and ifExist read the table directly: only 1001
        // remains.
        assertEquals(1, bookmarks.provideNbBookMark())
        runBlocking {
            assertTrue(bookmarks.ifExist("1001").first())
            assertFalse(bookmarks.ifExist("1002").first())
        }
    }

    @Test
    fun bookmarkUpdateRewritesThePayloadOfThatUidOnly() = runBlocking {
        bookmarks.insert(Product(guid = "1001", title = "Morning"))
        bookmarks.update("1001", Product(guid = "1001", title = "Morning, updated"))
        // Updating a uid that has no row inserts nothing, so only 1001 is listed afterwards.
        bookmarks.update("9999", Product(guid = "9999", title = "Unknown"))
        assertEquals(listOf("1001"), bookmarks.provideAllSync().map { it.uid })
        // The payload is stored as JSON text, so a substring check shows the new title replaced
        // the old one.
        assertTrue(bookmarks.getByUID("1001").first()!!.json.contains("Morning, updated"))
        // A uid with no bookmark reads as no bookmark.
        assertNull(bookmarks.getByUID("9999").first())
        bookmarks.deleteAll()
        assertEquals(0, bookmarks.provideNbBookMark())
    }

    @Test
    fun downloadsByStatusCountAndStatusUpdateByDownloadRef() = runBlocking {
        downloads.insertDownloadedEdition(download("a", ref = 11, status = 2))
        downloads.insertDownloadedEdition(download("b", ref = 12, status = 8))
        // Only b has status 8. getNbDownload moves with the status-8 rows: 1 here, and 2 once a's
        // row changes to 8.
        assertEquals(listOf("b"), downloads.getDownloadedEditionByStatus(8).first().map { it.uid })
        assertEquals(1, downloads.getNbDownload().first())
        // Rows are matched by download reference, and the call returns how many changed: 1 for ref
        // 11, 0 for the unknown ref 99.
        assertEquals(1, downloads.updateDownloadedEdition(11, 8))
        assertEquals(0, downloads.updateDownloadedEdition(99, 8))
        assertEquals(2, downloads.getNbDownload().first())
        // Removing ref 12 deletes b, leaving a as the only status-8 row.
        downloads.deleteDownloadedEditionByDownloadRef(12)
        assertEquals(listOf("a"), downloads.getDownloadedEditionByStatus(8).first().map { it.uid })
    }

    @Test
    fun progressionNeedsUidAndPositionAndAnUnknownUidGivesNull() = runBlocking {
        downloads.insertDownloadedEdition(download("a", ref = 11, status = 2, position = 3))
        // The row was stored with position 3, so only this update applies. The next one names
        // position 4, matches no row, and leaves the progression at 0.5.
        downloads.updateDownloadedProgression("a", 0.5f, 3)
        downloads.updateDownloadedProgression("a", 0.9f, 4)
        val stored = downloads.findDownloadedEditionByUid("a").first()!!
        assertEquals(0.5f, stored.progression)
        // The progression update leaves the other columns, such as the file path, as they were
        // inserted.
        assertEquals("/files/a.mp3", stored.file)
        assertNull(downloads.findDownloadedEditionByUid("zz").first())
        downloads.deleteDownloadedEditionByUid("a")
        assertNull(downloads.findDownloadedEditionByUid("a").first())
    }

    @Test
    fun lastPlayedAudiosAreStoredWithTheirPositionAndCleared() = runBlocking {
        // albumAlbum is set after construction, so the assert below shows that stored rows keep
        // fields outside the constructor too.
        val audio = Audio(id = "s1", title = "Morning news", streamUrl = "http://127.0.0.1:8090/s1.mp3").apply { albumAlbum = "News show" }
        lastPlay.insertLastPlay(listOf(audio, Audio(id = "s2", title = "Evening news")))
        val stored = lastPlay.getLastPlay().first()
        // In this case the rows come back in insertion order, s1 then s2.
        assertEquals(listOf("s1", "s2"), stored.map { it.id })
        assertEquals("News show", stored.first().albumAlbum)
        assertEquals("Evening news", lastPlay.getById("s2").first().title)
        lastPlay.updateAudioProgression("s1", 42_000)
        // The position is read through the DAO directly, since the repository's getById is only
        // checked here for the title.
        assertEquals(42_000L, RoomModule.providesAudioDao(db).getLastPlayById("s1").first()?.playPosition)
        lastPlay.deleteAll()
        assertEquals(emptyList<Audio>(), lastPlay.getLastPlay().first())
    }
}
