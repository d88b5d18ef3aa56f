/*
 * Rebuilds a Product from a ResolvedItem, wrapping the date in a DateWrapper and the image,
 * article and sound URLs in a UrlWrapper; downloadStatus is assigned after construction rather
 * than passed to the constructor.
 */
package com.fenneren.list.light.detail.tag.mapper

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem

/**
 * All four poster fields reuse programImage, and intro fills both body and intro.
 */
fun ResolvedItem.toProduct(): Product = Product(
    guid = this.uid,
    title = this.title,
    surtitle = this.surtitle,
    dateWrapper = Product.DateWrapper(date = this.date),
    body = this.intro,
    intro = this.intro,
    audioTitle = this.soundTitle,
    emissionName = this.emissionName,
    soundId = this.soundNid,
    readingTime = this.readingTime,
    urlWrapper = Product.UrlWrapper(
        lowPosterUrl = this.programImage,
        highPosterUrl = this.programImage,
        programImgUrl = this.programImage,
        programHeaderUrl = this.programImage,
        articleUrl = this.url,
        soundUrl = this.sounds,
    ),
).apply {
    // this@toProduct points at the ResolvedItem receiver; a bare downloadStatus inside apply would
    // resolve to the Product's own property and assign it to itself.
    downloadStatus = this@toProduct.downloadStatus
}
