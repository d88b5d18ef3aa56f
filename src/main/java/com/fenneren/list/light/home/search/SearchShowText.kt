/*
 * Composable that shows the search_show string resource as text in normal weight, using the
 * current theme's body2 typography style.
 */
package com.fenneren.list.light.home.search

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.fenneren.list.R

@Composable
fun SearchShowText() = Text(
    text = stringResource(R.string.search_show),
    fontWeight = FontWeight.Normal,
    style = MaterialTheme.typography.body2
)
