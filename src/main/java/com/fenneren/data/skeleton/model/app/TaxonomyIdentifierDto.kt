/*
 * Maps four snake_case JSON keys onto nullable string properties, one each for super, thematic,
 * author and program type tags.
 */
package com.fenneren.data.skeleton.model.app

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TaxonomyIdentifierDto(
    @SerializedName("super_tags")
    val superTags: String?,
    @SerializedName("thematic_tags")
    val thematicTags: String?,
    @SerializedName("author_tags")
    val authorTags: String?,
    @SerializedName("program_type_tags")
    val programTypeTags: String?
)
