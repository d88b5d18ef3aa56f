/*
 * Shows a product description that starts collapsed to four lines and expands to full length when
 * tapped, with a label that changes to match. A single remembered Boolean picks which of two
 * nearly identical layouts is drawn. Each tap flips it, and the wrapper animates the change in
 * height. When the description is empty, nothing is shown.
 */
package com.fenneren.list.light.detail.podcast

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.list.R

/**
 * The showMore flag is remembered with no key, so it survives recomposition but is not reset when
 * a different description is passed in.
 */
@Composable
fun ProductDetailHeaderIntro(description: String) {

    ///====================================================
    //  State
    ///====================================================
    var showMore by remember { mutableStateOf(false) }

    ///====================================================
    //  Description Preview
    ///====================================================
    description.takeIf { it.isNotEmpty() }?.let {
        // The whole block sits inside the takeIf and let chain, so an empty description adds no
        // padding or label at all.
        Column(
            modifier = Modifier

        ) {
            //====================================================
            //  Content
            //====================================================
            val interactionSource = remember { MutableInteractionSource() }

            // Tapping anywhere on the block toggles between the collapsed and expanded text
            Column(
                modifier = Modifier
                    .animateContentSize(animationSpec = tween(durationMillis = 100))
                    .clickable(interactionSource = interactionSource, indication = null) {
                        // Flipping the flag recomposes the inner Column, and animateContentSize
                        // then eases the height change over 100 ms. With indication set to null
                        // there is no ripple, so the changing label is the only visible feedback
                        // for the tap.
                        showMore = !showMore
                    }
            ) {
                // Both branches keep the same padding and text style, so the text does not shift
                // sideways when it expands or collapses.
                if (showMore) {
                    // The padding is horizontal then vertical: globalHorizontalMargon on the left
                    // and right, and 20dp on the top and bottom.
                    Column(
                        modifier = Modifier
                            .padding(globalHorizontalMargon, 20.dp)
                    ) {
                        // With no maxLines set, the full description is shown at its natural
                        // height.
                        Text(
                            text = description,
                            color = MaterialTheme.colors.onPrimary,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.subtitle1
                        )

                        // The top padding gives this label the same 10dp gap that the Spacer gives
                        // in the collapsed branch. fillMaxWidth together with TextAlign.End pins
                        // the label to the right edge.
                        Text(
                            text = stringResource(R.string.show_less_text),
                            modifier = Modifier.fillMaxWidth().padding(top = 10.dp),
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.subtitle2
                        )
                    }
                } else {
                    Column(
                        modifier = Modifier
                            .padding(globalHorizontalMargon, 20.dp)
                    ) {
                        // maxLines = 4 cuts the preview short, and Ellipsis marks the cut with a
                        // trailing ellipsis when the text is longer.
                        Text(
                            text = description,
                            color = MaterialTheme.colors.onPrimary,
                            fontWeight = FontWeight.Bold,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 4,
                            style = MaterialTheme.typography.subtitle1
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        // The label reads "show more" even when the text fits in four lines,
                        // because the branch depends only on showMore and not on whether anything
                        // was cut off.
                        Text(
                            text = stringResource(R.string.show_more_text),
                            modifier = Modifier.fillMaxWidth(),
                            color = MaterialTheme.colors.primary,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.End,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.subtitle2
                        )

                    }
                }
            }
        }
    }

}
