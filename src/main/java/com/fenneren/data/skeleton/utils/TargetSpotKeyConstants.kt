/*
 * Holds the fixed parts of the TargetSpot ad URL: the scheme, the path segment after the company
 * id, and the query parameter names that buildTargetSpotUrl fills.
 */
package com.fenneren.data.skeleton.utils

object TargetSpotKeyConstants {
    const val TARGET_SPOT_PATH_KEY = "vast"
    const val TARGET_SPOT_API_KEY = "apikey"
    const val TARGET_SPOT_STATION_ID_KEY = "stationid"
    const val TARGET_SPOT_SCHEME_KEY = "https"
    const val TARGET_SPOT_DOMAIN_KEY = "domain"
    /**
     * gdpr is the only parameter given a fixed value, 1.
     */
    const val TARGET_SPOT_GDPR = "gdpr"
    const val TARGET_SPOT_PLACEMENT_KEY = "placement"
    const val TARGET_SPOT_PRODUCT_KEY = "product"
    const val TARGET_SPOT_AUDIO_FORMAT_KEY = "audioformat"
    const val TARGET_SPOT_BITRATE_KEY = "bitrate"
    const val TARGET_SPOT_TMAX_KEY = "tmax"
}
