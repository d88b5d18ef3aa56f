/*
 * Holds one related-channels string for each of four language codes.
 */
package com.fenneren.data.skeleton.model

import androidx.annotation.Keep

@Keep
data class YoutubeRelatedChannelsDto(
    val fr: String,
    val en: String,
    val es: String,
    val ar: String,
)
