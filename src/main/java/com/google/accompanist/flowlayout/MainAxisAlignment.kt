package com.google.accompanist.flowlayout

import androidx.compose.foundation.layout.Arrangement

/**
 * Start and End map to Top and Bottom because arrangement is vertical.
 */
enum class MainAxisAlignment(internal val arrangement: Arrangement.Vertical) {
    Center(Arrangement.Center),
    Start(Arrangement.Top),
    End(Arrangement.Bottom),
    SpaceEvenly(Arrangement.SpaceEvenly),
    SpaceBetween(Arrangement.SpaceBetween),
    SpaceAround(Arrangement.SpaceAround),
}
