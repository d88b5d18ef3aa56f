/*
 * Round-trips a `Product` with non-default tag, url and date wrappers through a `Parcel` and
 * checks the nested values come back intact.
 */
package com.fenneren.domain.models.products

import android.os.Parcel
import com.fenneren.domain.models.products.list.Product
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ProductParcelTest {
    @Test
    fun productKeepsItsWrappersThroughAParcel() {
        // Array, boolean and nested wrapper fields are all set, so each kind is covered by the
        // write and the read.
        val product = Product(
            guid = "g1",
            title = "Episode",
            tagWrapper = Product.TagWrapper(tagBatch = "tb", tagSectionChartBeat = arrayOf("a", "b")),
            urlWrapper = Product.UrlWrapper(articleUrl = "http://127.0.0.1:8090/a", soundUrl = "http://127.0.0.1:8090/s.mp3"),
            dateWrapper = Product.DateWrapper(date = "01/02/2024", showUpdateDate = true, tvRowDate = "2 Jan"),
            canBookmark = true,
        )
        val parcel = Parcel.obtain()
        product.writeToParcel(parcel, 0)
        // The position is rewound after writing, so `createFromParcel` reads from the first byte.
        parcel.setDataPosition(0)
        val back = Product.createFromParcel(parcel)
        parcel.recycle()
        assertEquals("g1", back.guid)
        assertEquals(true, back.canBookmark)
        assertEquals("tb", back.tagWrapper.tagBatch)
        assertArrayEquals(arrayOf("a", "b"), back.tagWrapper.tagSectionChartBeat)
        // Comparing whole wrappers with `assertEquals` relies on their `equals`. The tag array is
        // compared element by element instead.
        assertEquals(product.urlWrapper, back.urlWrapper)
        assertEquals(product.dateWrapper, back.dateWrapper)
    }
}
