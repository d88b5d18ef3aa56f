/*
 * Models a video product whose shared fields go to the ProductBase constructor, while
 * video-specific fields stay in this class.
 */
package com.fenneren.domain.models.products.em

class FVideo(
    nid: String,
    created: String?,
    changed: String?,
    title: String?,
    type: String?,
    surtitle: String?,
    intro: String?,
    images: FImage?,
    val description: String?,
    val body: String?,
    val source: String?,
    val url: String?,
    val youtube_id: String?,
    val youtube_url: String?,
    val url_podcast: String?,
    val duration: String?,
    val taxonomy: List<Taxonomy>?,
    val formats: List<Format>?
) : ProductBase(nid, created, changed, title, "", type, surtitle, intro, images)
