/*
 * Runs every AppInitializer from the Dagger multibound set, with no order guaranteed;
 * @JvmSuppressWildcards lets the injected type match the bound Set<AppInitializer>.
 */
package com.fenneren.app.initializer

import android.app.Application
import javax.inject.Inject

/** Every AppInitializer bound into the set; FmmApplication runs them all from onCreate. */
class AppInitializers @Inject constructor(
    private val initializers: Set<@JvmSuppressWildcards AppInitializer>
) {
    fun init(application: Application) {
        initializers.forEach { it.init(application) }
    }
}
