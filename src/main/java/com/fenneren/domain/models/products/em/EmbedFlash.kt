/*
 * Holds a nullable list of EmDevice entries, so null and empty are distinct states.
 */
package com.fenneren.domain.models.products.em

data class EmbedFlash(
    val devices: List<EmDevice>?
)
