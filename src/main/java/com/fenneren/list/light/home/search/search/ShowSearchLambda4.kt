/*
 * Holds a composable lambda showing the localized cancel string in the theme's primary color and
 * button typography.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.fenneren.list.R

val showSearchCancelText : @Composable () -> Unit = @Composable {
        // The 10 dp padding adds room on every side of the text, and Ellipsis ends overflowing
        // text with an ellipsis instead of clipping it.
        Text(modifier = Modifier.padding(10.dp), text = stringResource(R.string.cancel), color = MaterialTheme.colors.primary, overflow = TextOverflow.Ellipsis, fontWeight = FontWeight.Normal, style = MaterialTheme.typography.button)
    }
