/*
 * A single-line section heading in the subTitle style.
 */
package com.fenneren.core.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.subTitle

/** The title above a section of cards, on one line, at the screen's side margin. */
@Composable
fun SectionCardTitle(
    title: String,
    modifier: Modifier = Modifier.padding(horizontal = globalHorizontalMargon),
    titleColor: Color = MaterialTheme.colors.onPrimary,
) {
    // Passing any modifier replaces the default entirely, so the side margin is lost unless the
    // caller adds it again; a long title is cut with an ellipsis.
    Text(
        text = title,
        modifier = modifier,
        color = titleColor,
        style = subTitle,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis
    )
}
