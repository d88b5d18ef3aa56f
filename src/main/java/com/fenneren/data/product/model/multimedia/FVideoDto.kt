/*
 * Models one video item by extending the shared product base with video links, taxonomy and
 * formats. Gson's SerializedName reads youtube_id, youtube_url and url_podcast into the shorter
 * property names ytId, ytUrl and podcastUrl.
 */
package com.fenneren.data.product.model.multimedia

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.image.FormatDto
import com.fenneren.data.product.model.product.ProductBaseDto
import com.fenneren.data.product.model.taxonomy.TaxonomyDto
import com.google.gson.annotations.SerializedName

/**
 * Only nid is non-null; the base class's fifth argument is always an empty string, whatever was
 * received.
 */
class FVideoDto(
    nid: String,
    created: String?,
    changed: String?,
    title: String?,
    type: String?,
    surtitle: String?,
    intro: String?,
    images: FImageDto?,
    val description: String?,
    val body: String?,
    val source: String?,
    val url: String?,
    @SerializedName("youtube_id")
    val ytId: String?,
    @SerializedName("youtube_url")
    val ytUrl: String?,
    @SerializedName("url_podcast")
    val podcastUrl: String?,
    val duration: String?,
    val taxonomy: List<TaxonomyDto>?,
    val formats: List<FormatDto>?
):ProductBaseDto(nid, created, changed, title, "", type, surtitle, intro, images)
