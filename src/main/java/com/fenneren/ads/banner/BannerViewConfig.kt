/*
 * Turns app, language, page and device into Google Ad Manager ad unit paths and targeting
 * key-values. initBannerView builds an AdManagerAdRequest, then sets the unit id and size on the
 * wrapped AdView and loads it. The unit id normally comes from getBannerId, which lowercases the
 * path built by getAdsLots. F24 outside Spanish, and MCD, get extra site, support and type keys
 * and a slot path from a second network via getMcdF24AdSlot. generateYoutubeTarget builds the same
 * kind of targeting as a query-style string instead of a request.
 */
package com.fenneren.ads.banner

import android.text.TextUtils
import com.fenneren.base.commun.AppName
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * Wraps one AdView; pageType is sent as the "page" targeting value, and adUnitId is applied just
 * before loading.
 */
class BannerViewConfig(private var bannerView: AdView, private val adUnitId: String, private val pageType: String) {

    fun initBannerView(
        isTest: Boolean,
        appName: AppName,
        position: String,
        location: String,
        language: String,
        isTablet: Boolean,
        isHomePage: Boolean,
        nid: String? = null,
        thema: String? = null,
        author: String? = null,
        chap_at_1: String? = null,
        chap_at_2: String? = null,
        url: String? = null
    ) {
        // Keys are added in a fixed order; the optional content keys are sent only when non-null,
        // and the rep keys only when non-empty.
        val request = AdManagerAdRequest.Builder().apply {
            addCustomTargeting("ppr", isTest.toString())
            addCustomTargeting("preview", if (isTest) "debug_fmm" else "")
            addCustomTargeting("position", position)
            addCustomTargeting("location", location)
            addCustomTargeting("langue", language)
            addCustomTargeting("page", pageType)
            addCustomTargeting("facebook_webview", false.toString())
            addCustomTargeting("twitter_webview", false.toString())
            if (nid != null) addCustomTargeting("id_contenu", nid)
            if (thema != null) addCustomTargeting("thema", thema)
            if (author != null) addCustomTargeting("auteur", author)
            if (!chap_at_1.isNullOrEmpty()) addCustomTargeting("rep1", chap_at_1)
            if (!chap_at_2.isNullOrEmpty()) addCustomTargeting("rep2", chap_at_2)
            // rep_global is always sent, and it is empty when chap_at_1 is null or empty; see
            // getRepGlobal.
            addCustomTargeting("rep_global", getRepGlobal(chap_at_1, chap_at_2).orEmpty())
            // MCD always enters this block, and F24 enters unless the language is exactly "es", so
            // the inner check only keeps MCD out of the site key.
            if (isF24McdNotEsLg(appName, language)) {
                if (appName == AppName.F24 && "es" != language)
                    addCustomTargeting("site", when (language) {
                        "en" -> "france24anglais"
                        "ar" -> "france24arabe"
                        else -> "france24francais"
                    })
                addCustomTargeting("support", if (isTablet) "appsandroidtablette" else "appsandroidmobile")
                // For these apps page is sent again as "default", and type carries the home or
                // non-home distinction instead.
                addCustomTargeting("page", "default")
                addCustomTargeting("type", if (isHomePage) "accueil" else "default")
            }
            // Falls back to a per-app site URL when url is null or empty.
            setContentUrl(getDefaultUrl(appName, url, language).orEmpty())
        }.build()
        // The SDK needs the unit id and size set before loadAd, so these follow the request build
        // and precede the load.
        bannerView.adUnitId = adUnitId
        bannerView.setAdSize(AdSize.MEDIUM_RECTANGLE)
        bannerView.loadAd(request)
    }

