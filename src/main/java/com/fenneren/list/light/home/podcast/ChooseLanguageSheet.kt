/*
 * Shows a scrolling list of language buttons built from the model's pairs, where each pair's
 * second element is the visible label and its first element is the value passed back. Tapping a
 * button stores that value in local state, then calls onHide, then calls changeLanguage with the
 * same value.
 */
package com.fenneren.list.light.home.podcast

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ChooseLanguageSheet(languageUiModel: LanguageUiModel,
                        onHide:() -> Unit,
                        changeLanguage:(String) -> Unit) {

    // Seeded from the model only on first composition, because remember has no key, so later
    // changes to the model's selectedLanguage do not reset it.
    val selectedLanguage = remember {
        mutableStateOf(languageUiModel.selectedLanguage)
    }
    // The two padding calls stack, so the bottom inset is 16 + 50 = 66dp while the other sides get
    // 16dp.
    LazyColumn(
        modifier = Modifier
            .padding(16.dp)
            .padding(bottom = 50.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // If the language list is empty, no buttons are built and only the trailing spacer
        // remains.
        items(languageUiModel.languages.size) { index ->
            TextButton(onClick = {
                selectedLanguage.value = languageUiModel.languages[index].first
                onHide()
                changeLanguage(languageUiModel.languages[index].first)
            }) {
                Text(
                    text = languageUiModel.languages[index].second,
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colors.onPrimary,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.h6
                )
            }
        }
        // Adds 50dp of scrollable space after the last button, on top of the bottom padding.
        item {
            Spacer(Modifier.height(50.dp))
        }
    }
}
