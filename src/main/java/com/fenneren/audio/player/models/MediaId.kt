/*
 * Encodes play requests as strings for the session: MediaId.toString joins type, value and index
 * with " | ", and toMediaId parses them back.
 */
package com.fenneren.audio.player.models

const val MEDIA_TYPE_ALBUM = "Media.Album"
const val MEDIA_TYPE_AUDIO = "Media.Audio"
const val MEDIA_TYPE_DOWNLOADS = "Media.Downloads"

private const val MEDIA_ID_SEPARATOR = " | "

/**
 * What the player is asked to play: a type (album, single audio, downloads), the value it names
 * (album name or audio id) and the index to start at in the queue.
 */
data class MediaId(
    val type: String = MEDIA_TYPE_AUDIO,
    val value: String = "",
    val index: Int = -1,
) {
    /**
     * For example, MediaId(MEDIA_TYPE_ALBUM, "Jazz", 3) gives "Media.Album | Jazz | 3".
     */
    override fun toString() = listOf(type, value, index.toString()).joinToString(MEDIA_ID_SEPARATOR)
}

/**
 * Reads a MediaId written by MediaId.toString; any other string (a plain audio id) is an audio.
 */
fun String?.toMediaId(): MediaId {
    val parts = orEmpty().split(MEDIA_ID_SEPARATOR)
    // A value containing " | " splits into more than three parts and is read back as a plain audio
    // id; an unreadable index becomes -1.
    return if (parts.size == 3 && parts[0].startsWith("Media.")) {
        MediaId(parts[0], parts[1], parts[2].toIntOrNull() ?: -1)
    } else {
        MediaId(MEDIA_TYPE_AUDIO, orEmpty())
    }
}
