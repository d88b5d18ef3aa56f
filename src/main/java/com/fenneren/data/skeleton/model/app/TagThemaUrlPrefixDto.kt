/*
 * Holds one nullable string for each of fifteen language codes; Gson fills each property from the
 * JSON key of the same name.
 */
package com.fenneren.data.skeleton.model.app

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TagThemaUrlPrefixDto(
    val fr: String?,
    val en: String?,
    val es: String?,
    val ar: String?,
    val cn: String?,
    val fa: String?,
    val ha: String?,
    val km: String?,
    val sw: String?,
    @SerializedName("ma")
    val ma: String?,
    val ff: String?,
    val pt: String?,
    val br: String?,
    val ru: String?,
    val vi: String?
)
