/*
 * Holds a parameterless composable lambda that shows the localized search_show string in normal
 * weight with the theme's body2 typography.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenneren.list.R

val showSearchPlaceholder : @Composable () -> Unit = @Composable {
        Text(stringResource(R.string.search_show), fontWeight = FontWeight.Normal, style = MaterialTheme.typography.body2)
    }
