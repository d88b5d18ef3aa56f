/*
 * Hilt module that binds each product-domain repository interface to its data-layer
 * implementation. It covers products, URL resolution, carousels, audio storage and deep links. All
 * seven bindings are singleton-scoped in the application component, so every consumer shares one
 * instance of each repository and any state it keeps. The methods are abstract @Binds, so Dagger
 * builds each implementation from that class's own constructor dependencies, and only the
 * parameter and return types decide what is bound.
 */
package com.fenneren.data.product.di

import com.fenneren.data.product.repository.audio.AudioStoreRepositoryImpl
import com.fenneren.data.product.repository.deeplink.DeeplinkStoreRepositoryImpl
import com.fenneren.data.product.repository.product.ProductRepositoryImpl
import com.fenneren.data.product.repository.product.ProductWithCarrouselRepositoryImpl
import com.fenneren.data.product.repository.url.ResolveUrlRepositoryImpl
import com.fenneren.data.product.repository.url.TvCarrouselRepositoryImpl
import com.fenneren.data.product.repository.url.YoutubeRepositoryImpl
import com.fenneren.domain.repository.product.audio.AudioStoreRepository
import com.fenneren.domain.repository.product.deeplink.DeeplinkStoreRepository
import com.fenneren.domain.repository.product.product.ProductRepository
import com.fenneren.domain.repository.product.product.ProductWithCarrouselRepository
import com.fenneren.domain.repository.product.url.ResolveUrlRepository
import com.fenneren.domain.repository.product.url.TvCarrouselRepository
import com.fenneren.domain.repository.product.url.YoutubeRepository

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class RemoteModule {
    @Singleton
    @Binds
    abstract fun provideAppRepository(bind: ProductRepositoryImpl): ProductRepository

    /**
     * The method name does not match the bound type, but Dagger ignores method names, so renaming
     * this or any sibling changes nothing for injection.
     */
    @Singleton
    @Binds
    abstract fun providePartnerRepository(bind: ResolveUrlRepositoryImpl): ResolveUrlRepository

    @Singleton
    @Binds
    abstract fun provideYoutubeRepository(bind: YoutubeRepositoryImpl): YoutubeRepository

    @Singleton
    @Binds
    abstract fun provideArticleRepository(bind: ProductWithCarrouselRepositoryImpl): ProductWithCarrouselRepository

    @Singleton
    @Binds
    abstract fun provideCarrouselRepository(bind: TvCarrouselRepositoryImpl): TvCarrouselRepository

    /**
     * Any state held by AudioStoreRepositoryImpl lives for the whole app, because this binding is
     * a singleton.
     */
    @Singleton
    @Binds
    abstract fun providePlayerManager(bind: AudioStoreRepositoryImpl): AudioStoreRepository

    @Singleton
    @Binds
    abstract fun provideFmmDeepLink(bind: DeeplinkStoreRepositoryImpl): DeeplinkStoreRepository
}
