/*
 * Turns a nullable skeleton DTO into the one domain Skeleton for the current app language. When a
 * DTO is present, map first saves its configuration to preferences. It then builds one Skeleton
 * per LanguageDto and searches that list by language code. The private toEntity extensions copy
 * the DTO's global advertising, features and YouTube settings into every language's Skeleton,
 * while the live id and skip URL are chosen per language code. A null DTO skips all of this and
 * returns SkeletonUtils.getTempsSkeletonView(appPreference).
 */
package com.fenneren.data.skeleton.mapper

import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppPreference
import com.fenneren.data.core.FmmMapper
import com.fenneren.data.skeleton.model.FeaturesDto
import com.fenneren.data.skeleton.model.LanguageDto
import com.fenneren.data.skeleton.model.SkeletonDto
import com.fenneren.data.skeleton.model.YoutubeConfigDto
import com.fenneren.data.skeleton.model.app.AdvertisingDto
import com.fenneren.data.skeleton.model.app.TagThemaUrlPrefixDto
import com.fenneren.data.skeleton.model.grpd.GrpdDto
import com.fenneren.data.skeleton.model.menu.MenuPlayerDto
import com.fenneren.data.skeleton.utils.SkeletonUtils
import com.fenneren.domain.models.skeleton.Advertising
import com.fenneren.domain.models.skeleton.Features
import com.fenneren.domain.models.skeleton.Grdp
import com.fenneren.domain.models.skeleton.PlayerSection
import com.fenneren.domain.models.skeleton.Skeleton
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale
import javax.inject.Inject

/**
 * appPreference supplies the app language, which is used both when saving configuration and when
 * choosing which language's Skeleton to return.
 */
