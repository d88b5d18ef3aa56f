/*
 * Fixes three cover sizes, halving the pixel cap at each step down.
 */
package com.fenneren.base

/**
 * Cover variants of an audio item; maxSize is the largest edge, in pixels, a bitmap is loaded at.
 */
enum class CoverImageSize(val maxSize: Int) {
    LARGE(1024),
    MEDIUM(512),
    SMALL(256)
}
