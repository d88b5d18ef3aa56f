package com.fenneren.list.light.detail.tag.mapper

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem

/**
 * All four poster sizes reuse programImage, and intro fills both body and itemIntro.
 */
fun ResolvedItem.toProduct(): Product = Product(
    guid = this.uid,
    title = this.title,
    authorName = this.surtitle,
    dateWrapper = Product.DateWrapper(date = this.date),
    body = this.intro,
    itemIntro = this.intro,
    soundTitle = this.soundTitle,
    emissionName = this.emissionName,
    soundNid = this.soundNid,
    readingTime = this.readingTime,
    urlWrapper = Product.UrlWrapper(
        lowPosterUrl = this.programImage,
        highPosterUrl = this.programImage,
        lowormidPosterUrl = this.programImage,
        lowformidPosterUrl = this.programImage,
        mediReadUrl = this.url,
        soundUrl = this.sounds,
    ),
).apply {
    // this@toProduct reads the ResolvedItem's status; a bare name would read the Product's own.
    downloadStatus = this@toProduct.downloadStatus
}
