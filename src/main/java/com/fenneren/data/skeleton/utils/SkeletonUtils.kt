/*
 * Copies a downloaded SkeletonDto configuration into AppPreference and reads a saved Skeleton back
 * from preferences as JSON. saveConfToPreferences picks one language entry through
 * getDefaultLanguageSkeleton and uses it for the language-specific values: jingle, ad URL, search
 * guid and language code. Global URLs, YouTube settings and SDK flags come from the skeleton
 * itself. The theme URL prefix is chosen by setThemaUrlPrefixByLg from appPreference.appLanguage
 * as it stands at that moment, which is read before setLanguage runs at the end of the same block.
 */
package com.fenneren.data.skeleton.utils

import android.net.Uri
import com.fenneren.base.util.AppPreference
import com.fenneren.data.skeleton.model.LanguageDto
import com.fenneren.data.skeleton.model.SkeletonDto
import com.fenneren.data.skeleton.model.app.TagThemaUrlPrefixDto
import com.fenneren.data.skeleton.model.menu.AdInserterDto
import com.fenneren.domain.models.skeleton.Skeleton
import com.google.gson.Gson
import java.util.Locale

object SkeletonUtils {

    /**
     * Tries three choices in order: a case-insensitive match of confLg, then the entry whose code
     * is en, then the first entry. For example, "FR" against codes [en, fr] gives fr, and "de"
     * against [es, en] gives en. The result is null only when the list is empty.
     */
    private fun getDefaultLanguageSkeleton(languages: List<LanguageDto>, confLg: String): LanguageDto? {
        val languageSkeleton = languages.firstOrNull {
            it.code.equals(confLg, true)
        } ?: languages.firstOrNull {
            it.code.lowercase(Locale.getDefault()) == "en"
        } ?: languages.firstOrNull()

        return languageSkeleton
    }

    /**
     * Every value is written on each call, so values left out of a new skeleton are replaced by
     * the defaults below rather than kept.
     */
    fun saveConfToPreferences(skeleton: SkeletonDto, language: String, appPreference: AppPreference) {
        val lgSkeleton = getDefaultLanguageSkeleton(skeleton.languages, language)
        appPreference.apply {
            setProductByNidBase(skeleton.global.productByNid)
            setProductByTagBase(skeleton.global.productByTag)
            setProductByTagSlugBase(skeleton.global.productBySlug)
            setProductByUrlBase(skeleton.global.productByUrl)
            // This reads the language stored by an earlier run, because setLanguage below has not
            // run yet.
            setThemaUrlPrefixByLg(skeleton.global.tagThemaUrlPrefix, appPreference)
            setYoutubeApiKey(skeleton.global.youtubeConfig.apiKeysAndroid)
            setVideoListApi(skeleton.global.youtubeConfig.videoListApiUrl ?: "")
            setYoutubeResolverId(skeleton.global.youtubeConfig.videoResolverApiUrl ?: "")
            setProductBySerial(skeleton.global.productBySerial ?: "")
            setProductByEpisodic(skeleton.global.productByEpisodic ?: "")
            // If lgSkeleton or its jingle is null, toString stores the text "null".
            setJingleUrl(lgSkeleton?.adInserter?.jingle.toString())
            setTargetSpotUrl(buildTargetSpotUrl(lgSkeleton?.adInserter))
            // Takes the guid of the first home menu category whose type is exactly "search", or an
            // empty string when there is none.
            saveSearchGuid(lgSkeleton?.menuHomeCategories?.list?.firstOrNull { it.type == "search" }?.searchGuid ?: "")
            // An SDK flag that is missing from the skeleton is saved as disabled.
            setIsDidomiEnable(skeleton.features.sdk.isDidomiV2Enabled ?: false)
            setIsTargetSpotEnabled(skeleton.features.sdk.isTargetSpotEnabled ?: false)
            setIsAdsEnable(skeleton.features.sdk.isGooglePlayAdsEnabled ?: false)
            // Falls back to fr only when the languages list is empty, since
            // getDefaultLanguageSkeleton otherwise always returns an entry.
            setLanguage(lgSkeleton?.code ?: "fr")
        }

    }

    /**
     * The !! turns a null parse result into an exception, so malformed JSON and a null result both
     * end in Skeleton.empty().
     */
    fun getTempsSkeletonView(appPreference: AppPreference) : Skeleton = try {
        Gson().fromJson(appPreference.skeletonTemp, Skeleton::class.java)!!
    } catch (e : Exception) {
        Skeleton.empty()
    }

    private fun buildTargetSpotUrl(adInserter: AdInserterDto?) : String {
        val builder = Uri.Builder()
        builder.scheme(TargetSpotKeyConstants.TARGET_SPOT_SCHEME_KEY)
        builder.authority(adInserter?.url)
        builder.appendPath(adInserter?.companyId.toString())
        builder.appendPath(TargetSpotKeyConstants.TARGET_SPOT_PATH_KEY)
        builder.appendPath(adInserter?.vastVersion)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_API_KEY, adInserter?.apiKey)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_STATION_ID_KEY, adInserter?.stationId)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_DOMAIN_KEY, adInserter?.domain)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_GDPR, "1")
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_PLACEMENT_KEY, adInserter?.placement)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_PRODUCT_KEY, adInserter?.product)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_AUDIO_FORMAT_KEY, adInserter?.audioFormat)
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_BITRATE_KEY, adInserter?.bitRae.toString())
        builder.appendQueryParameter(TargetSpotKeyConstants.TARGET_SPOT_TMAX_KEY, adInserter?.tmax.toString())
        builder.build()
        // Uri.Builder.toString renders the URI the builder holds.
        return builder.toString()
    }

    /**
     * Each supported app language code selects the field of the same name. Any other code falls
     * back to the fr prefix, and a null tag stores a null prefix.
     */
    private fun setThemaUrlPrefixByLg(tag: TagThemaUrlPrefixDto?, appPreference: AppPreference) {
        when (appPreference.appLanguage) {
            "ar" -> appPreference.setThemaUrlPrefix(tag?.ar)
            "br" -> appPreference.setThemaUrlPrefix(tag?.br)
            "cn" -> appPreference.setThemaUrlPrefix(tag?.cn)
            "en" -> appPreference.setThemaUrlPrefix(tag?.en)
            "es" -> appPreference.setThemaUrlPrefix(tag?.es)
            "fa" -> appPreference.setThemaUrlPrefix(tag?.fa)
            "ff" -> appPreference.setThemaUrlPrefix(tag?.ff)
            "fr" -> appPreference.setThemaUrlPrefix(tag?.fr)
            "ha" -> appPreference.setThemaUrlPrefix(tag?.ha)
            "km" -> appPreference.setThemaUrlPrefix(tag?.km)
            "ma" -> appPreference.setThemaUrlPrefix(tag?.ma)
            "pt" -> appPreference.setThemaUrlPrefix(tag?.pt)
            "ru" -> appPreference.setThemaUrlPrefix(tag?.ru)
            "sw" -> appPreference.setThemaUrlPrefix(tag?.sw)
            "vi" -> appPreference.setThemaUrlPrefix(tag?.vi)
            else -> appPreference.setThemaUrlPrefix(tag?.fr)
        }
    }

}
