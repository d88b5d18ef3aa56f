/*
 * Describes the most recently played item, with defaults for every constructor field so it can be
 * built from partial data.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.PlayState

/**
 * Because showGender is an Array, the generated equals and hashCode compare it by reference, so
 * equal genre contents don't make two instances equal.
 */
data class LastPlay(
    val id: String = "",
    val sourceId: String = "",
    val artist: String = "UNKNOWN_ARTIST",
    val title: String = "UNTITLED_SONG",
    val audioNid: String = "",
    val duration: Int = 0,
    val date: Long = 0,
    val album: String? = null,
    val coverUrl: String? = null,
    val coverUrlMedium: String? = null,
    val coverUrlSmall: String? = null,
    val streamUrl: String? = null,
    val soundNid: String = "",
    val soundTitle: String = "",
    val isContentLive: Boolean = false,
    val showNid: String = "",
    val showGender: Array<String> = arrayOf(),
    val publicationDate: String = "",
    val playPosition: Long = 0,
) {
    /**
     * Kept out of the constructor, so equality ignores it and copy resets it to PAUSED.
     */
    var playState: PlayState = PlayState.PAUSED
}
