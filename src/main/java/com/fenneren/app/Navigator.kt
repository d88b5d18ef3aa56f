/*
 * Funnels navigation requests into one conflated channel, exposed as the queue flow and held by a
 * single injected instance. trySend never suspends, and a pending event not yet collected is
 * replaced by the next one, so only the latest request is delivered.
 */
package com.fenneren.app

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

@Singleton
class Navigator @Inject constructor() {
    private val navigationQueue = Channel<NavigationEvent>(Channel.CONFLATED)
    val queue = navigationQueue.receiveAsFlow()

    fun navigate(route: String) {
        val basePath = route.split("/").firstOrNull()
        // split always yields at least one element, so basePath is the text before the first
        // slash, e.g. "a/b" gives "a". root is set only when a ROOT_SCREENS entry has that route.
        navigationQueue.trySend(NavigationEvent.Destination(route = route, root = if (ROOT_SCREENS.any { it.route == basePath }) basePath else null))
    }
    fun goBack() {
        navigationQueue.trySend(NavigationEvent.Back)
    }
    fun share(url: String) = navigationQueue.trySend(NavigationEvent.Share(url))
    fun goToRoute(route: String)= navigationQueue.trySend(NavigationEvent.GoToRoute(route))
    fun loadDeeplink()=navigationQueue.trySend(NavigationEvent.LoadDeeplink)
}
