/*
 * Defines the names under which app preferences are stored and, for some names, the string values
 * expected under them, all as compile-time constants in a companion object. Groups cover feature
 * switches and URLs, launcher and search identifiers, image resolution and dark mode choices, tag
 * parameters, privacy flags, app variant defaults, cached product lookups, video settings and
 * language. Entries are found by exact string. Changing a key leaves entries saved under the old
 * string unread, and changing a value constant stops older saved values from matching it.
 */
package com.fenneren.app

class PrefConstants {

    companion object {
        const val APP_PREFERENCES = "_preferences"
        const val PREF_IS_FIRST_RUN_WITH_DIDOMY = "PREF_IS_FIRST_RUN_WITH_DIDOMY"

        // preference name
        const val PREF_IS_DIDOMY_ENABLE = "PREF_IS_DIDOMY_ENABLE"

        // preference name
        const val PREF_CONSENT_TARGET_SPOT = "PREF_CONSENT_TARGET_SPOT"

        // preference name
        const val PREF_IS_ADS_ENABLE = "PREF_IS_ADS_ENABLE"

        // preference name
        const val PREF_LAUNCHER_TITLE = "PREF_LAUNCHER_TITLE"

        // preference name
        const val PREF_LAUNCHER_GUID = "PREF_LAUNCHER_GUID"

        // preference name
        const val PREF_SEARCH_GUID = "PREF_SEARCH_GUID"

        // preference name
        const val PREF_IS_FACEBOOK_ENABLE = "PREF_IS_FACEBOOK_ENABLE"

        // preference name
        const val PREF_IS_TARGETSPOT_ENABLE = "PREF_IS_TARGETSPOT_ENABLE"

        // preference name
        const val PREF_TARGETSPOT_URL = "PREF_TARGETSPOT_URL"

        // preference name
        const val PREF_SKIP_URL = "PREF_SKIP_URL"

        // preference name
        const val PREF_AD_ID = "PREF_AD_ID"

        // preference name
        const val PREF_PUBLIC_IP = "PREF_PUBLIC_IP"

        // preference name
        const val PREF_JINGLE_URL = "PREF_JINGLE_URL"

        // preference name
        const val PREF_APP_LAST_CLOSED_BREAKING="APP_LAST_CLOSED_BREAKING"

        // preference name
        const val PREF_SHOW_OLD_GRPD = "PREF_SHOW_GRPD"

        // preference name
        const val PREF_SHOW_NEW_GRPD = "PREF_SHOW_NEW_GRPD"

        // preference name
        const val PREF_DIDOMY_WEB_VIEW = "PREF_DIDOMY_WEB_VIEW"

        //ads
        const val PREF_KEY_ADS_DEBUG = "PREF_KEY_ADS_DEBUG"

        //ads test
        const val PREF_KEY_SHOW_ADS = "PREF_SHOW_ADS"

        //option img cache
        const val PREF_KEY_IMG_RESOLUTION = "KEY_IMG_RESOLUTION"
        /**
         * The three image values are distinct strings for the one key PREF_KEY_IMG_RESOLUTION, so
         * a stored entry holds exactly one of them.
         */
        const val PREF_VALUE_LOAD_HIGHT_IMG = "APP_LOAD_HIGHT_IMG"
        const val PREF_VALUE_LOAD_LOW_IMG = "APP_LOAD_MEDUIM_IMG"
        const val PREF_VALUE_LOAD_IMG_FOLLOW_SYSTEM = "APP_LOAD_IMG_FOLLOW_SYSTEM"

        //option mode night
        const val PREF_KEY_DARK_MODE = "APP_DARK_MODE"
        /**
         * Four mutually distinct choices for PREF_KEY_DARK_MODE, each compared by exact string.
         */
        const val PREF_VALUE_NIGHT_MODE_ENABLE = "APP_NIGHT_MODE_ENABLE"
        const val PREF_VALUE_NIGHT_MODE_DISABLE = "APP_NIGHT_MODE_DISABLE"
        const val PREF_VALUE_NIGHT_MODE_SYSTEM = "APP_NIGHT_MODE_SYSTEM"
        const val PREF_VALUE_NIGHT_MODE_BATTERY_SAVER = "APP_NIGHT_MODE_BATTERY_SAVER"

        //at param/purpose
        const val PREF_KEY_PARAM_TAG_TYPE = "TAG_TYPE"
        const val PREF_KEY_PARAM_TAG_AUTHOR = "TAG_AUTHOR"
        const val PREF_KEY_PARAM_TAG_SECTION= "TAG_SECTION"
        const val PREF_KEY_PARAM_TAG_TIME_LINE = "TIME_LINE_GUID"

        //privacy
        const val PREF_KEY_PRIVACY_BATCH  = "PREF_KEY_PRIVACY_BATCH"
        const val PREF_KEY_PRIVACY_PIANO = "PREF_KEY_PRIVACY_PIANO"
        const val PREF_KEY_PRIVACY_AT_INTERNET = "PREF_KEY_PRIVACY_AT_INTERNET"
        const val PREF_KEY_PRIVACY_BATCH_USER_INFO="PREF_KEY_PRIVACY_BATCH_USER_INFO"


        //app param
        const val PREF_KEY_APP_AT_DEBUGGER = "APP_PARAM_VARIANT"
        /**
         * This constant and PREF_APP_PARAM_VARIANT_DEFAULT hold the same string, so either gives
         * the same result when compared with a stored variant.
         */
        const val PREF_VALUE_PARAM_DEFAULT_VARIANT = "PROD"

        //appvar
        const val PREF_KEY_TAG_URL_PREFIX = "TAG_THEMA_URL_PREFIX"
        const val PREF_KEY_PARAM_VARIANT = "APP_PARAM_VARIANT"
        const val PREF_APP_PARAM_VARIANT_DEFAULT = "PROD"
        const val PREF_KEY_APP_PARAM_TEMPS_SQUELETON = "SQUELETON_PREFS"
        const val PREF_KEY_APP_PARAM_TAG_THEMA = "TAG_THEMA"

        // cache local prefix
        const val PREF_KEY_PRODUCT_BY_TAG = "PRODUCT_BY_TAG"
        const val PREF_KEY_PRODUCT_BY_TAG_SLUG = "PRODUCT_BY_TAG_SLUG"
        const val PREF_KEY_PRODUCT_BY_URL_WS= "PRODUCT_BY_URL_WS"
        const val PREF_KEY_PRODUCT_BY_NID= "PRODUCT_BY_NID"
        const val PREF_PRODUCT_BY_EPISODES= "APP_PRODUCT_BY_EPISODES"
        const val PREF_PRODUCT_BY_SERIALS= "APP_PRODUCT_BY_SERIALS"

        // APP YOUTUBE PREFS
        const val PREF_KEY_YOUTUBE_VIDEO_LIST_API = "PREF_YOUTUBE_VIDEO_LIST_API"
        const val PREF_KEY_YT_API_KEY = "YT_API_KEY"
        const val PREF_KEY_YOUTUBE_RESOLVER_VIDEO_ID = "APP_PARAM_YOUTUBE_RESOLVER_LIVE_WS"


        //languages
        const val PREF_KEY_LANGUAGE = "language_key"



    }
}
