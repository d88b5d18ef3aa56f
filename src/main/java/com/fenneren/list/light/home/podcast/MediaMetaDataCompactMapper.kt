/*
 * Converts media session metadata into a domain Product for the podcast screens.
 */
package com.fenneren.list.light.home.podcast

import android.support.v4.media.MediaMetadataCompat

import com.fenneren.domain.models.products.list.Product

fun MediaMetadataCompat.toProduct(): Product {
    // Each field goes through a string template, so a missing string key yields the text "null"
    // and the duration becomes its decimal text.
    return Product(
        guid = "${this.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}",
        title = "${this.getString(MediaMetadataCompat.METADATA_KEY_TITLE)}",
        emissionName = "${this.getString(MediaMetadataCompat.METADATA_KEY_ARTIST)}",
        soundReadingTime = "${this.getLong(MediaMetadataCompat.METADATA_KEY_DURATION)}"
    ).apply {
        // Every mapped product starts with its last play position at zero.
        lastPlayPosition = 0L
    }
}
