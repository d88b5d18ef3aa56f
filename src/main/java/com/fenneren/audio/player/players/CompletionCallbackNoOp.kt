/*
 * Callback taking an FmmPlayer whose empty body makes invoking it harmless.
 */
package com.fenneren.audio.player.players

object CompletionCallbackNoOp : (FmmPlayer) -> Unit {
    override fun invoke(player: FmmPlayer) {}
}
