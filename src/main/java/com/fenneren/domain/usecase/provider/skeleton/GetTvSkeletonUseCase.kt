/*
 * Fetches the TV skeleton through a ResultUseCase, passing only guid and API key, and runs the
 * repository call on the injected IO dispatcher.
 */
package com.fenneren.domain.usecase.provider.skeleton

import com.fenneren.base.Response
import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppCoroutineDispatchers
import com.fenneren.domain.ResultUseCase
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository

import javax.inject.Inject

import kotlinx.coroutines.withContext

class GetTvSkeletonUseCase @Inject constructor(
    private val fmmRepository: SkeletonRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultUseCase<GetTvSkeletonUseCase.Params, Response<Skeleton>>() {

    override suspend fun doWork(params: Params): Response<Skeleton> {
        // withContext suspends until the repository returns, then resumes the caller on its own
        // dispatcher with the Response.
        return withContext(dispatchers.io) {
            fmmRepository.provideTvSkeleton(params.guid, params.apiKey)
        }
    }

    data class Params(val guid: String = empty(), val apiKey: String)
}
