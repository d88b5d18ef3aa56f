/*
 * Collects app-wide string and integer constants as compile-time values in a companion object,
 * grouped by prefix: screen type identifiers, view and content type labels, date format patterns,
 * EXTRA_ keys, download status codes, and tag and event names. Each use of a const val is inlined
 * where it is read, so a changed value takes effect only in recompiled callers. Any string saved
 * or exchanged under the old value will no longer compare equal to the new one.
 */
package com.fenneren.app

/**
 * The class has no members of its own. From Kotlin each value is read as Constants.NAME, and from
 * Java each const val in the companion is exposed as a static field of Constants.
 */
class Constants {

    companion object {
        /**
         * Screen type values mix camelCase, lower-case and upper-case spellings, and string
         * equality is case-sensitive, so a caller comparing against "shows" would not match
         * SCREEN_TYPE_SHOWS.
         */
        const val SCREEN_TYPE_HOME = "home"
        const val SCREEN_TYPE_THEMATIC_DETAIL = "thematicTagDetail"
        const val SCREEN_TYPE_VERTICAL_TAG_DETAIL = "verticalTagDetail"
        const val SCREEN_TYPE_TIMELINE = "timeline"
        const val SCREEN_TYPE_BIBLIOTHEQUE = "mostread-p"
        const val SCREEN_TYPE_SEARCH = "search"
        const val SCREEN_TYPE_PODCAST_DETAIL = "podcastDetail"
        const val SCREEN_TYPE_PODCAST_DETAIL_HEADER = "podcastDetailHeader"
        const val SCREEN_TYPE_TIME_DETAIL = "podcastByTime"
        const val SCREEN_TYPE_URL = "url"
        const val SCREEN_TYPE_LINK = "lienext"
        const val SCREEN_TYPE_VIDEO = "video"
        const val SCREEN_TYPE_DOWNLOAD = "SCREEN_TYPE_DOWNLOAD"
        const val YOUTUBE_ID = "youtubeId"
        const val APP_PARAM_PURE_RADIO_PACKAGE_NAME = "com.summview.rfi.pureradio"
        const val SCREEN_TYPE_HOROSCOPE = "horoscope"
        const val SCREEN_TYPE_SHOWS = "SHOWS"
        const val SCREEN_TYPE_TIME_LIGHT = "timelight"
        const val SCREEN_TYPE_NEWS_PAPERS_LIST = "JourneauxList"
        const val SCREEN_TYPE_BOOKMARK_DETAIL = "bookmark"
        /**
         * In these patterns dd is a two-digit day, MM a two-digit month, MMMM the full month name
         * in the formatter's locale, yyyy the year and HH a 24-hour hour.
         * FMM_DATE_FORMAT_WITH_TIME therefore gives the date, a spaced dash, then the time.
         */
        const val FMM_DATE_FORMAT_WITH_MONTH = "dd MMMM yyyy"
        const val FMM_DATE_FORMAT_WITH_TIME = "dd/MM/yyyy - HH:mm"
        const val FMM_DATE_FORMAT = "dd/MM/yyyy"
        /**
         * The quoted 'T' is a literal letter between date and time. The pattern has no zone or
         * fractional seconds, so formatted values carry neither.
         */
        const val PIANO_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"

        const val PLAYER_PODCAST_VIEW_NAME = "view_emissions"
        const val PLAYER_HOROSCOPE_VIEW_NAME = "view_horoscope"
        const val PLAYER_VIDEO_VIEW_NAME = "view_video"
        const val PLAYER_VIDEO_LIVE = "view_live"
        const val AT_TYPE_PODCAST = "emissions"
        const val AT_TYPE_PLAYER = "player"
        const val AT_TYPE_TAG = "tags"
        const val AT_TYPE_HOME_PAGE = "homepage"
        const val AT_TYPE_HOME_SECTION = "home_section"
        const val AT_TYPE_BOOKMARK = "bookmarks_all"
        const val SCREEN_PODCAST_HOME = "home_podcast"
        const val SCREEN_PODCAST_LIB = "lib"
        const val SCREEN_PODCAST_SHOW = "home_shows"
        const val AT_CONTENT_TYPE_AUDIO = "audio"
        /**
         * A single label that contains a pipe character, not two separate values.
         */
        const val AT_CONTENT_TYPE_AUDIO_VIDEO = "audio|video"
        const val AT_CONTENT_TYPE_TEXT_AUDIO = "Texte-Audio"
        const val AT_CONTENT_TYPE_TEXT_VIDEO = "Texte-Video"
        const val AT_CONTENT_TYPE_DEPECHE = "Depeche"
        const val AT_CONTENT_TYPE_TEXT = "Texte"
        const val AT_CONTENT_TYPE_VIDEO = "video"
        /**
         * Three of these values repeat AT_TYPE_HOME_SECTION, AT_TYPE_HOME_PAGE and AT_TYPE_PLAYER
         * exactly, so strings from either group compare equal.
         */
        const val AT_TAG_INDIC_SITE_TYPE_HOME_SECTION = "home_section"
        const val AT_TAG_INDIC_SITE_TYPE_HOME_PAGE = "homepage"
        const val AT_TAG_INDIC_SITE_TYPE_PLAYER = "player"
        const val AT_TAG_INDIC_SITE_TYPE_DEPECHE = "depeche"
        const val AT_TAG_INDIC_SITE_TYPE_ARTICLE = "article"
        const val AT_TAG_INDIC_SITE_TYPE_EDITION = "edition"


        const val EXTRA_WEB_VIEW_POSITION = "EXTRA_WEB_VIEW_POSITION"
        const val EXTRA_YOUTUBE_CONFIG = "YOUTUBE_CONFIG_EXTRA"
        const val EXTRA_TITLE = "title"
        const val EXTRA_PODCAST_DETAIL_PAGE_TYPE = "podcastDetail"
        const val EXTRA_URL = "url"
        const val DEVICE_DEFAULT_LANGUAGE = "title"
        const val EXTRA_GUID = "guid"
        const val EXTRA_INTRO = "intro"
        const val EXTRA_APP_LANGUAGE = "EXTRA_APP_LANGUAGE"
        const val EXTRA_TRACKINGCODE = "trackingCodePush"
        const val EXTRA_HEADER_IMAGE = "headerImage"
        const val EXTRA_BATCH_OPTIN = "batchOptIn"
        const val EXTRA_READING_TYPE = "readingType"
        const val EXTRA_IS_FROM_DEEP_LINK = "EXTRA_IS_FROM_DEEP_LINK"
        const val EXTRA_DEEPLINK = "deeplink"
        const val EXTRA_CARROUSEL_ARRAY = "carrouselArray"
        const val EXTRA_ADS_ARRAY = "EXTRA_ADS_ARRAY"
        const val EXTRA_IS_HOME = "EXTRA_IS_HOME"
        const val BASE_URL_TWEET = "https://twitter.com"
        const val EXTRA_TRACK_CODE = "trackingCode"

        const val EXTRA_UID = "uid"
        const val EXTRA_TYPE = "type"
        const val EXTRA_HEADER_TITLE = "headerTitle"
        const val EXTRA_HEADER_TEXT = "headerText"
        const val INTENT_TEAMS_MEMBER = "INTENT_TEAMS_MEMBER"
        /**
         * Status codes are distinct powers of two, so each sets one bit and they can be combined
         * or tested with bitwise operations. For example, STATUS_PAUSED or STATUS_SUCCESSFUL gives
         * 12, and 12 and STATUS_RUNNING gives 0.
         */
        const val STATUS_PENDING = 1
        const val STATUS_RUNNING= 2
        const val STATUS_PAUSED = 4
        const val STATUS_SUCCESSFUL = 8
        const val STATUS_FAILED= 16

        const val TAG_BATCH = "tag"

        const val TAG_BATCH_DEVICE = "device"

        const val TAG_BATCH_VALUE_PHONE = "Telephone_mobile"

        const val TAG_BATCH_VALUE_TABLET = "Tablette"

        // language tag
        const val TAG_BATCH_LANGUAGE = "lg"

        const val TAG_BATCH_HAS_BOOKMARKED = "has_favorite"

        const val TAG_BATCH_PLAYED_AUDIO = "played_audio"

        const val EVENT_BATCH_VISITED_SERVICE = "visited_service"

        const val EVENT_BATCH_VISITED_EMISSION = "visited_emission"

        const val EVENT_BATCH_VISITED_PAGE = "visited_page"

        const val EVENT_BATCH_WATCHED_VIDEO = "watched_video"

        const val EVENT_BATCH_SHARED_EMISSION = "shared_emission"

        const val EVENT_BATCH_READ_ARTICLE = "read_article"

        const val EVENT_BATCH_SHARED_ARTICLE = "shared_article"



        /**
         * Differs in case from the SCREEN_TYPE_DOWNLOAD value, so the two strings never compare
         * equal.
         */
        const val PLAYLIST_DOWNLOAD = "Download"
    }
}
