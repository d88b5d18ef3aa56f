/*
 * Compose UI for a full-screen error page with a title, an image, a message and one action button.
 * ErrorScreen and OfflineScreen pass their own string resources for the button label and the
 * message into ExceptionScreen, which lays out the page. The button's click calls the lambda that
 * the caller supplied.
 */
package com.fenneren.list.light.home

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.highLight
import com.fenneren.list.R

/**
 * Shows the retry label with the error_ws message, while OfflineScreen uses the error_action and
 * error_description strings.
 */
@Composable
fun ErrorScreen(buttonAction: () -> Unit) {
    ExceptionScreen(buttonTitle = stringResource(id = R.string.retry), errorMessage = stringResource(id = R.string.error_ws), buttonAction)

}

@Composable
fun OfflineScreen(buttonAction: () -> Unit) {
    ExceptionScreen(buttonTitle = stringResource(id = R.string.error_action), errorMessage = stringResource(id = R.string.error_description), buttonAction)

}

@Composable
fun ExceptionScreen(buttonTitle: String, errorMessage: String , buttonAction: () -> Unit) {
    val configuration = LocalConfiguration.current
    // Two thirds of the screen width, so a 360dp screen gives 240dp, which is the fixed width of
    // the button label.
    val screenWidth = configuration.screenWidthDp.dp/1.5f
    // Half the screen height: a 640dp screen gives 320dp, which both inner columns offset by 30dp.
    val screenHeight = configuration.screenHeightDp.dp/ 2
    Column(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // This column is 350dp tall and the panel below is 290dp on a 640dp screen, so the two
        // together fill exactly the screen height. Bottom arrangement pushes the title and image
        // down onto the edge of the highlighted panel.
        Column(
            modifier = Modifier
                .height(screenHeight + 30.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ){
            // The title comes from a fixed resource rather than a parameter, so every variant
            // shows the same heading.
            Text(
                text = stringResource(R.string.error_title),
                modifier = Modifier
                    .padding(vertical = 20.dp)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                color = Color.Black,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.h5
            )
            // A null content description marks the image as decorative for accessibility services.
            Image(
                painter = painterResource(id = R.drawable.ic_expired_request),
                contentDescription = null,
                contentScale = ContentScale.FillBounds
            )
        }
        Column(
            modifier = Modifier
                .background(highLight)
                .fillMaxWidth()
                .height(screenHeight - 30.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Text(
                text = errorMessage,
                modifier = Modifier
                    .padding(top = 26.dp)
                    .padding(horizontal = 16.dp),
                textAlign = TextAlign.Center,
                color = MaterialTheme.colors.onPrimary,
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.body1
            )
            TextButton(
                modifier = Modifier
                    .padding(top = 25.dp, bottom = 50.dp),
                onClick = { buttonAction() }) {
                // The background comes before the padding in the modifier chain, so the white fill
                // spans the full width and the 5dp padding stays inside it.
                Text(
                    text = buttonTitle,
                    modifier = Modifier
                        .width(screenWidth)
                        .background(Color.White)
                        .padding(5.dp),
                    textAlign = TextAlign.Center,
                    color = Color.Black,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.button
                )
            }
        }

    }
}

@Preview
@Composable
fun OfflineScreenPreview() {
    FmmRedTheme {
        // The trailing lambda is a no-op, so tapping the button in the preview does nothing.
        OfflineScreen {}
    }
}
