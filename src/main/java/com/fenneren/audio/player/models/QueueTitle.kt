/*
 * Wraps a queue title; toString gives the bare text, which PlaybackConnectionImpl uses as a
 * MediaId value.
 */
package com.fenneren.audio.player.models

/**
 * Title shown for the play queue; the default is an untitled queue.
 */
data class QueueTitle(val title: String = "") {
    override fun toString() = title
}
