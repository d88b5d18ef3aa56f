/*
 * Accepts a player and a throwable and discards both, doing nothing.
 */
package com.fenneren.audio.player.players

object ErrorCallbackNoOp : (FmmPlayer, Throwable) -> Unit {
    override fun invoke(player: FmmPlayer, throwable: Throwable) {}
}
