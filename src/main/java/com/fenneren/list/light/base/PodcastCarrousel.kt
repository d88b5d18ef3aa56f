/*
 * Renders a vertically scrolling screen of podcast carrousels: an optional bookmark grid, then one
 * row per CarrouselCallPodcastResponse picked by its type string, then bottom spacing.
 * PodcastCarrousel sends known types to dedicated card composables and every other type to
 * DrawPodcastRow. DrawPodcastRow draws a titled LazyRow whose card style again depends on the
 * type. Neither function keeps state; all navigation, playback and tracking leave through the
 * lambdas passed in, either forwarded unchanged or called with fields read from each Product.
 */
package com.fenneren.list.light.base

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenneren.base.extension.empty
import com.fenneren.core.compose.SectionCardTitle
import com.fenneren.core.themes.fmmBlackColor
import com.fenneren.core.themes.globalCarrouselInnerVerticalMargin
import com.fenneren.core.themes.globalCarrouselOuterVerticalMargin
import com.fenneren.core.themes.highLight
import com.fenneren.core.themes.liveBrush
import com.fenneren.core.themes.verticalCarrouselSpacingBetweenTitleAndCell
import com.fenneren.domain.models.products.CarrouselCallPodcastResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.list.R
import com.fenneren.list.light.detail.commun.HorizontalCarrousel
import com.fenneren.list.light.home.card.HorizontalLiveCardLight
import com.fenneren.list.light.home.card.LiveCard
import com.fenneren.list.light.home.card.SquareImageWithDescCard
import com.fenneren.list.light.home.card.SquareImageWithTitleCard
import com.fenneren.list.light.home.card.SquareImageWithTitleDescCard
import com.fenneren.list.light.home.card.TagVerticalCell
import com.fenneren.list.light.home.card.ThemeHorizontalCard
import com.fenneren.list.light.home.card.ThemeHorizontalCardRandomColor
import com.fenneren.list.light.home.card.TimeCard
import com.fenneren.list.light.home.card.grid.GridCarrousel
import com.fenneren.list.light.home.card.grid.GridThematic
import com.fenneren.list.light.home.card.pager.TopItemHorizontalPager
import com.fenneren.list.light.home.library.WithoutSubscriptionSection
import com.fenneren.list.light.home.search.search.toSearchUi

/**
 * Builds one LazyColumn from carrouselList in list order. The bookmark block is added only when
 * viewName is exactly "bookmark", so bookmarks and isBookmarkLoaded are ignored for every other
 * view.
 */
