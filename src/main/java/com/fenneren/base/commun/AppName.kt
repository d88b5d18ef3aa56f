/*
 * Singleton objects in a sealed class, so a when over them can be exhaustive.
 */
package com.fenneren.base.commun

/**
 * The brands this code base is built for.
 */
sealed class AppName {
    object RFI : AppName()
    object MCD : AppName()
    object F24 : AppName()
    object PODCAST : AppName()
}
