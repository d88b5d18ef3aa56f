/*
 * Fetches a podcast skeleton as a UseCase: doWork passes the Params guid and API key to the
 * repository's provideSkeleton and returns its Response unchanged, without mapping errors here.
 */
package com.fenneren.domain.usecase.provider.skeleton

import com.fenneren.base.Response
import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository

import javax.inject.Inject

class GetPodcastSkeletonUseCase @Inject constructor(private val wsRepository: SkeletonRepository) :
    UseCase<GetPodcastSkeletonUseCase.Params, Response<Skeleton>>() {

    override suspend fun doWork(
        params: Params
    ): Response<Skeleton> {
        return wsRepository.provideSkeleton(guid = params.guid, apiKey = params.apiKey)
    }

    /**
     * guid defaults through empty(), so callers may leave it out and give only the other three
     * fields.
     */
    data class Params(val guid: String = empty(), val apiKey: String, val language: String, val appName: AppName)
}
