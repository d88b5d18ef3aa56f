/*
 * Keeps one skeleton in memory; it is null until saveSkeletonCache runs, and saving null clears
 * it.
 */
package com.fenneren.data.skeleton.repository

import com.fenneren.domain.models.skeleton.Skeleton
import javax.inject.Inject

class SkeletonCacheDataSource @Inject constructor() {
    var skeleton : Skeleton? = null


    fun getSkeletonCache() : Skeleton? = skeleton

    fun saveSkeletonCache(skeleton : Skeleton?){
        this.skeleton = skeleton
    }

}
