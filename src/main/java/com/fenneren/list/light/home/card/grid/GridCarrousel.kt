/*
 * Lays out a list of product tiles that wrap into rows, with an optional section title above them.
 * GridCarrousel works out one cell width from the screen width and passes it to every
 * GridCarrouselCell. Each cell draws a bordered square image above an uppercase caption. A tap on
 * a cell reports the product id and the caller's viewName. The preview puts eight fixed sample
 * cells inside the theme to show how the rows wrap.
 */
package com.fenneren.list.light.home.card.grid

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import coil.compose.AsyncImage

import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.borderCell
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.list.light.base.GridCarrouselUiModel
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

@Composable
fun GridCarrousel(
    title: String = "",
    productList: List<GridCarrouselUiModel>,
    viewName: String,
    cellInLine: Int = 3,
    marginTop: Dp = 0.dp,
    onClick: (productId: String, fromScreen: String) -> Unit
) {
    // Divides the screen width evenly by cellInLine, then subtracts twice globalHorizontalMargon
    // from each share. For example, a 360dp-wide screen with the default of 3 cells gives 120dp
    // minus two margins per cell.
    val cellSize =
        (LocalConfiguration.current.screenWidthDp.dp / cellInLine) - (globalHorizontalMargon * 2)
    Column(
        modifier = Modifier.padding(top = marginTop),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The default empty title skips the header, so the grid starts straight at marginTop.
        if (title.isNotEmpty()) {
            SectionCardTitle(title = title)
        }
        // With exactly two products, the tiles stay left-aligned and each gets 10dp of end padding
        // as a gap. Any other count spreads the tiles across the row with SpaceBetween.
        FlowRow(
            modifier = Modifier
                .padding(
                    horizontal = globalHorizontalMargon,
                    vertical = globalHorizontalMargon
                ),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = if (productList.size == 2) MainAxisAlignment.Start else MainAxisAlignment.SpaceBetween
        ) {
            // map is used only to emit one cell per item, and the list it returns is discarded.
            // Each click lambda captures that item's id together with viewName.
            productList.map { gridItem ->
                val padd = if (productList.size == 2) 10.dp else 0.dp
                GridCarrouselCell(
                    cellSize = cellSize,
                    padding = padd,
                    title = gridItem.title,
                    lowPosterUrl = gridItem.image,
                    onClick = { onClick(gridItem.id, viewName) })
            }
        }
    }
}

@Composable
fun GridCarrouselCell(
    cellSize: Dp,
    padding: Dp,
    title: String,
    lowPosterUrl: String,
    onClick: () -> Unit
) {
    // The width is fixed at cellSize and the padding is applied after it, so end padding shrinks
    // the content. With cellSize 120dp and 10dp padding, the square image becomes 110dp. The extra
    // 50dp of height is room for the caption under the image.
    Column(
        modifier = Modifier
            .clickable {
                onClick()
            }
            .width(cellSize)
            .height(50.dp + cellSize)
            .padding(end = padding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Clipping and bordering with the same cellShape keeps the image corners and the outline
        // matched.
        Surface(
            Modifier
                .clip(cellShape)
                .border(1.dp, borderCell, cellShape)
                .fillMaxWidth()
                .aspectRatio(1f)
        ) {
            // FillHeight scales the picture to the square's height. Any overflow is cut off by the
            // Surface clip.
            AsyncImage(
                model = lowPosterUrl,
                contentDescription = null,
                modifier = Modifier.padding(start = 0.dp),
                contentScale = ContentScale.FillHeight
            )
        }


        // Caption is uppercased and limited to three lines, with an ellipsis when it runs longer.
        Text(
            modifier = Modifier.padding(vertical = 5.dp),
            color = MaterialTheme.colors.primary,
            text = title.uppercase(),
            fontWeight = FontWeight.Black,
            style = MaterialTheme.typography.subtitle2,
            maxLines = 3,
            overflow = TextOverflow.Ellipsis
        )
    }
}

@Composable
private fun WaybackMachineImage() {
    // Sample cell for the preview: 100dp wide, no padding, an empty image URL and a click that
    // does nothing.
    GridCarrouselCell(cellSize = 100.dp, padding = 0.dp, title = "Wayback Machine", lowPosterUrl = "") {}
}

@Composable
@Preview
internal fun PreviewGridCarrousel() {
    FmmRedTheme() {
        // Eight identical cells wrap onto new lines, with 20dp between the rows.
        FlowRow(
            modifier = Modifier
                .padding(horizontal = 10.dp)
                .fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.Start,
            mainAxisSize = SizeMode.Expand,
            crossAxisAlignment = FlowCrossAxisAlignment.Start,
            crossAxisSpacing = 20.dp
        ) {
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()
            WaybackMachineImage()

        }
    }

}
