/*
 * Builds the search screen for shows. The parameterless entry gets a Hilt view model, and the
 * middle overload collects its uiState into Compose state and binds its methods as callbacks. The
 * stateless overload draws a scrolling column of top bar, two-column result grid and bottom
 * spacer, with a spinner over it while loading. The top bar keeps the typed text locally and sends
 * each change to onSearch. The close button resets it and calls clear. The two preview functions
 * render the stateless overload with a default state and empty callbacks.
 */
package com.fenneren.list.light.home.search.search

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fenneren.core.compose.rememberFlowWithLifecycle
import com.fenneren.core.themes.FmmRedTheme
import com.fenneren.core.themes.graySearch
import com.fenneren.list.light.R
import com.fenneren.list.light.home.card.grid.GridCarrousel

@Composable
fun ShowSearch() {
    // hiltViewModel scopes the instance to the nearest ViewModelStoreOwner, so recompositions get
    // the same model back.
    val model = hiltViewModel<ShowsSearchViewModel>()
    ShowSearch(model)
}

@Composable
fun ShowSearch(viewModel: ShowsSearchViewModel) {
    // A default ShowsSearchUiState() is drawn until the flow emits its first value.
    val state by rememberFlowWithLifecycle(viewModel.uiState).collectAsState(initial = ShowsSearchUiState())
    // Method references tie the callbacks to this view model, so the stateless overload below
    // never touches the view model and previews can call it directly.
    ShowSearch(
        state = state,
        onBackNavigation = viewModel::goBack,
        navigateToPodcastDetail = viewModel::navigateToPodcastDetail,
        onSearch = viewModel::onSearch,
        clear = viewModel::clear
    )
}

@Composable
fun ShowSearch(
    state: ShowsSearchUiState,
    onBackNavigation: () -> Unit,
    navigateToPodcastDetail: (String) -> Unit,
    onSearch: (String) -> Unit,
    clear: () -> Unit,
) {
    // The Box exists so the loading spinner can overlap the list instead of becoming another list
    // item.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.surface)
        ) {
            // As the first lazy item, the top bar scrolls off with the results instead of staying
            // pinned.
            item {
                ShowSearchTopBar(
                    onSearch = onSearch,
                    clear = clear,
                    onBackNavigation = onBackNavigation
                )
            }
            item {
                // The grid's click lambda passes two strings. Only the first, uid, is forwarded to
                // navigation, and the second is ignored.
                GridCarrousel(
                    productList = state.list,
                    viewName = state.screenType,
                    cellInLine = 2
                ) { uid: String, _: String ->
                    navigateToPodcastDetail(uid)
                }
            }
            item {
                Spacer(modifier = Modifier.height(20.dp))
            }
        }
        // Declared after the LazyColumn, the spinner is drawn on top of it, centered in the Box.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
internal fun ShowSearchTopBar(
    onSearch: (String) -> Unit,
    clear: () -> Unit,
    onBackNavigation: () -> Unit
) {
    Row(
        modifier = Modifier.height(100.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The query lives only here, not in the view model. Because it sits in a lazy item and
        // uses remember, the typed text is lost if that item is disposed.
        var text by remember { mutableStateOf(TextFieldValue("")) }
        val focusRequester = remember { FocusRequester() }
        // onValueChange calls onSearch with the full text on every change, with no debounce here.
        // The leading search icon also blanks the text, but unlike the close button it calls
        // neither clear nor onSearch, so results stay.
        TextField(
            value = text,
            onValueChange = {
                text = it
                onSearch(text.text)
            },
            colors = TextFieldDefaults.textFieldColors(
                textColor = MaterialTheme.colors.onPrimary,
                backgroundColor = MaterialTheme.colors.surface,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .padding(horizontal = 10.dp)
                .padding(top = 20.dp)
                .weight(1f)
                .border(1.dp, graySearch)
                .focusRequester(focusRequester),
            placeholder = {
                Text(stringResource(id = R.string.search))
            },
            leadingIcon = {
                Icon(
                    Icons.Filled.Search,
                    contentDescription = null,
                    modifier = Modifier.clickable { text = TextFieldValue("") })
            },
            trailingIcon = {
                IconButton(onClick = {
                    text = TextFieldValue("")
                    clear()
                }) {
                    // The close button first blanks the local text and then calls clear, so the
                    // field and the view model reset together.
                    Icon(
                        Icons.Filled.Close,
                        contentDescription = null
                    )
                }
            },
            singleLine = true,
            maxLines = 1,
        )
        // Keyed on Unit, this runs once when the bar enters composition. Effects run after
        // composition is applied, so the requester is already attached to the TextField.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }
        // The Card acts as the back button. The TextField's weight(1f) gives it whatever width the
        // card leaves.
        Card(
            modifier = Modifier
                .padding(5.dp)
                .padding(top = 16.dp)
                .clickable {
                    // Back navigation alone; the query and results are not cleared here.
                    onBackNavigation()
                },
            shape = RoundedCornerShape(20),
            border = BorderStroke(1.5.dp, MaterialTheme.colors.primary)
        ) {
            Text(
                text = stringResource(R.string.right_arrow),
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 5.dp),
                fontSize = 16.sp,
                style = MaterialTheme.typography.h1
            )
        }
    }
}

/**
 * The positional lambdas fill onBackNavigation, navigateToPodcastDetail and onSearch, and the
 * trailing lambda fills clear.
 */
@Composable
fun PreviewShowSearch() {
    FmmRedTheme {
        ShowSearch(state = ShowsSearchUiState(), {}, {}, {}) {}
    }
}

@Composable
fun PreviewShowSearchDark() {
    // Same as the preview above, but with darkTheme = true to check the dark palette.
    FmmRedTheme(
        darkTheme = true
    ) {
        ShowSearch(state = ShowsSearchUiState(), {}, {}, {}) {}
    }
}
