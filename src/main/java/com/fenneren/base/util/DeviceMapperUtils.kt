/*
 * Turns an HTML intro into plain text and timestamp strings into display text, every method taking
 * and returning a String.
 */
package com.fenneren.base.util

/**
 * Text and date formatting that needs the platform; dates are millisecond timestamps as strings.
 */
interface DeviceMapperUtils {
    fun fromHtmlToString(intro: String): String
    fun getDateCurrentTimeZoneWithTime(created: String): String
    fun getDateCurrentTimeZone(date: String): String
    fun getTvRowDateFormat(date: String): String
    fun getCompleteDateWithZone(created: String): String
}
