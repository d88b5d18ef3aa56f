/*
 * Checks the Optional helpers: some() turns null into Optional.None and a value into a present
 * Optional, or falls back only when nothing is held, and value() on None throws
 * NoSuchElementException.
 */
package com.fenneren.base.extension

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OptionalTest {
    @Test
    fun nullBecomesNoneAndFallsBack() {
        val absent: String? = null
        assertEquals(Optional.None, absent.some())
        assertFalse(absent.some().isSome())
        assertEquals("default", absent.some() or "default")
    }

    @Test
    fun aValueIsKept() {
        val present = "v".some()
        assertTrue(present.isSome())
        assertEquals("v", present.value())
        assertEquals("v", present or "default")
    }

    @Test(expected = NoSuchElementException::class)
    fun noneHoldsNoValue() {
        Optional.None.value()
    }
}
