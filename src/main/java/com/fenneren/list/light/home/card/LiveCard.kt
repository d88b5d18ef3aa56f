/*
 * Draws a live-radio card in Compose with a title, a wave image, up to two play/pause buttons for
 * the first two products in the list, a microphone image laid over their top-left corner, and a
 * divider. The card keeps no state of its own. Each button picks its icon from the product's
 * playState at composition time. On click, a button reports an event through trackEvent and then
 * calls either playSingle or pause, so the caller owns playback. Two previews render it with
 * hand-built products inside the red theme.
 */
package com.fenneren.list.light.home.card

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.PauseCircleFilled
import androidx.compose.material.icons.rounded.PlayCircleFilled
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.domain.models.products.list.PlayState
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.R
import java.util.Locale

/**
 * Product slots are chosen by position only: index 0 fills the left column and index 1 the right
 * one, whatever the products are. Entries after index 1 are ignored.
 */
@Composable
fun LiveCard(
    title: String,
    productList: List<Product?>,
    language: String,
    trackEvent: (String, String) -> Unit,
    pause: () -> Unit,
    playSingle: (Product) -> Unit,
    ) {

    // getOrNull keeps short lists from throwing: an empty list yields two nulls and draws no
    // buttons, and a one-item list draws only the left column. A null entry skips its slot the
    // same way.
    val monde = productList.getOrNull(0)
    val afrique = productList.getOrNull(1)

    Column(
        modifier = Modifier
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .padding(vertical = 0.dp),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Black,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.h5
        )

        // Children of a Box are drawn in order, so the microphone image declared after the Column
        // is painted on top of the wave and the buttons.
        Box(modifier = Modifier.padding(top = 50.dp), contentAlignment = Alignment.TopStart) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The 90dp start padding keeps the stretched wave mostly clear of the 100dp-wide
                // microphone that overlaps this corner.
                Image(
                    painter = rememberAsyncImagePainter(R.drawable.ic_ondes),
                    contentDescription = null,
                    modifier = Modifier
                        .height(70.dp)
                        .fillMaxWidth()
                        .padding(start = 90.dp, bottom = 10.dp),
                    contentScale = ContentScale.FillBounds
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Both slot columns take weight 1f. When both are present, each gets half the
                    // row. When only one is present, it takes the whole width and its button
                    // centres in the full row.
                    monde?.let { product ->

                        Column(
                            modifier = Modifier
                                .weight(weight = 1f, fill = true)
                                .padding(top = 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            // The event label for this slot has the language appended with no
                            // separator, so "FR" sends "direct_mondeFR". The event is sent before
                            // the play or pause call, on every click. Any state other than PLAYING
                            // counts as stopped and starts playback of just this product.
                            // Otherwise the click calls pause, which takes no product.
                            IconButton(
                                onClick = {
                                    trackEvent("Played_live", "direct_monde" + language)

                                    if (product.playState != PlayState.PLAYING) {
                                        playSingle(product)
                                    } else {
                                        pause()
                                    }
                                }) {
                                Icon(
                                    imageVector = if (product.playState == PlayState.PLAYING) Icons.Rounded.PauseCircleFilled else Icons.Rounded.PlayCircleFilled,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(70.dp),
                                    tint = MaterialTheme.colors.primary
                                )
                            }

                            // Locale.ROOT makes the upper-casing independent of the device
                            // language, so "Afrique" always becomes "AFRIQUE".
                            Text(
                                text = product.title.uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .wrapContentSize(),
                                color = MaterialTheme.colors.primary,
                                fontWeight = FontWeight.Black,
                                style = MaterialTheme.typography.h6
                            )
                        }
                    }

                    // This slot sends the fixed label "direct_afrique", ignoring language. Its
                    // play and pause logic matches the left slot.
                    afrique?.let { product ->
                        Column(
                            modifier = Modifier
                                .weight(weight = 1f, fill = true)
                                .padding(top = 20.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            IconButton(
                                onClick = {
                                    trackEvent("Played_live", "direct_afrique")

                                    if (product.playState != PlayState.PLAYING) {
                                        playSingle(product)
                                    } else {
                                        pause()
                                    }
                                }) {
                                Icon(
                                    imageVector = if (product.playState == PlayState.PLAYING) Icons.Rounded.PauseCircleFilled else Icons.Rounded.PlayCircleFilled,
                                    contentDescription = null,
                                    modifier = Modifier
                                        .padding(8.dp)
                                        .size(70.dp),
                                    tint = MaterialTheme.colors.primary
                                )
                            }
                            Text(
                                text = product.title.uppercase(Locale.ROOT),
                                modifier = Modifier
                                    .wrapContentSize(),
                                color = MaterialTheme.colors.primary,
                                fontWeight = FontWeight.Black,
                                style = MaterialTheme.typography.h6
                            )
                        }
                    }
                }
            }

            // The image is 130dp tall and starts at the Box's top-left, below the Box's 50dp top
            // padding. It therefore covers the 70dp wave and reaches into the top of the left
            // button column.
            Image(
                painter = rememberAsyncImagePainter(R.drawable.ic_micro),
                contentDescription = null,
                modifier = Modifier
                    .width(100.dp)
                    .height(130.dp)
                    .align(Alignment.TopStart),
                contentScale = ContentScale.FillBounds
            )
        }

        // The 50dp padding applies on all sides, so the line is inset 50dp at both ends and has
        // 50dp of space above and below.
        Divider(
            modifier = Modifier
                .padding(50.dp),
            color = MaterialTheme.colors.primary,
            thickness = 1.dp,
            startIndent = 0.dp
        )
    }

}

@Preview(showBackground = true)
@Composable
fun PreviewLiveCard() {
    // The list is typed as nullable Product to match LiveCard's parameter. Only the title is set,
    // and every other Product field keeps its default.
    val list = ArrayList<Product?>()
    list.add(Product(title = "Monde"))
    list.add(Product(title = "Afrique"))
    FmmRedTheme() {
        // The three trailing lambdas do nothing, so taps in the preview neither track nor play.
        LiveCard("Direct", list,"FR", { _: String, _: String -> },{},{},)
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewSingleLiveCard() {
    val list = ArrayList<Product?>()
    list.add(Product(title = "Monde"))
    // Both entries are the same, which shows that the slot follows the position: the second one
    // still fills the right column.
    list.add(Product(title = "Monde"))
    FmmRedTheme() {
        LiveCard("Direct", list,"FR", { _: String, _: String -> },{},{},)
    }
}
