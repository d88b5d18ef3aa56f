/*
 * Hilt module with no members that, through includes, installs TrackingModule's bindings into the
 * singleton component.
 */
package com.fenneren.data.tracking.di;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

@InstallIn(SingletonComponent.class)
@Module(
    includes = TrackingModule.class
)
public final class HiltWrapper_TrackingModule {
}
