/*
 * Closed set of deep link results. Five content kinds carry parsed DeepLinkData, and two carry
 * only a raw url, so a when over this type can cover every case.
 */
package com.fenneren.domain.models.products

import com.fenneren.domain.models.products.deeplink.DeepLinkData

sealed class DeepLinkType {
    data class VIDEO(val deepLinkData: DeepLinkData) : DeepLinkType()
    data class EMISSION(val deepLinkData: DeepLinkData) : DeepLinkType()
    data class ARTICLE(val deepLinkData: DeepLinkData) : DeepLinkType()
    data class BIOGRAPHIE(val deepLinkData: DeepLinkData) : DeepLinkType()
    data class NONE(val deepLinkData: DeepLinkData) : DeepLinkType()
    /**
     * APPLICATION and PARAM keep only the url string and have no DeepLinkData.
     */
    data class APPLICATION(val url: String) : DeepLinkType()
    data class PARAM(val url: String) : DeepLinkType()

}
