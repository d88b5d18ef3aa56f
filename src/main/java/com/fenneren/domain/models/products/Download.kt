/*
 * Holds one downloaded episode's metadata, its download id and status, and saved playback progress
 * and position.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.list.PlayState

data class Download(
    val uid: String,
    val title: String,
    val emissionName: String,
    val description: String,
    val date: String,
    val image: String,
    val soundUrl: String,
    val time: String,
    val shareLink: String,
    val file: String,
    val downloadId: Long,
    val downloadStatus: Int,
    val intro: String,
    val progression: Float,
    val position: Long,
) {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and every copy
     * starts PAUSED.
     */
    var playState: PlayState = PlayState.PAUSED
}
