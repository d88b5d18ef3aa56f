/*
 * Owns the home state and the pending deep link. refresh runs at creation and again on retry or on
 * a language change; it builds the skeleton request from the app info and the saved language,
 * writes a successful result to the skeleton repository before publishing it, and flags a failure
 * with error. Deep links are kept in the state and announced through the Navigator, whose queue
 * the home collects.
 */
package com.norderio.androidapp.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenneren.app.NavigationEvent
import com.fenneren.app.Navigator
import com.fenneren.base.FmmInfo
import com.fenneren.base.Response
import com.fenneren.base.util.AppPreference
import com.fenneren.domain.models.products.deeplink.PodcastDeepLinkParams
import com.fenneren.domain.repository.skeleton.SkeletonRepository
import com.fenneren.domain.usecase.provider.skeleton.GetPodcastSkeletonUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

/**
 * Loads the app's skeleton (the tabs of the home menu and their carousels) from the server,
 * keeps it as the cached skeleton the other screens read, and shows it as HomeViewState.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val getPodcastSkeletonUseCase: GetPodcastSkeletonUseCase,
    private val skeletonRepository: SkeletonRepository,
    val fmmInfo: FmmInfo,
    private val preference: AppPreference,
    private val navigator: Navigator,
) : ViewModel() {

    private val _state = MutableStateFlow(HomeViewState())
    val state: StateFlow<HomeViewState> = _state.asStateFlow()

    /** What the screens' view models ask the navigation to do (the one Navigator they all share). */
    val navigationEvents: Flow<NavigationEvent> = navigator.queue

    /** Keeps the deep link and asks the shown home to open it (the start's link waits for the home). */
    fun setDeepLink(params: PodcastDeepLinkParams) {
        // The link is stored before the event is posted, so when the home handles LoadDeeplink,
        // takeDeepLink finds it. A second link arriving before then replaces the first.
        _state.update { it.copy(deepLinkParams = params) }
        navigator.loadDeeplink()
    }

    /** The pending deep link, once: afterwards it is UNKNOWN. */
    fun takeDeepLink(): PodcastDeepLinkParams {
        // Reads the link and then resets it. A null or already taken link gives UNKNOWN, so a
        // repeated LoadDeeplink opens nothing.
        val params = _state.value.deepLinkParams ?: PodcastDeepLinkParams.UNKNOWN
        _state.update { it.copy(deepLinkParams = PodcastDeepLinkParams.UNKNOWN) }
        return params
    }

    /**
     * The init block runs after the property initializers above it, so _state already exists when
     * refresh updates it.
     */
    init {
        refresh()
    }

    fun refresh() {
        // refreshing is set synchronously, before the request starts, so a home without tabs shows
        // the spinner at once.
        _state.update { it.copy(refreshing = true, error = false) }
        viewModelScope.launch {
            val appInfo = fmmInfo.appInfo
            val params = GetPodcastSkeletonUseCase.Params(
                guid = appInfo.appId,
                apiKey = appInfo.apiToken,
                language = preference.appLanguage,
                appName = appInfo.appName,
            )
            when (val response = getPodcastSkeletonUseCase(params)) {
                is Response.SUCCESS -> {
                    // The cache is written before the state, so screens opened by the new state
                    // already read this skeleton. A failure leaves the previous skeleton in the
                    // state, so tabs that were already loaded stay shown.
                    skeletonRepository.setSkeletonCache(response.response)
                    _state.update { it.copy(refreshing = false, error = false, skeleton = response.response) }
                }
                is Response.FAILURE -> _state.update { it.copy(refreshing = false, error = true) }
            }
        }
    }
}
