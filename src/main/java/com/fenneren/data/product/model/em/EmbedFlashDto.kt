/*
 * Groups a nullable list of EmDeviceDto entries for MultimediaElementDto's embed_flash field.
 */
package com.fenneren.data.product.model.em

data class EmbedFlashDto(
        val devices: List<EmDeviceDto>?)
