/*
 * Draws a detail-screen header: a cropped cover image with the title and a back button laid over
 * it, then the intro text and a divider below. DecryptedHeader only receives values and a
 * callback; it holds no state. A tap on the back button calls onBackNavigation, and the caller
 * decides what happens next. Inside the image Box, children declared later draw on top of earlier
 * ones, so the image must stay first.
 */
package com.fenneren.list.light.detail.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.fenneren.base.extension.removeHtml
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.globalCustomCellVerticalMargin
import com.fenneren.core.themes.globalHorizontalMargon
import com.fenneren.core.themes.horizontalPadding
import com.fenneren.core.themes.inversedTransparentDark
import com.fenneren.core.themes.lightGray
import com.fenneren.core.themes.transparentDark
import com.fenneren.list.light.R

/**
 * The images string goes straight to Coil as the image model, and intro has HTML removed before it
 * is shown.
 */
@Composable
fun DecryptedHeader(
    images: String,
    title: String,
    intro: String,
    onBackNavigation: () -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Every overlay here is placed with align, and the Box takes its size from the Surface
        // holding the image.
        Box(
            contentAlignment = Alignment.TopStart
        ) {

            // aspectRatio 1.6 sets height to width divided by 1.6, so a 360 dp wide screen gives a
            // 225 dp tall image.
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.6f)
            ) {
                // Crop fills the whole 1.6:1 area and trims whatever part of the image falls
                // outside it.
                AsyncImage(
                    model = images,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }


            // This 50 dp strip in transparentDark lies along the bottom edge, behind the white
            // title drawn after it.
            Box(
                modifier = Modifier
                    .background(transparentDark)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .height(50.dp)
            )

            // A matching 50 dp strip in inversedTransparentDark runs along the top edge, under the
            // back button.
            Box(
                modifier = Modifier
                    .background(inversedTransparentDark)
                    .fillMaxWidth()
                    .align(Alignment.TopCenter)
                    .height(50.dp)
            )

            // Long titles stop at three lines and end with an ellipsis, so the text stays at the
            // bottom of the image.
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(10.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
                style = MaterialTheme.typography.h6
            )

            // The button is declared last, so it draws above the image and the top strip.
            IconButton(
                onClick = { onBackNavigation() },
                modifier = Modifier.align(Alignment.TopStart)
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_back_32),
                    contentDescription = stringResource(id = R.string.str_back)
                )
            }
        }

        // No maxLines is set here, so the whole intro wraps onto as many lines as it needs.
        Text(
            text = intro.removeHtml(),
            modifier = Modifier.padding(vertical = horizontalPadding, horizontal = globalHorizontalMargon),
            color = MaterialTheme.colors.onPrimary,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.body1
        )

        // The divider is 1 dp thick, with theme margins on its sides.
        Divider(
            modifier = Modifier
                .padding(horizontal = globalHorizontalMargon, vertical = globalCustomCellVerticalMargin)
                .height(1.dp),
            color = lightGray,
            thickness = 1.dp
        )
    }
}

/**
 * The long sample strings test the three-line title cut-off and the wrapping of the intro.
 */
@Preview
@Composable
fun PreviewTagVerticalDetailListHeader() {
    FmmRedTheme() {
        DecryptedHeader(
            images = "https://qcloudimg.tencent-cloud.cn/raw/b1827cff610944cbc7a279664297d953.png",
            title = "测试头条标题测试头条标题测试头条标题测试头条标题测试头条标题测试头条标题测试头条标题",
            intro = "测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容测试头条内容",
            onBackNavigation = {}
        )
    }
}
