/*
 * Holds one compile-time integer constant, MODAL_INTRO_NB_LINE, equal to six.
 */
package com.fenneren.player.utils

object Constants {
    const val MODAL_INTRO_NB_LINE = 6
}