class SkeletonToEntityMapper @Inject constructor(private val appPreference: AppPreference) :
    FmmMapper<SkeletonDto?, Skeleton> {

    // Picks the skeleton of the app language, falling back to English, then to an empty skeleton.
    override fun map(from: SkeletonDto?): Skeleton =
        from?.let {
            // Runs on every non-null map call, before any mapping, and receives the raw DTO
            // together with the current app language.
            SkeletonUtils.saveConfToPreferences(
                skeleton = it,
                language = appPreference.appLanguage,
                appPreference = appPreference
            )

            // The code match ignores case, so a language "FR" selects a skeleton with code "fr".
            mutableListOf<Skeleton>().apply {
                addAll(it.toEntity(AppName.PODCAST))
            }.firstOrNull { skeleton -> skeleton.code.equals(appPreference.appLanguage, ignoreCase = true) }
                ?: mutableListOf<Skeleton>().apply {
                    // On the English fallback path, toEntity runs again over every language, so
                    // all Skeletons are rebuilt. For example, with app language "de" and languages
                    // fr and en, the first search finds nothing and this second list yields the
                    // "en" entry.
                    addAll(it.toEntity(AppName.PODCAST))
                }.firstOrNull { skeleton -> skeleton.code.equals("en", ignoreCase = true) }
                ?: Skeleton.empty()
        } ?: SkeletonUtils.getTempsSkeletonView(appPreference)

    /**
     * Produces one Skeleton per language, in the order of languages. The language pairs,
     * advertising and features are recomputed for each item but are identical for all of them. A
     * null advertising list becomes an empty list.
     */
    private fun SkeletonDto.toEntity(appName: AppName): List<Skeleton> = languages.map { item ->
        item.toEntity(
            appName = appName,
            languagePairs = languages.map { it.label to it.code },
            advertising = global.advertising?.map { it.toEntity() }.orEmpty(),
            features = this.features.toEntity(),
            youtubeConfig = global.youtubeConfig.toYoutubeConfig(code = item.code),
            liveId = global.youtubeConfig.toLiveId(code = item.code),
            skipUrl = global.skipUrls?.toEntity(item.code).orEmpty()
        )
    }

    /**
     * The home section is built from this language plus a drawer menu listing every language's
     * label and code pair.
     */
    private fun LanguageDto.toEntity(
        appName: AppName,
        languagePairs: List<Pair<String, String>>,
        advertising: List<Advertising>,
        features: Features,
        youtubeConfig: String,
        liveId: String,
        skipUrl: String
    ) = Skeleton(
        homeSection = SkeletonMenuMapper.buildHomeWithDrawer(
            this@toEntity,
            SkeletonDrawerMenuMapper.getDrawerMenuLanguages(languages = languagePairs),
            appName = appName
        ),
        playerSection = this.menuPlayerCategories?.toEntity(),
        grdp = this.gdprNotificationCategory?.toEntity(),
        tagAuthor = this.taxonomyIdentifier?.authorTags.orEmpty(),
        tagTheme = this.taxonomyIdentifier?.thematicTags.orEmpty(),
        tagSection = this.taxonomyIdentifier?.superTags.orEmpty(),
        tagProgramType = this.taxonomyIdentifier?.programTypeTags.orEmpty(),
        youtubeConfig = youtubeConfig,
        youtubeLiveId = liveId,
        code = this.code,
        features = features,
        advertising = advertising,
        skipUrl = skipUrl
    )

    /**
     * with(SkeletonPlayerMapper) brings that object's toEntity extension into scope for each
     * player item.
     */
    private fun MenuPlayerDto.toEntity() = PlayerSection(
        menuPlayer = this.list.map { item -> with(SkeletonPlayerMapper) { item.toEntity() } }
    )

    /**
     * The code is lowercased first, so "EN" matches "en". Codes other than the four listed, or a
     * missing relatedChannels, give an empty string.
     */
    private fun YoutubeConfigDto.toLiveId(code: String): String =
        when (code.lowercase(Locale.getDefault())) {
            "fr" -> this.relatedChannels?.fr.orEmpty()
            "en" -> this.relatedChannels?.en.orEmpty()
            "ar" -> this.relatedChannels?.ar.orEmpty()
            "es" -> this.relatedChannels?.es.orEmpty()
            else -> empty()
        }

    /**
     * Serializes player settings to a JSON string. relatedChannels always holds exactly one
     * element, the live id for this code, which may be an empty string. Every adsConfig value is a
     * fixed literal.
     */
    private fun YoutubeConfigDto.toYoutubeConfig(code: String): String =
        JSONObject().apply {
            put("primaryThemeColor", primaryThemeColor)
            put("hideInfoBar", hideInfoBar)
            put("autonavRelatedVideos", autonavRelatedVideos)
            put("relatedChannels", JSONArray(listOf(this@toYoutubeConfig.toLiveId(code = code))))
            put("adsConfig", JSONObject().apply {
                put("nonPersonalizedAd", false)

                put("adTagParameters", JSONObject().apply {
                    put("cmpGdpr", 1)
                    put("cmpVcd", "IABconsentString")
                    put("cmpGvcd", "IABaddtlConsent")
                    put("iu", "adslot")
                    put("cust_params", "customParams")
                })
            })
        }.toString()

    /**
     * Unlike toLiveId, this match is case-sensitive, so "FR" falls to the empty result.
     */
    private fun TagThemaUrlPrefixDto.toEntity(code: String): String =
        when (code) {
            "fr" -> this.fr.orEmpty()
            "en" -> this.en.orEmpty()
            "ar" -> this.ar.orEmpty()
            "es" -> this.es.orEmpty()
            else -> empty()
        }

    private fun AdvertisingDto.toEntity() = Advertising(
        pubPositionMobile = this.pubPositionMobile,
        pubPositionTablette = this.pubPositionTablette
    )

    /**
     * Flattens the global and sdk groups into one flat Features. isZmaEnabled is taken from
     * isZmaAutoEnabled.
     */
    private fun FeaturesDto.toEntity() = Features(
        isBreakingNewsEnabled = this.global.isBreakingNewsEnabled,
        isBookmarksEnabled = this.global.isBookmarksEnabled,
        isTrackerActivityEnabled = this.global.isTrackerActivityEnabled,
        isCrashlyticsEnabled = this.sdk.isCrashlyticsEnabled,
        isYoutubeEnabled = this.sdk.isYoutubeEnabled,
        isParselyEnabled = this.sdk.isParselyEnabled,
        isQuantcastEnabled = this.sdk.isQuantcastEnabled,
        isAtInternetEnabled = this.sdk.isAtInternetEnabled,
        isBatchEnabled = this.sdk.isBatchEnabled,
        isDidomiV2Enabled = this.sdk.isDidomiV2Enabled,
        isOutbrainEnabled = this.sdk.isOutbrainEnabled,
        isGooglePlayAdsEnabled = this.sdk.isGooglePlayAdsEnabled,
        isChartBeatEnabled = this.sdk.isChartBeatEnabled,
        isTargetSpotEnabled = this.sdk.isTargetSpotEnabled,
        isZmaEnabled = this.sdk.isZmaAutoEnabled
    )

    /**
     * The first button's label becomes the OK label and the second the cancel label. A list with
     * fewer than two buttons throws IndexOutOfBoundsException.
     */
    private fun GrpdDto.toEntity() = Grdp(
        buttonOk = this.buttons[0].label,
        buttonCancel = this.buttons[1].label,
        title = this.grdpTitle,
        text = this.grdpText,
        url = this.grdpLink
    )
}
