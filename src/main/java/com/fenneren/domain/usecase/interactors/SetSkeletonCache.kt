/*
 * Use case that stores a Skeleton through SkeletonRepository.setSkeletonCache, and it can be
 * called like a function.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository

import javax.inject.Inject

class SetSkeletonCache @Inject constructor(
    private val wsRepository: SkeletonRepository
) {

    /**
     * It returns nothing, and the cached value is read back through provideSkeletonCache.
     */
    operator fun invoke(skeleton: Skeleton) {
        wsRepository.setSkeletonCache(skeleton)
    }
}
