/*
 * Maps a Product onto a ResolvedItem, carrying over five of its fields.
 */
package com.fenneren.list.light.detail.tag.mapper

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem

/**
 * Product body becomes intro, and only lowPosterUrl feeds programImage; other ResolvedItem fields
 * keep their constructor defaults.
 */
fun Product.toResolvedItems(): ResolvedItem = ResolvedItem(
    uid = guid,
    title = title,
    intro = body,
    programImage = urlWrapper.lowPosterUrl,
    sounds = urlWrapper.soundUrl,
)
