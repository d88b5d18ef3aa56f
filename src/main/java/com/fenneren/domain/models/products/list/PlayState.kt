/*
 * Lists playback states, with NONE alongside PLAYING and PAUSED.
 */
package com.fenneren.domain.models.products.list

enum class PlayState {
    PLAYING,
    PAUSED,
    NONE
}
