/*
 * Returns the skeleton the repository's cache provides, synchronously through invoke; callers must
 * handle a null result.
 */
package com.fenneren.domain.usecase.provider.skeleton

import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository

import javax.inject.Inject

class GetSkeletonCacheUseCase @Inject constructor(private val wsRepository: SkeletonRepository) {

    operator fun invoke(): Skeleton? {
        return wsRepository.provideSkeletonCache()
    }
}
