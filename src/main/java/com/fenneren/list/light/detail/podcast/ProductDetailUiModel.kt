/*
 * Holds one product's display fields; every property is read-only except downloadStatus, which can
 * be reassigned after construction.
 */
package com.fenneren.list.light.detail.podcast

data class ProductDetailUiModel(
    val guid: String,
    val title: String,
    val emissionName: String,
    val date: String,
    val soundReadingTime: String,
    val isPlaying: Boolean,
    val soundUrl: String,
    val progress: Float,
    val highPosterUrl: String,
    var downloadStatus: Int,
)
