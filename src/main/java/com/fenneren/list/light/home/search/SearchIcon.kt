/*
 * Composable that shows the filled Material search icon as decoration, with no accessibility
 * description.
 */
package com.fenneren.list.light.home.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

@Composable
fun SearchIcon() = Icon(
    imageVector = Icons.Filled.Search,
    contentDescription = null
)
