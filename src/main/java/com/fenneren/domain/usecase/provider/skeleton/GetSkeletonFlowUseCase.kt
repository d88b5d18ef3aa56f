/*
 * Fetches the repository's hot-tag skeleton as a UseCase, passing the guid, API key, language code
 * and app name from Params and returning its Response unchanged.
 */
package com.fenneren.domain.usecase.provider.skeleton

import com.fenneren.base.Response
import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.domain.UseCase
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository

import javax.inject.Inject

class GetSkeletonFlowUseCase @Inject constructor(private val wsRepository: SkeletonRepository) :
    UseCase<GetSkeletonFlowUseCase.Params, Response<Skeleton>>() {

    override suspend fun doWork(
        params: Params
    ): Response<Skeleton> {

        return wsRepository.provideSkeletonWithHotTag(params.guid,params.apiKey, params.lg, params.appName)
    }

    /**
     * guid is the only field with a default; lg and appName must always be supplied.
     */
    data class Params(val guid: String = empty(), val apiKey: String, val lg: String, val appName: AppName)
}
