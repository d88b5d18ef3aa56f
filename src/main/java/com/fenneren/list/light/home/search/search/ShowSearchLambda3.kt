/*
 * Holds a composable lambda drawing the filled Close icon; the null content description leaves it
 * unlabelled for accessibility services.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable

val showSearchCloseIcon : @Composable () -> Unit = @Composable {
        Icon(Icons.Filled.Close, null)
    }
