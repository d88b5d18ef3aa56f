/*
 * Contract for one start-up step, handed the Application instance.
 */
package com.fenneren.app.initializer

import android.app.Application

/** One piece of the work that runs when the application starts. */
interface AppInitializer {
    fun init(application: Application)
}
