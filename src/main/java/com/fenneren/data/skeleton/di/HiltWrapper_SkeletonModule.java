/*
 * Installs SkeletonModule into Hilt's SingletonComponent, so its bindings join the
 * application-wide graph.
 */
package com.fenneren.data.skeleton.di;

@dagger.hilt.InstallIn(dagger.hilt.components.SingletonComponent.class)
@dagger.Module(
    includes = SkeletonModule.class
)
public final class HiltWrapper_SkeletonModule {
}
