package com.fenneren.list.light.detail.commun

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.fmmBlackColor
import com.fenneren.core.themes.highLight
import com.fenneren.core.themes.verticalCarrouselBottomMargin
import com.fenneren.core.themes.verticalCarrouselSpacingBetweenTitleAndCell
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.light.home.card.SquareShimmerCard

/**
 * ## HorizontalCarrousel
 *
 * A reusable composable function to display a horizontal carrousel of products.
 *
 * **Parameters:**
 * - `isFeatured`: Boolean indicating if the carrousel is featured.
 * - `title`: String representing the title of the carrousel.
 * - `products`: List of [Product] objects to display in the carrousel.
 * - `content`: Composable function to render each [Product] item in the carrousel.
 *
 */
@Composable
fun HorizontalCarrousel(
	isFeatured: Boolean,
	title: String,
	products: List<Product>,
	content: @Composable (Product) -> Unit
) {

	val systemInDarkTheme = isSystemInDarkTheme()

	// The highlight background applies only to a featured carrousel that already has products, so
	// a featured row still showing skeletons keeps the parent background.
	val backgroundModifier = if (isFeatured && products.isNotEmpty()) {
		if (systemInDarkTheme)
			Modifier.background(fmmBlackColor)
		else Modifier.background(highLight)
	} else Modifier

	Column(
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start,
		modifier = backgroundModifier
	) {
		Spacer(Modifier.height(verticalCarrouselSpacingBetweenTitleAndCell))

		// Title colour follows isFeatured alone, so it stays the same while the product list is
		// empty.
		val titleColor = if (isFeatured) MaterialTheme.colors.onPrimary else MaterialTheme.colors.onSecondary

		// Display title composable
		SectionCardTitle(title = title, titleColor = titleColor)

		// The same spacing is used above and below the title.
		Spacer(Modifier.height(verticalCarrouselSpacingBetweenTitleAndCell))

		LazyRow(content = {
			if (products.isEmpty()) {
				// placeholder cells while the products are not available
				item { SquareShimmerCard() }
				item { SquareShimmerCard() }
				item { SquareShimmerCard() }
				item { SquareShimmerCard() }
				item { SquareShimmerCard() }
			} else {
				// Keys must be unique within the row, so Compose rejects duplicate guid values; a
				// key lets item state follow its product when the list reorders.
				items(count = products.count(),
					// we use a key to keep track of item
					key = { products[it].guid },
				) {
					val product = products[it]
					content(product)
				}
			}
		})
		Spacer(Modifier.height(verticalCarrouselBottomMargin))
	}
}
