/*
 * Renders a titled product section as a wrapping grid of 16:9 cards, each showing its title
 * centred in white on a gradient. GridThematic derives a cell width from the screen width and
 * hands it to every GridThematicCell, which wraps GridThematicCellContent in a clickable card. A
 * tap sends the product's guid, title and type up through the openItem callback, so navigation is
 * left to the caller.
 */
package com.fenneren.list.light.home.card.grid

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.fenneren.list.light.home.card.randomBrush
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.cellShape
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.domain.models.products.list.Product
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import com.google.accompanist.flowlayout.SizeMode

/**
 * GridCard for list of products of thematic type. Usually those are grids.
 *
 * @param title card title
 * @param productList the list of products
 * @param openItem open product location action
 */
@Composable
fun GridThematic(
    title: String,
    productList: List<Product>,
    openItem: (guid: String, title: String, productType: String) -> Unit
) {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp

    // The card's padding adds one margin on each side, so each cell takes exactly half the screen:
    // for a 360dp screen and a 16dp margin, cellSize is 180 - 32 = 148dp, and with padding it is
    // 180dp, so two fit per row.
    val cellSize: Dp = (screenWidth / 2) - globalHorizontalMargon * 2

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        SectionCardTitle(
            title = title,
        )

        // Expand makes the row as wide as its parent, and SpaceBetween pushes any slack to the
        // gaps between cells on each line.
        FlowRow(
            modifier = Modifier.padding(vertical = globalHorizontalMargon),
            mainAxisSize = SizeMode.Expand,
            mainAxisAlignment = MainAxisAlignment.SpaceBetween,
        ) {
            // Each product emits one cell in list order, and the list that map returns is
            // discarded; an empty list leaves only the title.
            productList.map {
                GridThematicCell(
                    cellSize = cellSize,
                    title = it.title,
                ) {
                    // The arguments go in openItem's parameter order: guid, then title, then type.
                    openItem.invoke(it.guid, it.title, it.type)
                }
            }
        }
    }
}

/**
 * Single grid cell component.
 *
 * @param cellSize width of the cell
 * @param title grid cell Item title
 * @param onClick on cell click action
 */
@Composable
private fun GridThematicCell(
    cellSize: Dp,
    title: String,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .padding(globalHorizontalMargon)
            .clickable { onClick() }
            .width(cellSize),
        shape = cellShape,
    ) {
        // The height follows from the card width, so a 148dp-wide cell is about 83dp tall.
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(16f / 9f) // 16:9
        ) {
            GridThematicCellContent(title = title)
        }
    }
}

/**
 * The cell's face: the title, centred in white on a gradient.
 */
@Composable
private fun GridThematicCellContent(title: String) {
    // remember keeps the brush across recompositions at this position, so a cell's background does
    // not change each time it recomposes.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(remember { randomBrush() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 5.dp),
            color = Color.White,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewGridThematic() = FmmRedTheme() {
    // With an empty list, the preview shows only the section title, and the callback does nothing.
    GridThematic(title = "Thematic", productList = emptyList()) { _: String, _: String, _: String -> }
}