@Composable
fun PodcastCarrousel(
	modifier: Modifier, viewName: String = "", carrouselList: List<CarrouselCallPodcastResponse>,
	bookmarks: List<GridCarrouselUiModel> = ArrayList(), isBookmarkLoaded: Boolean = false,
	openPodcastDetail: (String, String, String, String) -> Unit, navigateToThematicDecrypt: (String, String, String) -> Unit,
	playBottomSheet: (Product, List<Product>) -> Unit, trackEvent: (String, String) -> Unit,
	navigateToEditionList: (String, String, String, String) -> Unit, navigateToTagVerticalList: (String, String) -> Unit,
	pause: () -> Unit, playList: (List<Product>, Int) -> Unit, openNewsPodcastDetail: (String, String, String, String, String, String) -> Unit,
	playSingle: (Product) -> Unit
) {
	// A quarter of the screen height in dp, so an 800 dp tall screen gives 200 dp. It is used only
	// to size the empty-bookmarks section.
	val itemHeight = (LocalConfiguration.current.screenHeightDp.dp / 4)
	LazyColumn(
		modifier = modifier
			.background(MaterialTheme.colors.surface)
			.fillMaxSize()
	) {
		if (viewName == "bookmark") {
			item {
				// Until isBookmarkLoaded is true, this item emits nothing. An empty list is
				// therefore not taken to mean "no subscriptions" before loading finishes.
				if (isBookmarkLoaded) {
					if (bookmarks.isEmpty()) WithoutSubscriptionSection(itemHeight)
					else GridCarrousel(stringResource(R.string.our_subscribtion), bookmarks, viewName, marginTop = 10.dp) { guid, _ ->
						openPodcastDetail(guid, String.empty(), String.empty(), String.empty())
					}
				}
			}
		}
		// Rows are addressed by index with no key, so each row is identified by its position in
		// carrouselList.
		items(carrouselList.size) { index: Int ->

			val item = carrouselList[index]

			// Type strings are matched exactly. Any value not listed here, including an unknown
			// one, falls through to DrawPodcastRow instead of being dropped.
			when (item.type) {
				"grid-v" -> {
					GridCarrousel(item.title, item.response.toSearchUi(), viewName, 2) { guid, _ ->
						openPodcastDetail(guid, String.empty(), String.empty(), String.empty())
					}
				}
				"tag-vertical" -> {
					TagVerticalCell(item.title, item.response, navigateToTagVerticalList, trackEvent)
				}
				"une-p" -> {
					TopItemHorizontalPager(item.response, playBottomSheet, pause, playList)
				}
				"time-p" -> {
					TimeCard(item.title, item.response, navigateToEditionList, trackEvent)
				}
				"thema-grid" -> {
					GridThematic(item.title, item.response, navigateToThematicDecrypt)
				}
				"news-p" -> {
					HorizontalLiveCardLight(
						modifier = Modifier, title = item.title, productList = item.response,
						trackEvent = trackEvent, openNewsPodcastDetail = openNewsPodcastDetail
					)
				}
				"emission-p" -> {
					HorizontalCarrousel(true, item.title, item.response) { product ->
						SquareImageWithTitleCard(product.urlWrapper.lowPosterUrl, product.title, MaterialTheme.colors.primary) {
							openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
						}
					}
				}
				"live_audio" -> {
					LiveCard(item.title, item.response, "FR", trackEvent, pause, playSingle)
				}
				else -> {
					// Because "emission-p" is taken by its own branch above, this flag is true
					// here only for an "emission-d" row with at least one product.
					val isEmission =
						(item.type == "emission-d" || item.type == "emission-p") && item.response.isNotEmpty()
					DrawPodcastRow(item.type, isEmission, item.title, item.response, openPodcastDetail = openPodcastDetail, playBottomSheet = playBottomSheet, navigateToThematicDecrypt = navigateToThematicDecrypt)
				}
			}
		}
		// Adds 100 dp of empty scroll space after the last carrousel row.
		item {
			Spacer(
				modifier = Modifier.height(100.dp)
			)
		}
	}
}
/**
 * Draws one titled horizontal row. With isHighLight set, the row gets a coloured band and inner
 * vertical padding around both the title and the cards.
 */
