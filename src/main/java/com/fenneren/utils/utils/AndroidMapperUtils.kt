/*
 * Implements DeviceMapperUtils by turning HTML into plain text and epoch-millisecond strings into
 * formatted dates. Three date methods parse with toLong and pass a different pattern to
 * DateTimeUtils, while getCompleteDateWithZone formats directly with SimpleDateFormat.
 */
package com.fenneren.utils.utils

import com.fenneren.app.utils.WebViewUtils
import com.fenneren.base.extension.empty
import com.fenneren.base.util.DateTimeUtils
import com.fenneren.base.util.DeviceMapperUtils

import java.text.SimpleDateFormat
import java.util.Date

import javax.inject.Inject

class AndroidMapperUtils @Inject constructor(): DeviceMapperUtils {
    override fun fromHtmlToString(intro: String): String {
        return WebViewUtils.fromHtml((intro.replace("\\<.*?>", String.empty()))).toString()
    }

    override fun getDateCurrentTimeZoneWithTime(created: String): String {
        // toLong throws NumberFormatException on an empty or non-numeric string, unlike the
        // toLongOrNull fallback below.
        return DateTimeUtils.getDateCurrentTimeZone(created.toLong(), "dd/MM/yyyy - HH:mm")
    }

    override fun getDateCurrentTimeZone(date: String): String {
        return DateTimeUtils.getDateCurrentTimeZone(date.toLong(), "dd/MM/yyyy")
    }

    override fun getTvRowDateFormat(date: String): String {
        return DateTimeUtils.getDateCurrentTimeZone(date.toLong(), "dd MMMM yyyy")
    }

    override fun getCompleteDateWithZone(created: String): String {
        // A null-safe parse falls back to 0, the epoch, and dividing then multiplying by 1000
        // drops milliseconds, e.g. 1500123 becomes 1500000.
        val formatDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date((created.toLongOrNull() ?: 0L).div(1000).times(1000)))
        return formatDate
    }
}
