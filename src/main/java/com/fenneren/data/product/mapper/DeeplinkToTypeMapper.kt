/*
 * Turns a deeplink web service response into a DeepLinkType. The result JSON's "content" object is
 * read twice, once as a DeeplinkWsDto and once as a ProductDto. toEntity then checks the cases in
 * a fixed order: an app link using the current app's scheme, then a biography with a URL, then the
 * product type. If none match, it returns NONE with the caller's original url. Article content
 * goes through ProductDtoMapper and comes back out as pretty-printed JSON.
 */
package com.fenneren.data.product.mapper

import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.data.product.model.deeplink.DeepLinkTextJsonDto
import com.fenneren.data.product.model.deeplink.DeeplinkResponseBodyDto
import com.fenneren.data.product.model.deeplink.DeeplinkWsDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.domain.models.products.DeepLinkType
import com.fenneren.domain.models.products.deeplink.DeepLinkData
import com.fenneren.domain.models.products.deeplink.DeepLinkParams
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import javax.inject.Inject

class DeeplinkToTypeMapper @Inject constructor(
    private val appInfo: FmmInfo,
    val productDtoMapper: ProductDtoMapper
) {
    fun toEntity(
        deeplinkResponseBodyDto: DeeplinkResponseBodyDto,
        url: String,
        isLanguageChanged: Boolean
    ): DeepLinkType {
        // Both DTOs come from the same content object, so one response can satisfy several
        // branches; the order of the when below decides which one wins.
        val deepLinkData = parseDeepLinkWsData(deeplinkResponseBodyDto)
        // A parse failure here just means no article, while the parse on the line above has no
        // such fallback.
        val articleData = parseArticleWsData(deeplinkResponseBodyDto)
        return when {
            // App links take precedence over every other case; isAppLink accepts a null DTO and
            // returns false for it.
            deepLinkData.isAppLink() -> {
                DeepLinkType.APPLICATION(getSourceFromDeepLinkData(deepLinkData) ?: "")
            }

            // Biography links carry the web service's own url as screenSectionLevel1, not the url
            // passed in by the caller.
            deepLinkData?.type == "biographie" && !deepLinkData.url.isNullOrEmpty() -> {
                DeepLinkType.BIOGRAPHIE(
                    DeepLinkData(
                        deepLinkParams = DeepLinkParams.UNKNOWN,
                        screenSectionLevel1 = deepLinkData.url,
                        isLanguageChanged = isLanguageChanged
                    )
                )
            }

            articleData != null -> {
                when (articleData.type) {
                    "emission" -> {
                        // Emission and video pass the raw content JSON through as articleView,
                        // which is null when the response has no content.
                        DeepLinkType.EMISSION(
                            DeepLinkData(
                                deepLinkParams = DeepLinkParams.SHOW_LIST,
                                articleView = getElementContent(
                                    deeplinkResponseBodyDto.result
                                )?.toString(),
                                isLanguageChanged = isLanguageChanged
                            )
                        )
                    }

                    "video" -> {
                        DeepLinkType.VIDEO(
                            DeepLinkData(
                                deepLinkParams = DeepLinkParams.PODCAST,
                                articleView = getElementContent(
                                    deeplinkResponseBodyDto.result
                                )?.toString(),
                                isLanguageChanged = isLanguageChanged
                            )
                        )
                    }

                    "edition", "article", "diapoflpg", "depeche" -> {
                        // These four types share the article path: the content string is mapped to
                        // a product entity and serialised again, and an empty string is passed
                        // when content is missing.
                        DeepLinkType.ARTICLE(
                            DeepLinkData(
                                deepLinkParams = DeepLinkParams.ARTICLE,
                                articleView = getJsonProduct(
                                    getElementContent(
                                        deeplinkResponseBodyDto.result
                                    )?.toString() ?: ""
                                ),
                                isLanguageChanged = isLanguageChanged
                            )
                        )
                    }

                    "parametre" -> {
                        // Expects texteJson to be present; the result is its app_deeplink value,
                        // or an empty string when that field is absent.
                        DeepLinkType.PARAM(
                            parseTextJsonWsData(articleData.texteJson!!) ?: ""
                        )
                    }

                    else -> DeepLinkType.NONE(
                        DeepLinkData(
                            deepLinkParams = DeepLinkParams.UNKNOWN,
                            screenSectionLevel1 = url,
                            isLanguageChanged = isLanguageChanged
                        )
                    )
                }
            }

            else -> DeepLinkType.NONE(
                DeepLinkData(
                    deepLinkParams = DeepLinkParams.UNKNOWN,
                    screenSectionLevel1 = url,
                    isLanguageChanged = isLanguageChanged
                )
            )
        }
    }

    private fun getPrefixName(): String {
        return when (appInfo.appInfo.appName) {
            AppName.MCD -> "mcd://"
            AppName.RFI,
            AppName.PODCAST -> "rfi://"

            else -> "f24://"
        }
    }

    /**
     * The article view therefore holds the fields of the mapped product entity, indented, rather
     * than the web service JSON as received.
     */
    private fun getJsonProduct(
        json: String,
    ): String {
        return GsonBuilder()
            .setPrettyPrinting()
            .create()
            .toJson(productDtoMapper.stringToProductEntity(json))
    }

    private fun parseDeepLinkWsData(response: DeeplinkResponseBodyDto): DeeplinkWsDto? {
        val jsonRes = response.result
        return if (jsonRes != null) {
            val content = getElementContent(jsonRes)
            // There is no exception handling here, unlike parseArticleWsData, so malformed content
            // reaches the caller of toEntity.
            Gson().fromJson(content.toString(), DeeplinkWsDto::class.java)
        } else {
            null
        }
    }

    /**
     * Returns the nested "content" object, or null when the result is null or lacks that key.
     */
    private fun getElementContent(jsonRes: JsonObject?) =
        if (jsonRes != null && jsonRes.has("content"))
            jsonRes.getAsJsonObject("content")
        else null

    private fun parseArticleWsData(response: DeeplinkResponseBodyDto): ProductDto? {
        val jsonRes = response.result
        return if (jsonRes != null) {
            val content =
                getElementContent(jsonRes)
            return try {
                Gson().fromJson(
                    content.toString(),
                    ProductDto::class.java
                )
            } catch (e: Exception) {
                // Any failure, including content that does not fit ProductDto, is treated as "not
                // an article".
                null
            }
        } else {
            null
        }
    }

    /**
     * Get source value form DeepLinkData object
     *
     * @return  source value if found otherwise null
     */
    private fun getSourceFromDeepLinkData(deepLinkData: DeeplinkWsDto?): String? {
        return deepLinkData?.htmlText?.devices?.firstOrNull { it.code == "applications" }?.source
    }

    /**
     * Check if current DeepLinkData object is deeplink object
     *
     * @return  TRUE if current object is deeplink data otherwise return FALSE
     */
    private fun DeeplinkWsDto?.isAppLink(): Boolean {
        return this?.htmlText?.devices?.firstOrNull { it.code == "applications" }?.source?.startsWith(
            getPrefixName(),
            true
        ) ?: false
    }

    private fun parseTextJsonWsData(response: String): String? {
        // Gson leaves app_deeplink null when the JSON has no such field.
        return Gson().fromJson(response, DeepLinkTextJsonDto::class.java).app_deeplink
    }
}
