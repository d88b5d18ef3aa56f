/*
 * Contract for loading a Skeleton wrapped in a Response, in standard, TV and hot-tag variants,
 * plus a non-suspending cache setter and getter.
 */
package com.fenneren.domain.repository.skeleton

import com.fenneren.base.Response
import com.fenneren.base.commun.AppName
import com.fenneren.domain.models.skeleton.Skeleton

interface SkeletonRepository {
    suspend fun provideSkeleton(guid: String, apiKey: String): Response<Skeleton>
    suspend fun provideTvSkeleton(guid: String, apiKey: String): Response<Skeleton>
    suspend fun provideSkeletonWithHotTag(guid:String,apiKey: String,lg: String, appName: AppName) : Response<Skeleton>
    fun setSkeletonCache(skeleton: Skeleton)
    /**
     * Nullable, so callers must handle the case where no skeleton is cached.
     */
    fun provideSkeletonCache(): Skeleton?
}
