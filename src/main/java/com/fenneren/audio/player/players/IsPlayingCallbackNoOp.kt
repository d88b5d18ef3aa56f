/*
 * Takes a player and two flags and ignores them all.
 */
package com.fenneren.audio.player.players

object IsPlayingCallbackNoOp : (FmmPlayer, Boolean, Boolean) -> Unit {
    override fun invoke(player: FmmPlayer, first: Boolean, second: Boolean) {}
}
