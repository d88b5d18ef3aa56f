/*
 * Renders one list card for a downloaded audio item in Compose. DownloadCard maps a Download model
 * onto EditionLightCard's flat parameters, turning item fields into no-argument callbacks.
 * EditionLightCard stacks a tappable text block that opens the bottom sheet, an action row, an
 * animated playback bar and a divider. animatePlaybackProgress smooths changes in progress so the
 * bar glides instead of jumping.
 */
package com.fenneren.list.light.detail.commun

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.globalCustomCellVerticalMargin
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.highLight
import com.fenneren.domain.models.products.Download
import com.fenneren.domain.models.products.list.PlayState

@Composable
fun DownloadCard(
    product: Download,
    play: () -> Unit,
    delete: (String, String) -> Unit,
    share: (String) -> Unit,
    playButtonSheet: (String) -> Unit
) {
    // Arguments are positional, so their order must match EditionLightCard's parameters exactly.
    // isPlaying is true only when playState is PLAYING, and each lambda captures this product's
    // uid, soundUrl or shareLink.
    EditionLightCard(
        product.progression,
        product.title,
        product.emissionName,
        product.date,
        product.time,
        product.downloadStatus,
        product.playState == PlayState.PLAYING,
        { share(product.shareLink) },
        { delete(product.uid, product.soundUrl) },
        { delete(product.uid, product.soundUrl) },
        play,
        { playButtonSheet(product.uid) }
    )
}

@Composable
fun EditionLightCard(
    progress: Float,
    title: String,
    emissionName: String,
    date: String,
    soundReadingTime: String,
    downloadStatus: Int,
    isPlaying: Boolean = false,
    share: () -> Unit,
    download: () -> Unit,
    delete: () -> Unit,
    play: () -> Unit,
    playBottomSheet: () -> Unit
) {
    // The highlight background and the 10 dp vertical padding depend on the raw progress, not the
    // animated one. So a progress of 0.4 highlights the card at once, and a progress of 0 drops
    // the highlight immediately.
    val modifier = if (progress > 0.0) {
        Modifier
            .background(if (isSystemInDarkTheme()) MaterialTheme.colors.surface else highLight)
            .padding(vertical = 10.dp)
    } else {
        Modifier
    }
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.padding(horizontal = globalHorizontalMargon)
        ) {
            // Only this text block is clickable, so taps on the action row or the progress bar do
            // not open the bottom sheet.
            Column(
                modifier = Modifier.clickable {
                    playBottomSheet()
                }
            ) {
                // Each of the three texts is capped at three lines and ends with an ellipsis. The
                // emission name is uppercased before display.
                Text(
                    text = emissionName.uppercase(),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle2
                )
                Text(
                    text = date,
                    color = Color.Gray,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle2
                )
                Text(
                    text = title,
                    color = MaterialTheme.colors.onPrimary,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.subtitle1
                )
            }
            // The remaining callbacks and the play state are handed to the action row unchanged.
            ShareDownloadWithPlayRow(
                soundReadingTime,
                downloadStatus,
                isPlaying,
                share,
                download,
                delete,
                play,
            )
            val barProgress = animatePlaybackProgress(progress)
            // The bar is drawn only while the animated value is above 0. When progress drops to 0,
            // the background goes away first, while the bar shrinks for up to a second before it
            // disappears.
            if (barProgress.value > 0) {
                LinearProgressIndicator(
                    progress = barProgress.value,
                    modifier = Modifier
                        .padding(top = 10.dp)
                        .fillMaxWidth()
                        .height(8.dp)
                        .clip(RoundedCornerShape(16.dp)),
                    color = MaterialTheme.colors.primary
                )
            }
            Divider(modifier = Modifier.padding(vertical = globalCustomCellVerticalMargin))
        }
    }
}

/**
 * Returns a State whose value eases toward the latest progress over 1000 ms. Any new target
 * restarts the easing from the value on screen.
 */
@Composable
fun animatePlaybackProgress(progressCoverEdition: Float): State<Float> {
    return animateFloatAsState(
            targetValue = progressCoverEdition,
            animationSpec = tween(1000, easing = FastOutSlowInEasing),
            label = ""
    )
}

@Preview
@Composable
fun PreviewEditionLightCard() {
    FmmRedTheme {}
}

@Preview
@Composable
fun PreviewDarkEditionLightCard() {
    FmmRedTheme(darkTheme = true) {}
}
