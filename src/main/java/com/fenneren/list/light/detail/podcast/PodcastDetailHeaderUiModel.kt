/*
 * Header data for the podcast detail screen, with an empty or false default for every field.
 */
package com.fenneren.list.light.detail.podcast

data class PodcastDetailHeaderUiModel(
    val id: String = "",
    val headerImage: String = "",
    val title: String = "",
    val description: String = "",
    val isNews: Boolean = false,
    val isPlaying: Boolean = false,
    val isFavorite: Boolean = false,
)
