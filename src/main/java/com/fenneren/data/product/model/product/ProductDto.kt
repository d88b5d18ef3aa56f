/*
 * Describes one product as read from JSON. It extends ProductBaseDto by passing the nine base
 * values, nid through images, to the parent constructor, and adds content, media, author, taxonomy
 * and link fields. Only nid is non-null; every other parameter may be null, so readers must handle
 * missing lists and strings. Gson SerializedName annotations bind snake_case keys such as real_nid
 * or total_views to the Kotlin names, while unannotated properties expect keys that match their
 * names. Nested lists reuse other DTOs, and programs holds a ProgramDto, which extends the same
 * base.
 */
package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.em.MultimediaElementDto
import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.image.FormatDto
import com.fenneren.data.product.model.multimedia.FSoundDto
import com.fenneren.data.product.model.multimedia.FVideoDto
import com.fenneren.data.product.model.taxonomy.TaxonomyDto
import com.google.gson.annotations.SerializedName

/**
 * Dto of product element
 */
class ProductDto(nid: String, created: String?, changed: String?, title: String?,
                 trackingCodePush: String?, type: String?, surtitle: String?,
                 intro: String?, images: FImageDto?, val texteJson: String?,
                 val body: String?, val source: String?, val url: String?,
                 val copyright: String?, val estimatedReadingTime: String?,
                 val readingType: String?, val taxonomy: List<TaxonomyDto>?,
                 val authors: List<AuthorDto>?, val videos: List<FVideoDto>?,
                 val formats: List<FormatDto>?, val sounds: List<FSoundDto>?,
                 val programs: ProgramDto?, val mainImage: FImageDto?,
                 @SerializedName("real_nid") val realNid: String?,
                 @SerializedName("multimedia_elements") val multiMdsEls : List<MultimediaElementDto>?,
                 @SerializedName("shorty_url") val shortyUrl: String?,
                 @SerializedName("title_news") val titleNews: String?,
                 val cartouche: String?,
                 @SerializedName("overlayed_label") val layed: String?,
                 @SerializedName("source_origin") val sourceOrigin: String?,
                 @SerializedName("youtube_url") val youtubeUrl: String?,
                 @SerializedName("youtube_id") val youtubeID: String?,
                 @SerializedName("external_link") val link : ExternalLinkDto?,
                 @SerializedName("podcast_square_image") val squareImage: FImageDto?,
                 @SerializedName("itunes_image") val ituneImage: FImageDto?,
                 @SerializedName("team_members") val teamMembers : List<AuthorDto>?,
                 @SerializedName("total_views") val nbView: Int?,
                 @SerializedName("related") val relatedItems: List<RelatedDto>?,
                 @SerializedName("slideshow_images") val slideshow: List<FImageDto>?,
                 @SerializedName("resolvedItems") val resolvedItems : List<ResolvedItemDto>?,
): ProductBaseDto(nid, created, changed, title, trackingCodePush, type, surtitle, intro, images) {

    // Declared outside the constructor, so no parameter sets it: it starts false and stays
    // mutable, so the product can be flagged after it is built.
    var isFavDto = false
}