    companion object {
        const val VAL_HOME_SECTION = "section"
        const val VAL_LOC_CONTENT = "content"
        const val VAL_LOC_VIDEO = "video_main"
        const val VAL_POS_PAVE_1 = "1"
        const val VAL_POS_PAVE_2 = "2"
        var typeIntertitial: String = "int"

        /**
         * The "es" test here is case-sensitive, while getAdsLots compares "es" ignoring case.
         */
        private fun isF24McdNotEsLg(appName: AppName, language: String): Boolean {
            return ((appName == AppName.F24
                    && !"es".equals(language))
                    || appName == AppName.MCD)
        }

        fun getDefaultUrl(appName: AppName, url: String?, language: String): String? {
            var defaultUrl: String? = url
            if (TextUtils.isEmpty(defaultUrl)) {
                when (appName) {
                    AppName.F24 -> {
                        defaultUrl = "http://www.norderio.com/$language"
                    }
                    AppName.RFI -> {
                        defaultUrl = "http://www.rfi.fr/" + language
                    }
                    AppName.MCD -> {
                        defaultUrl = "https://www.mc-doualiya.com/"
                    }
                    AppName.PODCAST -> {
                        defaultUrl = "http://www.rfi.fr/$language"
                    }
                }
            }
            return defaultUrl
        }

        /**
         * Joins both chapter values with "::" when both have text, e.g. "a" and "b" give "a::b";
         * returns chap_at_1 alone when only it has text, and "" when chap_at_1 is null or empty,
         * even if chap_at_2 is set.
         */
        private fun getRepGlobal(chap_at_1: String?, chap_at_2: String?): String? {
            var repGlobal: String? = chap_at_1
            if (!chap_at_1.isNullOrEmpty() && !chap_at_2.isNullOrEmpty()) {
                repGlobal = "$chap_at_1::$chap_at_2"
            } else if (chap_at_1.isNullOrEmpty()) {
                repGlobal = ""
            }
            return repGlobal
        }


        fun getBannerId(appName: AppName, lg: String, pageType: String, isTablet: Boolean, typePave: String): String {
            // getAdsLots takes the slot type before the language, so the arguments are reordered
            // here; the path is then trimmed and lowercased with Locale.ROOT so the result does
            // not depend on the device locale.
            return getAdsLots(appName, typePave, lg, pageType, isTablet).trim().lowercase(Locale.ROOT)

        }

        fun getAdsLots(appName: AppName, adsType: String, language: String, screen: String, isTablet: Boolean, isYoutube: Boolean = false): String {
            // Screen names are mapped to slot page names; other values pass through unchanged.
            var page = screen
            when (page) {
                "list" -> page = "section"
                "home" -> page = "homepage"
                "lienext" -> page = "tag"
            }

            var adSlot: String = "/33480810/apps/"
            if (isYoutube) {
                adSlot =
                    "/33480810/apps/" + getAppName(appName) + "/" + language + "/" + page + "/" + adsType
            }
            else if (appName == AppName.F24 && language.equals("es",true) || appName == AppName.RFI ||appName == AppName.PODCAST) {
                adSlot =
                    "/33480810/apps/" + getAppName(appName) + "/" + language + "/" + page + "/" + adsType
            }else if(appName == AppName.MCD || appName == AppName.F24){
                adSlot = getMcdF24AdSlot(appName,adsType, language, page,isTablet)
            }


            return adSlot
        }

        private fun getAppName(appName: AppName): String {
            return when (appName) {
                AppName.F24 -> "f24"
                AppName.MCD -> "mcd"
                AppName.RFI, AppName.PODCAST -> "rfi"
            }
        }

        private fun getMcdF24AdSlot(appName : AppName ,adsType: String,language: String,screen: String,isTablet :Boolean) :String {

           var device = if (isTablet) "tablette" else "mobile"
           var zone = "middle2"
            var page ="default"
            var site = "mc-doualiya"

            when (appName){
                // Slot types map to zone names; an unknown type falls back to the interstitial
                // zone.
                AppName.MCD -> zone = when(adsType){
                    "pave1" -> "middle"
                    "pave2" -> "middle2"
                    "video" -> "video"
                    else -> "interstitiel"
                }

                AppName.F24 -> zone = if(!language.equals("es",true)) when (adsType){
                    "pave1" -> "middle"
                    "pave2" -> "middle2"
                    "video" -> "video"
                    else -> "interstitiel"
                } else when (adsType){
                    "pave1" -> "pave1"
                    "pave2" -> "pave2"
                    "video" -> "video"
                    else -> "int"
                }

                else -> zone = when (adsType){
                    "pave1" -> "pave1"
                    "pave2" -> "pave2"
                    else -> "int"
                }
            }

            // screen arrives already mapped by getAdsLots, so "home" has become "homepage", which
            // still contains "home" and yields "accueil".
            page = if(screen.contains("home")) "accueil" else "default"
            site = if(appName != AppName.F24) "mc-doualiya" else when(language){
                "fr" -> "france24francais"
                "en" -> "france24anglais"
                "ar" -> "france24arabe"
                else -> "france24francais"
            }
            // Example: F24, "en", tablet, "home", "pave2" gives
            // "/21643048729,33480810/france24anglais/appsandroidtablette/default/accueil/middle2".
            return "/21643048729,33480810/$site/appsandroid$device/default/$page/$zone"


        }


        /**
         * Declares the checked exception that URLEncoder.encode can raise, for Java callers.
         */
        @Throws(UnsupportedEncodingException::class)
        fun generateYoutubeTarget(
            appName: AppName,
            position: String,
            location: String?,
            language: String,
            isTablet: Boolean,
            nid: String? = null,
            thema: String? = null,
            author: String? = null,
            chap_at_1: String? = null,
            chap_at_2: String? = null
        ): String {

            // LinkedHashMap keeps insertion order, so keys appear in the string in the order
            // added.
            val map: MutableMap<String, Any> = LinkedHashMap()
            map["position"] = position
            if (location != null) map["location"] = location
            map["langue"] = language

            map["facebook_webview"] = false
            map["twitter_webview"] = false
            if (nid != null) map["id_contenu"] = nid
            // Only thema, author and the rep values are URL-encoded as UTF-8, so spaces become
            // '+'; position, location, language and nid are inserted as given.
            val encodeString: (String) -> String = {
                URLEncoder.encode(it, "UTF-8")
            }
            if (thema != null) map["thema"] = encodeString(thema)
            if (author != null) map["auteur"] = encodeString(author)
            map["allowed_sizes"] = "480x70v,480x360v,480x361v"
            if (!chap_at_1.isNullOrEmpty()) map["rep1"] = encodeString(chap_at_1)
            if (!chap_at_2.isNullOrEmpty()) map["rep2"] = encodeString(chap_at_2)
            // Unlike getRepGlobal, rep_global here is chap_at_1 alone and is never joined with
            // chap_at_2.
            if (!chap_at_1.isNullOrEmpty()) map["rep_global"] = encodeString(chap_at_1)
            if (isF24McdNotEsLg(appName, language)) {
                if (appName == AppName.F24 && "es" != language)
                    map["site"] = when (language) {
                        "en" -> "france24anglais"
                        "ar" -> "france24arabe"
                        else -> "france24francais"
                    }

                map["support"] = if (isTablet) "appsandroidtablette" else "appsandroidmobile"
                map["page"] = "default"
                // type is always "default" here, with no home-page variant.
                map["type"] = "default"
            }

            return convertMap2String(map).trim()

        }

        /**
         * Conversion d'une liste de clef valeur ( Map ) en chaine k1=v1&k2=v2...
         * Le '&' final est retiré.
         * @param map
         * @return
         */
        private fun convertMap2String(map: Map<String, Any>): String {
            val builder = StringBuilder("")
            // Each value is rendered with toString, so the Boolean entries appear as "false".
            for (key in map.keys) builder.append(key + "=" + map[key] + "&")
            // Drops the trailing '&'; generateYoutubeTarget always puts position, so the map is
            // never empty and there is always one '&' to remove.
            builder.delete(builder.length - 1, builder.length).append("")
            return builder.toString()
        }
    }
}
