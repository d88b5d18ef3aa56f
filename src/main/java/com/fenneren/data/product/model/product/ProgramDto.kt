package com.fenneren.data.product.model.product

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.taxonomy.TaxonomyDto
import com.google.gson.annotations.SerializedName

/**
 * Dto of program element
 */
class ProgramDto(nid: String, created: String?, changed: String?,title: String?,
                  trackingCodePush: String?, type: String?, surtitle: String?,
                  intro: String?, images: FImageDto?, val readingType: String?,
                  val header_images: FImageDto?,
                  @SerializedName("display_title") val displayTitle: String,
                  @SerializedName("url") val url: String,
                  @SerializedName("related") val relatedItems: List<RelatedDto>?,
                  @SerializedName("podcast_square_image") val squareImage: FImageDto?,
                  @SerializedName("itunes_image") val ituneImage: FImageDto?,
                 @SerializedName("taxonomy") val taxonomy: List<TaxonomyDto>?,
) : ProductBaseDto(nid, created, changed, title, trackingCodePush, type, surtitle, intro, images) {

}
