/*
 * Defines the shared text and sizing theme: two font families, two Material typographies built
 * from the Material defaults, spacing and shape values, and composable style helpers.
 * appTypography applies the Roboto family and zero letter spacing to all thirteen styles.
 * rtlTypography does the same with the RTL family and scales each size by 1.2, or 1.4 for
 * overline, so the default 16sp body1 becomes 19.2sp and the 10sp overline becomes 14sp. The
 * composable getters read whichever typography the enclosing MaterialTheme supplies, so they
 * follow that choice.
 */
package com.fenneren.core.themes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.fenneren.commonui.R

/**
 * Has only Black, Bold, Normal and Light faces, so Compose's font matching resolves any other
 * requested weight, such as Medium, to one of these four.
 */
val appFontFamily = FontFamily(
    Font(R.font.robotoblack, FontWeight.Black),
    Font(R.font.robotobold, FontWeight.Bold),
    Font(R.font.robotoregular, FontWeight.Normal),
    Font(R.font.robotolight, FontWeight.Light)
)

/**
 * Has a Medium face but no Light face, so a Light style drawn with this family falls back to a
 * neighbouring weight.
 */
val rtlFontFamily = FontFamily(
    Font(R.font.gretarobotoblack, FontWeight.Black),
    Font(R.font.gretarobotobold, FontWeight.Bold),
    Font(R.font.gretarobotomeduim, FontWeight.Medium),
    Font(R.font.gretarobotoregular, FontWeight.Normal)
)

/**
 * Serves as the single base for both typographies, which copy each style's size and weight from
 * it.
 */
val defaultTypography = Typography()

/**
 * Setting letter spacing to zero replaces the per-style tracking that the Material defaults carry.
 */
val appTypography = Typography(
    h1 = defaultTypography.h1.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    h2 = defaultTypography.h2.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    h3 = defaultTypography.h3.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    h4 = defaultTypography.h4.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    h5 = defaultTypography.h5.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    h6 = defaultTypography.h6.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    subtitle1 = defaultTypography.subtitle1.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    subtitle2 = defaultTypography.subtitle2.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    body1 = defaultTypography.body1.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    body2 = defaultTypography.body2.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    button = defaultTypography.button.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    caption = defaultTypography.caption.copy(fontFamily = appFontFamily, letterSpacing = 0.sp),
    overline = defaultTypography.overline.copy(fontFamily = appFontFamily, letterSpacing = 0.sp)
)

// RTL styles use enlarged font sizes
val rtlTypography = Typography(
    h1 = defaultTypography.h1.copy(fontSize = (defaultTypography.h1.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    h2 = defaultTypography.h2.copy(fontSize = (defaultTypography.h2.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    h3 = defaultTypography.h3.copy(fontSize = (defaultTypography.h3.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    h4 = defaultTypography.h4.copy(fontSize = (defaultTypography.h4.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    h5 = defaultTypography.h5.copy(fontSize = (defaultTypography.h5.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    h6 = defaultTypography.h6.copy(fontSize = (defaultTypography.h6.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    subtitle1 = defaultTypography.subtitle1.copy(fontSize = (defaultTypography.subtitle1.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    subtitle2 = defaultTypography.subtitle2.copy(fontSize = (defaultTypography.subtitle2.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    body1 = defaultTypography.body1.copy(fontSize = (defaultTypography.body1.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    body2 = defaultTypography.body2.copy(fontSize = (defaultTypography.body2.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    button = defaultTypography.button.copy(fontSize = (defaultTypography.button.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    caption = defaultTypography.caption.copy(fontSize = (defaultTypography.caption.fontSize * 1.2), fontFamily = rtlFontFamily, letterSpacing = 0.sp),
    overline = defaultTypography.overline.copy(fontSize = (defaultTypography.overline.fontSize * 1.4), fontFamily = rtlFontFamily, letterSpacing = 0.sp)
)

/**
 * These top-level vars can be reassigned from anywhere. They are plain properties, not Compose
 * state, so a new value shows only in composables that recompose for some other reason.
 */
var cellShape = RoundedCornerShape(8.dp)
var smallCellShape = RoundedCornerShape(5.dp)
var buttonPlaySize = 50.dp
var horizontalPadding = 16.dp
var globalHorizontalMargon = 10.dp
var verticalCarrouselSpacingBetweenTitleAndCell = 15.dp
var verticalCarrouselBottomMargin = 30.dp
var globalCustomCellVerticalMargin = 20.dp
var globalCarrouselInnerVerticalMargin = 20.dp
var globalCarrouselOuterVerticalMargin = 20.dp
/**
 * Fixed spacing steps of 4, 8, 16 and 28dp.
 */
val contentPaddingLarge = 28.dp
val contentPadding = 16.dp
val contentPaddingSmall = 8.dp
val contentPaddingTiny = 4.dp
val iconSize = 36.dp
val endOfListSpacer = 100.dp

/**
 * The fixed 26sp replaces the size of the theme's h5, so the RTL 1.2 scaling does not reach this
 * style; only the font family follows the theme.
 */
val listTitle: TextStyle
    @Composable
    get() = MaterialTheme.typography.h5.copy(
        fontWeight = FontWeight.Bold,
        fontSize = 26.sp
    )

/**
 * Keeps the size of the theme's h6, so under rtlTypography it grows from the default 20sp to 24sp.
 */
val subTitle: TextStyle
    @Composable
    get() = MaterialTheme.typography.h6.copy(fontWeight = FontWeight.Black)

/**
 * Divides the current screen width by 2.5, so 360dp gives 144dp and two and a half cells fit
 * across. The width is read from the current configuration each time, so it updates on rotation.
 */
val cellWith @Composable get() = LocalConfiguration.current.screenWidthDp.dp / 2.5f
