/*
 * Fetches the skeleton over the network when the device is connected, maps the reply into the
 * domain model, and exposes the in-memory cache. Each fetch method checks connectivity first and,
 * when offline, logs and returns a failure without calling the service. Cache reads and writes are
 * passed straight to SkeletonCacheDataSource.
 */
package com.fenneren.data.skeleton.repository

import com.fenneren.base.Response
import com.fenneren.base.commun.AppName
import com.fenneren.base.commun.Failure
import com.fenneren.base.util.DeviceNetworkHandler
import com.fenneren.base.util.Logger
import com.fenneren.data.core.BaseNetwork
import com.fenneren.data.skeleton.SkeletonNetworkService
import com.fenneren.data.skeleton.mapper.SkeletonToEntityMapper
import com.fenneren.domain.models.skeleton.Skeleton
import com.fenneren.domain.repository.skeleton.SkeletonRepository
import javax.inject.Inject

class SkeletonRepositoryImpl @Inject constructor(
    private val networkHandler: DeviceNetworkHandler,
    private val retrofitNetwork: SkeletonNetworkService,
    private val skeletonToEntityMapper: SkeletonToEntityMapper,
    private val skeletonCacheDataSource: SkeletonCacheDataSource,
    override val logger: Logger
) : BaseNetwork(logger), SkeletonRepository {

    override suspend fun provideSkeletonWithHotTag(
        guid: String,
        apiKey: String,
        lg: String,
        appName: AppName
    ): Response<Skeleton> {
        return if (networkHandler.isConnected) {
            // Hands the service call to the inherited request helper, with a lambda that maps the
            // reply's skeleton field into the domain model.
            request(this.retrofitNetwork.provideListLanguages(guid, apiKey)) {
                skeletonToEntityMapper.map(it.skeleton)
            }
        } else {
            logger.d(Failure.NetworkConnection.toString())
            // Offline, this logs NetworkConnection but returns FeatureFailure, as provideSkeleton
            // does.
            Response.FAILURE(Failure.FeatureFailure)
        }
    }

    /**
     * Same request and mapping as provideSkeletonWithHotTag, taking only guid and apiKey.
     */
    override suspend fun provideSkeleton(guid: String,apiKey: String): Response<Skeleton> {
        return if (networkHandler.isConnected) {
            request(this.retrofitNetwork.provideListLanguages(guid, apiKey)) {
                skeletonToEntityMapper.map(it.skeleton)
            }
        } else {
            logger.d(Failure.NetworkConnection.toString())
            Response.FAILURE(Failure.FeatureFailure)
        }
    }

    override suspend fun provideTvSkeleton(guid: String,apiKey: String): Response<Skeleton> {
        return if (networkHandler.isConnected) {
            request(this.retrofitNetwork.provideListLanguages(guid,apiKey)) {
                skeletonToEntityMapper.map(it.skeleton)
            }
        } else {
            logger.d(Failure.NetworkConnection.toString())
            // Unlike the other two fetch methods, the offline case here returns NetworkConnection
            // itself.
            Response.FAILURE(Failure.NetworkConnection)
        }
    }

    /**
     * Returns null until setSkeletonCache has stored a skeleton.
     */
    override fun provideSkeletonCache(): Skeleton? = skeletonCacheDataSource.getSkeletonCache()

    override fun setSkeletonCache(skeleton: Skeleton) {
        skeletonCacheDataSource.saveSkeletonCache(skeleton)
    }


}
