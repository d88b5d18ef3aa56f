/*
 * Picks an image URL and formats a date string for breaking-news items.
 */
package com.fenneren.data.product.mapper

import android.text.TextUtils

import com.fenneren.base.extension.empty
import com.fenneren.base.util.DateTimeUtils
import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.image.FormatDto

object BreakingNewMapUtils {
    fun getBkItemImage(images: FImageDto?, canLoadHighResolution: Boolean = true): String {
        // Prefers the "1024x576" format, or "294x220" when high resolution is off. If that format
        // is missing or its url is null or empty, it falls back to the first format's url.
        return images?.formats?.let { formatsList ->
            val formatDto: FormatDto? = formatsList.find { it.code == if (canLoadHighResolution) "1024x576" else "294x220" }
            if (TextUtils.isEmpty(formatDto?.url)) {
                formatsList.firstOrNull()?.url ?: String.empty()
            } else {
                formatDto?.url ?: formatsList.firstOrNull()?.url ?: String.empty()
            }
        } ?: String.empty()
    }

    fun getBkDate(date: String?): String = when {
        // date must be a numeric string, because Long.valueOf throws NumberFormatException
        // otherwise.
        !date.isNullOrEmpty() -> DateTimeUtils.getDateCurrentTimeZone(java.lang.Long.valueOf(date), "dd/MM/yyyy - HH:mm")
        else -> String.empty()
    }
}
