package com.fenneren.list.light.base

/**
 * One cell of a grid of shows: the guid it opens, its title and its poster.
 */
data class GridCarrouselUiModel(
    val id: String,
    val title: String,
    val image: String,
)
