/*
 * Draws a scrolling settings page under a back toolbar: two radio groups and a tappable privacy
 * block. Each group keeps its selection in remembered Compose state, seeded from AppPreference.
 * Its callback writes the chosen string to that state, so the radio redraws, and to the
 * preference, so the choice persists. SettingsChoice turns a list of (saved value, label resource)
 * pairs into rows and checks the row whose value equals the current selection. SettingsTitle gives
 * both groups and the privacy block the same heading style.
 */
package com.norderio.androidapp.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenneren.app.PrefConstants
import com.fenneren.base.util.AppPreference
import com.fenneren.core.compose.BackToolBar
import com.norderio.androidapp.R

/** The dark mode choices, each with the value saved under APP_DARK_MODE. */
val DARK_MODE_OPTIONS = listOf(
    PrefConstants.PREF_VALUE_NIGHT_MODE_DISABLE to R.string.light_setting,
    PrefConstants.PREF_VALUE_NIGHT_MODE_ENABLE to R.string.dark_setting,
    PrefConstants.PREF_VALUE_NIGHT_MODE_SYSTEM to R.string.follow_system_setting,
    PrefConstants.PREF_VALUE_NIGHT_MODE_BATTERY_SAVER to R.string.following_system_battery_save_mode_setting,
)

/** The image quality choices, each with the value saved under KEY_IMG_RESOLUTION. */
val IMAGE_QUALITY_OPTIONS = listOf(
    PrefConstants.PREF_VALUE_LOAD_HIGHT_IMG to R.string.big_resolution_whit_big_size_setting,
    PrefConstants.PREF_VALUE_LOAD_LOW_IMG to R.string.poor_resolution_whit_small_size_setting,
    PrefConstants.PREF_VALUE_LOAD_IMG_FOLLOW_SYSTEM to R.string.battery_save_mode_setting,
)

/**
 * The settings: dark mode and image quality, saved in the app's preferences (a new dark mode is
 * applied at once by PreferencesInitializer, which listens to that key), and the privacy choices.
 */
@Composable
fun SettingsScreen(
    preferences: AppPreference,
    onBack: () -> Unit,
    showPrivacy: () -> Unit,
) {
    // remember reads the preference only when the screen first enters composition. Later
    // recompositions keep the local value, so a change made to these preferences elsewhere while
    // the screen is shown does not appear here.
    var darkMode by remember { mutableStateOf(preferences.dayNightMode) }
    var imageQuality by remember { mutableStateOf(preferences.appImgRes) }
    Scaffold(topBar = { BackToolBar(title = stringResource(R.string.settings_title), onBackClick = onBack) }) { padding ->
        Column(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The radio marks follow darkMode, not the preference, so the state must be assigned
            // too. Writing only preferences.dayNightMode would save the choice while the old row
            // stayed checked.
            SettingsChoice(R.string.dark_mode_settings, DARK_MODE_OPTIONS, darkMode) {
                darkMode = it
                preferences.dayNightMode = it
            }
            Divider()
            // Same pattern as dark mode: the local imageQuality drives the radio marks, and
            // appImgRes keeps the value across launches.
            SettingsChoice(R.string.image_loading_quality_setting, IMAGE_QUALITY_OPTIONS, imageQuality) {
                imageQuality = it
                preferences.appImgRes = it
            }
            Divider()
            // clickable comes before padding, so the tap area and its ripple also cover the padded
            // edges of the block.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = showPrivacy)
                    .padding(16.dp)
            ) {
                SettingsTitle(R.string.privacy_policy_settings)
                Text(text = stringResource(R.string.privacy_policy_settings_desc), style = MaterialTheme.typography.body2)
                Text(
                    text = stringResource(R.string.privacy_policy_settings_click),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        }
    }
}

/**
 * Heading for both choice groups and the privacy block. title is a string resource id, drawn bold
 * in subtitle1 with the onPrimary colour and 8 dp of space below it.
 */
@Composable
private fun SettingsTitle(title: Int) {
    Text(
        text = stringResource(title),
        style = MaterialTheme.typography.subtitle1,
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colors.onPrimary,
        modifier = Modifier.padding(bottom = 8.dp)
    )
}

/**
 * Draws one radio group. Each pair is (value saved in preferences, label resource id), and a row
 * counts as selected when its value equals selected. A saved value that is not in options leaves
 * every row unchecked, and duplicate values would check several rows. A tap passes the row's value
 * to onSelect, which must update selected for the mark to move.
 */
@Composable
private fun SettingsChoice(
    title: Int,
    options: List<Pair<String, Int>>,
    selected: String,
    onSelect: (String) -> Unit,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        SettingsTitle(title)
        options.forEach { (value, label) ->
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .fillMaxWidth()
                    .selectable(selected = value == selected, role = Role.RadioButton, onClick = { onSelect(value) })
                    .padding(vertical = 4.dp)
            ) {
                // onClick is null so the Row's selectable handles the tap. The whole row is then
                // one target, announced as a radio button, rather than holding a second clickable
                // inside it.
                RadioButton(selected = value == selected, onClick = null)
                Text(text = stringResource(label), modifier = Modifier.padding(start = 12.dp))
            }
        }
    }
}