@Composable
private fun DrawPodcastRow(
	type: String,
	isHighLight: Boolean,
	title: String = "",
	productList: List<Product>,
	titleColor: Color = MaterialTheme.colors.onPrimary,
	openPodcastDetail: (String, String, String, String) -> Unit, playBottomSheet: (Product, List<Product>) -> Unit,
	navigateToThematicDecrypt: (String, String, String) -> Unit
) {
	val isDarkTheme = isSystemInDarkTheme()
	// Picks the row background. A highlighted row uses fmmBlackColor in dark theme and highLight
	// in light theme. A plain row is black only in dark theme, and in light theme it has no
	// background.
	val container = when {
		isHighLight -> Modifier
			.background(if (isDarkTheme) fmmBlackColor else highLight)
		isDarkTheme -> Modifier
			.background(fmmBlackColor)
		else -> Modifier
	}
	// The outer padding applies to every row and sits outside the coloured container, so
	// neighbouring rows are spaced by it even without a highlight.
	Box(modifier = Modifier.padding(vertical = globalCarrouselOuterVerticalMargin)) {
		Box(modifier = container) {
			Column(
				modifier = Modifier.padding(
					vertical = when {
						// Inner padding is inside the background, so only highlighted rows show
						// coloured space above the title and below the cards.
						isHighLight -> globalCarrouselInnerVerticalMargin
						else -> 0.dp
					}
				)
			) {
				SectionCardTitle(title = title, titleColor = titleColor)
				Spacer(modifier = Modifier.height(verticalCarrouselSpacingBetweenTitleAndCell))
				LazyRow {
					// With no products, five fixed items are shown whatever the type is, and their
					// callbacks do nothing.
					if (productList.isEmpty()) {
						// Placeholder cards shown while the row has no products
						item {
							SquareImageWithTitleCard(
								lowPosterUrl = "https://static.media.example/uploads/2018/11/05160540/Pictos_Widgets_Emission_Vertical.png",
								title = "Vertical", color = Color.Unspecified
							) {}
						}
						item {
							SquareImageWithTitleCard(
								lowPosterUrl = "https://static.media.example/uploads/2018/11/05160540/Pictos_Widgets_Emission_Horizontal.png",
								title = "Horizontal", color = Color.Unspecified
							) {}
						}
						item {
							SquareImageWithTitleCard(
								lowPosterUrl = "https://static.media.example/uploads/2018/11/05160540/Pictos_Widgets_Collection.png",
								title = "Collection", color = Color.Unspecified
							) {}
						}
						item {
							SquareImageWithTitleCard(
								lowPosterUrl = "https://static.media.example/uploads/2018/11/05160540/Pictos_Widgets_Article.png",
								title = "Large", color = Color.Unspecified
							) {}
						}
						item {
							// A LiveCard given an empty product list and no-op callbacks fills the
							// fifth placeholder slot.
							LiveCard("", emptyList(), "FR", { _, _ -> }, {}) {}
						}
					} else {
						// Items are keyed by guid. Compose requires keys to be unique within a
						// lazy list, so two products sharing a guid in one row make the row fail
						// at runtime.
						items(productList.size, key = {
							productList[it].guid
						}) {
							val product = productList[it]
							// Each branch passes the detail arguments in the same order: guid,
							// readingType, title, batchOptIn. The only exceptions are "edition-d",
							// which opens the play sheet, and "thema-p", which navigates by guid,
							// title and type.
							when (type) {
								"emission-s", "emission-p" -> {
									SquareImageWithTitleCard(
										lowPosterUrl = product.urlWrapper.lowPosterUrl,
										title = product.title
									) {
										openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
									}
								}
								"emission-d" -> {
									SquareImageWithTitleDescCard(
										url = product.urlWrapper.lowPosterUrl,
										title = product.title,
										desc = product.intro,
										titleColor = MaterialTheme.colors.primary,
										descColor = MaterialTheme.colors.onPrimary
									) {
										openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
									}
								}
								"edition-s" -> {
									// Edition cards use programImgUrl rather than lowPosterUrl,
									// and they show the product title as the description.
									SquareImageWithDescCard(lowPosterUrl = product.urlWrapper.programImgUrl, desc = product.title) {
										openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
									}
								}
								"edition-d" -> {
									SquareImageWithTitleDescCard(
										url = product.urlWrapper.programImgUrl, title = product.emissionName, desc = product.title,
										titleColor = MaterialTheme.colors.primary, descColor = MaterialTheme.colors.onPrimary
									) {
										// `it` is the LazyRow index (the card's callback takes no
										// argument). It is written onto the product before the whole
										// row is handed to the sheet as a new list.
										product.playListIndex = it
										playBottomSheet(product, productList.toMutableList())
									}
								}
								"news-p" -> {
									ThemeHorizontalCard(title = product.title, brush = liveBrush) {
										openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
									}
								}
								"thema-p" -> {
									ThemeHorizontalCardRandomColor(title = product.title) {
										// Theme cards pass product.type rather than the row type,
										// so the navigation target depends on each product's own
										// type.
										navigateToThematicDecrypt(product.guid, product.title, product.type)
									}
								}
								else -> {
									SquareImageWithTitleCard(
										lowPosterUrl = product.urlWrapper.lowPosterUrl,
										title = product.title
									) {
										openPodcastDetail(product.guid, product.readingType, product.title, product.batchOptIn)
									}
								}
							}
						}
					}
				}
			}

		}
	}
}
