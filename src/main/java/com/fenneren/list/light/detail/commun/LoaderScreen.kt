/*
 * Shows a full-screen loading state, with a circular progress spinner centred on the theme's
 * surface color.
 */
package com.fenneren.list.light.detail.commun

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoaderScreen() {
	Box(
		modifier = Modifier
			.background(color = MaterialTheme.colors.surface)
			.fillMaxSize()
	) {
		// The align modifier comes from BoxScope, so this call only compiles inside the Box
		// content lambda.
		CircularProgressIndicator(modifier = Modifier.Companion.align(Alignment.Center))
	}
}
