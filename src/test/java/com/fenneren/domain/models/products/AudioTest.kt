/*
 * Checks how a list `Product` becomes a playable `Audio`: which product fields feed which audio
 * fields, and how durations, covers and tracking items are derived. It also checks that an audio
 * survives a parcel round trip intact. A single product fixture feeds most of the tests, and
 * `copy` varies it per case.
 */
package com.fenneren.domain.models.products

import android.os.Parcel
import com.fenneren.base.CoverImageSize
import com.fenneren.domain.models.products.detail.Tag
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.toAudio
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AudioTest {
    /**
     * The play position is not a constructor argument, so it is set in `apply` after construction.
     * `toAudio` must still pick it up.
     */
    private val product = Product(
        guid = "g1",
        programGuid = "p1",
        title = "Episode",
        audioTitle = "Sound title",
        emissionName = "Show",
        soundId = "s9",
        soundReadingTime = "125000",
        urlWrapper = Product.UrlWrapper(
            lowPosterUrl = "http://127.0.0.1:8090/low.jpg",
            soundUrl = "http://127.0.0.1:8090/s.mp3",
            programImgUrl = "http://127.0.0.1:8090/prog.jpg"
        ),
        dateWrapper = Product.DateWrapper(pianoDate = "20240102"),
        programTagTypeContent = mutableListOf(Tag("Kind", "type_12", "t")),
    ).apply { lastPlayPosition = 42L }

    @Test
    fun productBecomesAPlayableAudio() {
        val audio = product.toAudio()
        assertEquals("g1", audio.id)
        assertEquals("Show", audio.artist)
        assertEquals("Sound title", audio.title)
        assertEquals("Episode", audio.soundTitle)
        assertEquals("s9", audio.soundNid)
        // The duration comes from parsing the `soundReadingTime` string "125000" into an Int.
        assertEquals(125000, audio.duration)
        assertEquals("http://127.0.0.1:8090/s.mp3", audio.streamUrl)
        assertEquals("http://127.0.0.1:8090/prog.jpg", audio.coverUrl)
        assertEquals("p1", audio.showNid)
        // The genre is "12", cut from the tag id "type_12" after its last underscore.
        assertArrayEquals(arrayOf("12"), audio.showGender)
        assertEquals("20240102", audio.publicationDate)
        assertEquals(42L, audio.playPosition)
        assertEquals("Show", audio.albumAlbum)
    }

    @Test
    fun downloadsUseTheLowPosterAndBadDurationsBecomeZero() {
        // "12:30" does not parse as a whole number, so the duration falls back to 0 and no
        // exception is thrown.
        val audio = product.copy(soundReadingTime = "12:30").toAudio(isDownload = true)
        assertEquals(0, audio.duration)
        // For downloads, every size resolves to the low-resolution poster, including LARGE.
        assertEquals("http://127.0.0.1:8090/low.jpg", audio.coverUri(CoverImageSize.SMALL).toString())
        assertEquals("http://127.0.0.1:8090/low.jpg", audio.coverUri(CoverImageSize.LARGE).toString())
    }

    @Test
    fun smallerCoversFallBackToTheLargeOne() {
        // Only the large and medium urls are given. MEDIUM uses its own url, while SMALL, having
        // none, falls back to `coverUrl`.
        val audio = Audio(coverUrl = "http://127.0.0.1:8090/l.jpg", coverUrlMedium = "http://127.0.0.1:8090/m.jpg")
        assertEquals("http://127.0.0.1:8090/m.jpg", audio.coverUri(CoverImageSize.MEDIUM).toString())
        assertEquals("http://127.0.0.1:8090/l.jpg", audio.coverUri(CoverImageSize.SMALL).toString())
    }

    @Test
    fun audioSurvivesAParcelAndEqualsItsCopy() {
        val audio = product.toAudio()
        val parcel = Parcel.obtain()
        audio.writeToParcel(parcel, 0)
        // The parcel position must be rewound to the start before reading back what was just
        // written.
        parcel.setDataPosition(0)
        val back = Audio.CREATOR.createFromParcel(parcel)
        parcel.recycle()
        // Equality and hash code both hold after the round trip, so every field written is read
        // back in the same order.
        assertEquals(audio, back)
        assertEquals(audio.hashCode(), back.hashCode())
    }

    @Test
    fun trackingItemTellsOnDemandFromLive() {
        // The arguments are the playback speed and the current position. Both pass straight
        // through to the item.
        val onDemand = product.toAudio().toAudioTrackingItem(1.5f, 3000L)
        assertEquals("Episode", onDemand.soundTitle)
        assertEquals("s9", onDemand.soundNid)
        assertEquals(125000, onDemand.soundEstimatedTime)
        // 125000 lands in "0-5" rather than "60+", so the range is not computed from the raw
        // duration read as seconds.
        assertEquals("0-5", onDemand.contentDurationRange)
        assertEquals("AOD", onDemand.broadcastType)
        assertEquals(1.5f, onDemand.speedRate)
        assertEquals("Show", onDemand.showName)
        assertEquals(3000, onDemand.currentPosition)

        // A live audio uses `audioNid`, not `soundNid`. Its given duration is ignored: the
        // estimated time becomes -1 and both the range and the broadcast type become "Live".
        val live = Audio(title = "Live radio", audioNid = "a1", isContentLive = true, duration = 99000)
            .toAudioTrackingItem(1f, 0L)
        assertEquals("Live radio", live.soundTitle)
        assertEquals("a1", live.soundNid)
        assertEquals(-1, live.soundEstimatedTime)
        assertEquals("Live", live.contentDurationRange)
        assertEquals("Live", live.broadcastType)
    }

    @Test
    fun durationRangesIncludeTheirLowerBound() {
        // Each bucket includes its lower bound: 299 s (4.98 min) falls in "0-5", while 300 s (5
        // min) starts "5-10". 3599 s is still "45-60", and "60+" begins at 3600 s.
        assertEquals("0-5", 299.secondsToMinutesRange())
        assertEquals("5-10", 300.secondsToMinutesRange())
        assertEquals("45-60", 3599.secondsToMinutesRange())
        assertEquals("60+", 3600.secondsToMinutesRange())
    }
}
