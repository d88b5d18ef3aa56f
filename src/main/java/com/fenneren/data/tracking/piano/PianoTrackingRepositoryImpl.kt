/*
 * Sends page-view and audio/video playback tracking to Piano Analytics through a single injected
 * instance. initSdk must run first: it creates the PianoAnalytics client, applies the site
 * configuration and builds the Media tracker, and until then every send, opt-in and opt-out call
 * does nothing. Page events are flat property maps built per call, while playback events share one
 * of two property builders. Both draw brand and site-level values from the app's name and TV flag.
 * Deeplink properties set through setIsFromDeeplink are held in fields and attached once, to the
 * next standard page display event.
 */
package com.fenneren.data.tracking.piano

import android.app.Application
import android.content.Context
import android.util.SparseIntArray
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.commun.TrackingAudioItem
import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.repository.tracking.PianoTrackingRepository
import io.piano.analytics.Configuration
import io.piano.analytics.Event
import io.piano.analytics.PianoAnalytics
import io.piano.analytics.avinsights.Media
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Implements Piano tracking operations contract
 * uses PianoAnalytics SDK to send tracking events to Piano endpoints
 * @property pianoAnalytics instance that references piano analytics site in which the data will be sent
 */
@Singleton
class PianoTrackingRepositoryImpl @Inject constructor(
    private val prefManager: AppPreference,
    private val appInfo: FmmInfo
) : PianoTrackingRepository {

    /**
     * Application base context captured in initSdk. It is read only to compute
     * type_representation, which is null while this field is still null.
     */
    private var context: Context? = null
    /**
     * AV Insights tracker bound to pianoAnalytics. Every playback method calls through it with ?.,
     * so those calls are ignored until initSdk has run.
     */
    private var myMedia: Media? = null

    /**
     * Stays null until initSdk, so page and player events sent before that are dropped.
     */
    private var pianoAnalytics: PianoAnalytics? = null

    /**
     * One-shot flag. setIsFromDeeplink raises it, and sendPageDisplayEvent clears it after
     * building its map, so deeplink data rides on only one page event.
     */
    private var isFromDeeplinkk = false

    /**
     * Extra properties merged into the next page display event while the flag is set. The map is
     * kept after use but is read only while the flag is true.
     */
    private var deeplinkInfo: HashMap<String, Any?>? = null

    /**
     * initialise PianoAnalytics Sdk by setting site id, collect domain, user agent and path
     * these infos are needed to redirect/attach tracking data to a specific site
     *
     */
    override fun initSdk(
        application: Application,
        atInternetKey: String,
        language: String,
        isTablet: Boolean,
        isOptIn: Boolean
    ) {
        // Kept for getDeviceName, which needs a PackageManager to query Fire TV hardware.
        context = application.baseContext

        // The client is obtained from the library by application, and the configuration below is
        // applied to it.
        pianoAnalytics = PianoAnalytics.getInstance(application)

        pianoAnalytics?.apply {
            // A non-numeric key falls back to site 0, for example "12345" gives 12345 and "abc"
            // gives 0. The collect domain is the prefix constant joined to the app's configured
            // domain.
            val myConfig = Configuration.Builder()
                .withSite(atInternetKey.toIntOrNull() ?: 0)
                .withCollectDomain(PIANO_TAG_SITE_SERVER + appInfo.appInfo.atInternetDomain)
                .withPath(PIANO_TAG_PATH)
                .withCustomUserAgent(PIANO_TAG_USER_AGENT)
                .build()

            // Applied before Media is created, so the media tracker is built on an already
            // configured client.
            setConfiguration(myConfig)
        }
        // Built from the current client, which is possibly null. Calling initSdk again replaces
        // both the client and the tracker.
        myMedia = Media(pianoAnalytics)
    }

    override fun optIn(context: Context) {
        // Switches the privacy mode to "optin". The passed context is not used.
        if (pianoAnalytics != null) {
            pianoAnalytics?.privacySetMode("optin")
        }
    }

    override fun optOut(context: Context) {

        // Must come before the mode switch. It registers which event properties may still be sent
        // under the "exempt" mode, so every key outside whiteListedProperties is dropped once that
        // mode is active.
        pianoAnalytics?.privacyIncludeProperties(
            whiteListedProperties,
            arrayOf("exempt")
        )

        // After this, only the whitelisted properties set above are kept on later events.
        pianoAnalytics?.privacySetMode("exempt")
    }

    /**
     * Send page View event to Piano endpoints
     */
    override fun sendPageDisplayEvent(eventName: String, trackingItem: TrackingItem) {

        // With no client the map is never built or sent, but the deeplink flag below is still
        // cleared.
        pianoAnalytics?.apply {
            // The map is filled inside an anonymous HashMap's init block. Later puts with the same
            // key overwrite earlier ones, so the last value written wins.
            val eventProperties: HashMap<String, Any?> = object : HashMap<String, Any?>() {
                init {
                    put("page", trackingItem.pageName)
                    put("page_chapter1", trackingItem.pageTrackingCode)
                    put("page_chapter2", trackingItem.chapter2)
                    put("page_chapter3", "")
                    put("event_url_full", trackingItem.url)
                    put("url", trackingItem.url)
                    put("type_article", trackingItem.type)
                    put("titre_du_contenu", trackingItem.contentTitle)
                    put("type_de_contenu", trackingItem.typeContent)
                    put("emission", trackingItem.emissionName)
                    put("id_contenu", trackingItem.contentId)
                    put("id_emission", trackingItem.emissionId)
                    put("emission_type", trackingItem.emissionTypeTags)
                    put("supertag", trackingItem.superTags)
                    put("id_supertag", trackingItem.idSuperTags)
                    // Combines supertags, thematic tags and author tags with plus into one value
                    // under "tags". The three lists also go out separately below.
                    put(
                        "tags",
                        trackingItem.superTags
                            .plus(trackingItem.tagThema)
                            .plus(trackingItem.tagAuthors)
                    )
                    put("tags_thema", trackingItem.tagThema)
                    put("ids_tags_thema", trackingItem.idTagThem)
                    put("id_supertag", trackingItem.idSuperTags)
                    put("id_supertag", trackingItem.idSuperTags)
                    put("tags_auteurs", trackingItem.tagAuthors)
                    put("ids_tags_auteurs", trackingItem.idTagAuthors)
                    put("device_screen_orientation", trackingItem.orientation)
                    put("date_de_publication", trackingItem.publicationDate)
                    // Yields an ott_* label only for the F24 TV build and an empty string
                    // otherwise, or null when initSdk has not set context yet.
                    put("type_representation", context?.let { getDeviceName(it) })
                    put("perimetre_de_diffusion", "interne")
                    put("save_data", false)
                    put("code_http_erreur", 200)
                    put("site_level2", getPianoSiteLevel2())
                    put("site_level2_id", getPianoSiteLevel2Id())
                    put("langue", prefManager.appLanguage)
                    put("marque", getBrand())
                    // Merged last, so any deeplink key that matches a standard key, for example
                    // "url", replaces the value set above.
                    if (isFromDeeplinkk) {
                        deeplinkInfo?.let { putAll(it) }
                    }
                }
            }
            sendEvent(
                Event(eventName, eventProperties)
            )
        }
        // Cleared even when nothing was sent, so a deeplink marked before initSdk is lost rather
        // than carried over to a later event.
        isFromDeeplinkk = false
    }

    /**
     * Builds the same keys as sendPageDisplayEvent but never merges deeplink properties and never
     * touches the deeplink flag. A pending deeplink therefore survives a home page event.
     */
    override fun sendHomePageDisplayEvent(eventName: String, trackingItem: TrackingItem) {
        pianoAnalytics?.apply {
            val eventProperties: HashMap<String, Any?> = object : HashMap<String, Any?>() {
                init {
                    put("page", trackingItem.pageName)
                    put("page_chapter1", trackingItem.pageTrackingCode)
                    put("page_chapter2", trackingItem.chapter2)
                    put("page_chapter3", "")
                    put("event_url_full", trackingItem.url)
                    put("url", trackingItem.url)
                    put("type_article", trackingItem.type)
                    put("titre_du_contenu", trackingItem.contentTitle)
                    put("type_de_contenu", trackingItem.typeContent)
                    put("emission", trackingItem.emissionName)
                    put("id_contenu", trackingItem.contentId)
                    put("id_emission", trackingItem.emissionId)
                    put("emission_type", trackingItem.emissionTypeTags)
                    put("supertag", trackingItem.superTags)
                    put("id_supertag", trackingItem.idSuperTags)
                    put(
                        "tags",
                        trackingItem.superTags
                            .plus(trackingItem.tagThema)
                            .plus(trackingItem.tagAuthors)
                    )
                    put("tags_thema", trackingItem.tagThema)
                    put("ids_tags_thema", trackingItem.idTagThem)
                    put("id_supertag", trackingItem.idSuperTags)
                    put("id_supertag", trackingItem.idSuperTags)
                    put("tags_auteurs", trackingItem.tagAuthors)
                    put("ids_tags_auteurs", trackingItem.idTagAuthors)
                    put("device_screen_orientation", trackingItem.orientation)
                    put("date_de_publication", trackingItem.publicationDate)
                    put("type_representation", context?.let { getDeviceName(it) })
                    put("perimetre_de_diffusion", "interne")
                    put("save_data", false)
                    put("code_http_erreur", 200)
                    put("site_level2", getPianoSiteLevel2())
                    put("site_level2_id", getPianoSiteLevel2Id())
                    put("langue", prefManager.appLanguage)
                    put("marque", getBrand())
                }
            }
            sendEvent(
                Event(eventName, eventProperties)
            )
        }
    }

    override fun tagEvent(trackingItem: TrackingItem) {
    }

    /**
     * The isAudio flag picks the audio map (ExoPlayer, main_audio) or the video map (Youtube
     * Player, main_video).
     */
    override fun sendPlayEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
        // Passes a fixed 0 as the first argument rather than the item's currentPosition.
        myMedia?.play(0, list)
    }

    override fun sendStartMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        // Sets the heartbeat schedule before playbackStart. Keys are appended in ascending order
        // (0, 1, 5), which SparseIntArray.append handles without reordering.
        myMedia?.setHeartbeat(
            SparseIntArray().apply {
                append(0, 5)
                append(1, 10)
                append(5, 60)
            }
        )
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)

        // Playback start is reported at the item's current position, so a resumed stream starts at
        // its real offset rather than at zero.
        myMedia?.playbackStart(audioTrackingItem.currentPosition, list)
    }

    override fun sendBufferStartMediaEvent(audioTrackingItem: TrackingAudioItem) {
        // Always uses the audio property map, whatever the content type.
        myMedia?.bufferStart(audioTrackingItem.currentPosition, getListHashMap(audioTrackingItem))
    }

    override fun sendPauseMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
        // Pause, resume and stop all report the item's current position with the map chosen by
        // isAudio.
        myMedia?.playbackPaused(audioTrackingItem.currentPosition, list)
    }

    override fun sendResumeMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
        myMedia?.playbackResumed(audioTrackingItem.currentPosition, list)
    }

    override fun sendStopMediaEvent(audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
        myMedia?.playbackStopped(audioTrackingItem.currentPosition, list)
    }

    override fun sendSeekMediaEvent(audioTrackingItem: TrackingAudioItem, newCursorPosition: Long, isAudio: Boolean) {
        val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
        // The new cursor position is narrowed from Long with toInt, so values outside Int range
        // wrap instead of failing.
        myMedia?.seek(
            audioTrackingItem.currentPosition,
            newCursorPosition.toInt(),
            list
        )
    }

    /**
     * Sent as a plain event named by the caller, not through the Media tracker, so it carries only
     * the AV property map and none of the page properties.
     */
    override fun sendPlayerEvent(eventName: String, audioTrackingItem: TrackingAudioItem, isAudio: Boolean) {
        pianoAnalytics?.apply {
            val list = if (isAudio) getListHashMap(audioTrackingItem) else getListHashMapForVideo(audioTrackingItem)
            sendEvent(Event(eventName, list))
        }
    }

    override fun sendChangeSpeed(audioTrackingItem: TrackingAudioItem) {
        // Like buffer start, always sends the audio map. The new rate travels in av_playback_speed
        // from speedRate.
        myMedia?.speed(getListHashMap(audioTrackingItem))
    }

    /**
     * Rebuilt on every call, so language and brand reflect current preferences. It differs from
     * getListHashMapForVideo only in player, position and content type; the other keys and
     * constants are identical.
     */
    private fun getListHashMap(trackingAudioItem: TrackingAudioItem): HashMap<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties.put("av_player", "ExoPlayer")
        properties.put("av_player_version", "2.18.1")
        properties.put("av_player_position", "main_audio")
        properties.put("av_content", trackingAudioItem.soundTitle)
        properties.put("av_content_id", trackingAudioItem.soundNid)
        properties.put("av_content_type", "audio")
        properties.put("av_content_duration", trackingAudioItem.soundEstimatedTime)
        properties.put("av_content_genre", trackingAudioItem.contentGender)
        properties.put("av_content_linked", trackingAudioItem.articleNid)
        properties.put("av_content_duration_range", trackingAudioItem.contentDurationRange)
        properties.put("av_broadcasting_type", trackingAudioItem.broadcastType)
        properties.put("av_publication_date", trackingAudioItem.publicationDate)
        properties.put("av_playback_speed", trackingAudioItem.speedRate)
        properties.put("av_playback_volume", 100)
        properties.put("av_show", trackingAudioItem.showName)
        properties.put("av_show_id", trackingAudioItem.emissionNid)
        properties.put("av_episode", trackingAudioItem.episodeTitle)
        properties.put("av_episode_id", trackingAudioItem.episodeNid)
        properties.put("av_auto_mode", 30)
        properties.put("av_language", prefManager.appLanguage)
        properties.put("av_launch_reason", "click")
        properties.put("av_playback_jump_value", 10)
        properties.put("site_level2", getPianoSiteLevel2())
        properties.put("site_level2_id", getPianoSiteLevel2Id())
        properties.put("langue", prefManager.appLanguage)
        properties.put("marque", getBrand())
        return properties
    }

    /**
     * Value sent as "marque". PODCAST reports "rfi" here, and unknown app names give an empty
     * string.
     */
    fun getBrand(): String {
        return when (appInfo.appInfo.appName) {
            AppName.F24 -> "f24"
            AppName.MCD -> "mcd"
            AppName.RFI -> "rfi"
            AppName.PODCAST -> "rfi"
            else -> {
                ""
            }
        }
    }

    /**
     * Differs from getBrand only for PODCAST, which returns "podcast". It is used solely to pick
     * the site level for that app.
     */
    private fun getBrandPianoSite(): String {
        return when (appInfo.appInfo.appName) {
            AppName.F24 -> "f24"
            AppName.MCD -> "mcd"
            AppName.RFI -> "rfi"
            AppName.PODCAST -> "podcast"
            else -> {
                ""
            }
        }
    }

    /**
     * For example, F24 on TV gives "Application - Android TV / tvOS / OTT", PODCAST gives
     * "Application - Pure Radio" and RFI gives "Application". The TV check is made first.
     */
    fun getPianoSiteLevel2(): String {
        return if (getBrand() == "f24" && appInfo.appInfo.isTv) "Application - Android TV / tvOS / OTT" else if (getBrandPianoSite() == "podcast") "Application - Pure Radio" else "Application"
    }

    /**
     * Fire TV is detected through the "amazon.hardware.fire_tv" system feature, and any other F24
     * TV device becomes ott_android_tv.
     */
    fun getDeviceName(context: Context): String {
        return if (isRealTV()) {
            if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv")) "ott_fire_tv" else "ott_android_tv"
        } else {
            ""
        }
    }

    /**
     * The same condition as the TV branch of getPianoSiteLevel2. Other apps with isTv set still
     * count as not TV.
     */
    private fun isRealTV(): Boolean {
        return getBrand() == "f24" && appInfo.appInfo.isTv
    }

    /**
     * && binds tighter than ||, so this reads (F24 and TV) or podcast. F24 TV and PODCAST give 4,
     * and everything else, including F24 on phone, gives 3.
     */
    fun getPianoSiteLevel2Id(): Int {
        return if (getBrand() == "f24" && appInfo.appInfo.isTv || getBrandPianoSite() == "podcast") 4 else 3
    }

    /**
     * Same keys as the audio map, with the video player name and content type. The player version
     * string is the same in both maps.
     */
    private fun getListHashMapForVideo(trackingAudioItem: TrackingAudioItem): HashMap<String, Any?> {
        val properties = HashMap<String, Any?>()
        properties.put("av_player", "Youtube Player")
        properties.put("av_player_version", "2.18.1")
        properties.put("av_player_position", "main_video")
        properties.put("av_content", trackingAudioItem.soundTitle)
        properties.put("av_content_id", trackingAudioItem.soundNid)
        properties.put("av_content_type", "video")
        properties.put("av_content_duration", trackingAudioItem.soundEstimatedTime)
        properties.put("av_content_genre", trackingAudioItem.contentGender)
        properties.put("av_content_linked", trackingAudioItem.articleNid)
        properties.put("av_content_duration_range", trackingAudioItem.contentDurationRange)
        properties.put("av_broadcasting_type", trackingAudioItem.broadcastType)
        properties.put("av_publication_date", trackingAudioItem.publicationDate)
        properties.put("av_playback_speed", trackingAudioItem.speedRate)
        properties.put("av_playback_volume", 100)
        properties.put("av_show", trackingAudioItem.showName)
        properties.put("av_show_id", trackingAudioItem.emissionNid)
        properties.put("av_episode", trackingAudioItem.episodeTitle)
        properties.put("av_episode_id", trackingAudioItem.episodeNid)
        properties.put("av_auto_mode", 30)
        properties.put("av_language", prefManager.appLanguage)
        properties.put("av_launch_reason", "click")
        properties.put("av_playback_jump_value", 10)
        properties.put("site_level2", getPianoSiteLevel2())
        properties.put("site_level2_id", getPianoSiteLevel2Id())
        properties.put("langue", prefManager.appLanguage)
        properties.put("marque", getBrand())
        return properties
    }

    /**
     * Always raises the flag, whatever isFromDeeplink holds, and replaces any pending deeplink
     * map. A null map still sets the flag but adds nothing.
     */
    override fun setIsFromDeeplink(isFromDeeplink: Boolean, deepLinkInfos: HashMap<String, Any?>?) {
        isFromDeeplinkk = true
        deeplinkInfo = deepLinkInfos
    }

    /**
     * Inputs for the SDK configuration in initSdk: the user agent, the path, and the prefix joined
     * to the collect domain.
     */
    companion object {
        private const val PIANO_TAG_USER_AGENT = "PianoAndroidTVNew"
        private const val PIANO_TAG_PATH = "bon.jour"
        private const val PIANO_TAG_SITE_SERVER = "wvvw."
    }

    /**
     * Property names allowed through in exempt mode, registered by optOut. Keys absent here, such
     * as page, tags and all av_* keys, are stripped from events once exempt mode is active.
     */
    private val whiteListedProperties = arrayOf(
        "langue",
        "marque",
        "code_http_erreur",
        "perimetre_de_diffusion",
        "site_version",
        "tms_version",
        "type_representation",

        "site_level2",
        "site_level2_id",

        "url",
        "type_article",
        "titre_du_contenu",
        "type_de_contenu",
        "id_contenu",
        "date_de_publication",
        "supertag",
        "id_supertag",
        "emission",
        "id_emission",
        "emission_type",
        "tags_thema",
        "ids_tags_thema",
        "tags_auteurs",
        "ids_tags_auteurs",
        "niveau_langue",

        "bc_advertiser",
        "bc_advertiser_id"
    )

}
