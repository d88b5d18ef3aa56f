package com.google.accompanist.flowlayout

import androidx.compose.foundation.layout.Arrangement

/**
 * Start and End map to Top and Bottom because arrangement is vertical.
 * The getter keeps the JVM name that the library's FlowRow/FlowColumn call.
 */
enum class MainAxisAlignment(@get:JvmName("getArrangement\$flowlayout_release") internal val arrangement: Arrangement.Vertical) {
    Center(Arrangement.Center),
    Start(Arrangement.Top),
    End(Arrangement.Bottom),
    SpaceEvenly(Arrangement.SpaceEvenly),
    SpaceBetween(Arrangement.SpaceBetween),
    SpaceAround(Arrangement.SpaceAround),
}
