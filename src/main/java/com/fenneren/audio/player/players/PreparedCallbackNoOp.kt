/*
 * Callback on an FmmPlayer whose body is empty, so invoking it has no effect.
 */
package com.fenneren.audio.player.players

object PreparedCallbackNoOp : (FmmPlayer) -> Unit {
    override fun invoke(player: FmmPlayer) {}
}
