package com.fenneren.domain.repository.product.deeplink

import com.fenneren.domain.models.products.deeplink.DeepLinkData

/**
 * The setter accepts null and defaults to it, and releaseDeepLinkData clears the value. The
 * getter, however, is declared as non-null DeepLinkData.
 */
interface DeeplinkStoreRepository {

   /**
    * Get data from live podcast ; handled to know which data coming to start the media player
    * @return DeepLinkData, or null when none is held
    */
   fun getDeepLinkData(): DeepLinkData?

   /**
    * Set deepLinkData value from live or podcast
    * @param data
    */
   fun setDeepLinkData(data: DeepLinkData? = null)

   /**
    * Set deeplinkData variable to null
    */
   fun releaseDeepLinkData()
}
