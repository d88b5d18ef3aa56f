/*
 * Holds one item's fields as strings; only downloadStatus and isPlaying can be reassigned after
 * construction.
 */
package com.fenneren.list.light.detail.tag

data class DecryptedUiModel(
    val uid: String,
    val date: String,
    val title: String,
    val intro: String,
    val images: String,
    val emissionName: String,
    val readingTime: String,
    var downloadStatus: Int,
    var isPlaying: Boolean
)
