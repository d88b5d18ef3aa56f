package com.fenneren.data.tracking.di;

import dagger.Module;

/**
 * Has no body. Its only role is to pull in TrackingModule's bindings.
 */
@Module(
    includes = TrackingModule.class
)
public final class HiltWrapper_TrackingModule {
}
