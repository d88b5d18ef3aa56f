/*
 * Groups a device's code, source and translation strings, all nullable, for EmbedFlash.
 */
package com.fenneren.domain.models.products.em

data class EmDevice(
    val code: String?,
    val source: String?,
    val translation: String?
)
