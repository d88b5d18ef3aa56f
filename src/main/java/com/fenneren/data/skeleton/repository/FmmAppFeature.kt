/*
 * Answers AppFeature flag queries from the cached skeleton's features, treating a missing
 * skeleton, features object or flag as disabled.
 */
package com.fenneren.data.skeleton.repository

import com.fenneren.base.util.AppFeature
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import javax.inject.Inject

class FmmAppFeature @Inject constructor(private val getSkeletonCacheUseCase: GetSkeletonCacheUseCase) : AppFeature {
   /**
    * Calls the use case on every read, so each flag check sees whatever skeleton is cached at that
    * moment.
    */
   val skeleton :Skeleton?
       get() = getSkeletonCacheUseCase()
    override fun isYoutubeEnabled(): Boolean = skeleton?.features?.isYoutubeEnabled?:false
    override fun isAtInternetEnabled(): Boolean = skeleton?.features?.isAtInternetEnabled?:false
    override fun isGooglePlayAdsEnabled(): Boolean = skeleton?.features?.isGooglePlayAdsEnabled?:false
    override fun isChartBeatEnabled(): Boolean = skeleton?.features?.isChartBeatEnabled?:false
    override fun isTargetSpotEnabled(): Boolean = skeleton?.features?.isTargetSpotEnabled?:false
}
