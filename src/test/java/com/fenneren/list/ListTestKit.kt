/*
 * Shared fakes and helpers for the list tests. unused() builds an interface implementation that
 * does nothing; BatchEvents and the tests' repositories delegate to it and override only the calls
 * they check. Collected gathers a flow's values on the main dispatcher, and awaitUntil idles the
 * Robolectric main looper so that those collections and the view models' jobs move forward. Routes
 * reads a Navigator's queue through a Collected. Each Collected keeps running until stop() cancels
 * its scope.
 */
package com.fenneren.list

import android.os.Looper
import com.fenneren.app.NavigationEvent
import com.fenneren.app.Navigator
import com.fenneren.base.AppInfo
import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.domain.repository.tracking.BatchTrackingRepository
import com.fenneren.domain.usecase.tracking.BatchTrackingUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf

/** An implementation of T whose members the test does not use: each returns its type's zero. */
inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
    when (method.returnType) {
        // A primitive-returning method needs a boxed zero here, because a proxy whose handler
        // returns null for a primitive return type throws when the result is unboxed.
        java.lang.Boolean.TYPE -> false
        Integer.TYPE -> 0
        java.lang.Long.TYPE -> 0L
        java.lang.Float.TYPE -> 0f
        else -> null
    }
} as T

/** Lets the main looper and the IO work run until the condition holds (at most five seconds). */
fun awaitUntil(condition: () -> Boolean) {
    // The main looper is idled before each check, so a condition that only needs queued
    // main-thread work passes without sleeping. The 10 ms sleep gives other threads time to run.
    val end = System.currentTimeMillis() + 5_000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    // This is reached only after 5000 ms pass without the condition ever holding.
    fail("condition not reached")
}

/** Collects a flow on the main thread, as a screen does, into a list. */
class Collected<T>(flow: Flow<T>) {
    /**
     * Under Robolectric, Dispatchers.Main runs on the main looper, so values only grows while
     * awaitUntil idles it.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val values = mutableListOf<T>()
    init { scope.launch { flow.collect { values += it } } }
    /**
     * This throws NoSuchElementException if nothing has been collected yet.
     */
    val last: T get() = values.last()
    fun stop() = scope.cancel()
}

/**
 * Only the token varies between tests; the other AppInfo fields stay fixed.
 */
fun fmmInfo(token: String = "token") = FmmInfo {
    AppInfo(AppName.RFI, false, "app", false, "http://127.0.0.1:8090/", token, "", "", "", "", "", "", "fr")
}

/** Batch events as (name, value) pairs. */
class BatchEvents : BatchTrackingRepository by unused() {
    val events = mutableListOf<Pair<String?, String?>>()
    override fun tagBatchEvent(eventName: String?, eventValue: String?, dataJson: String?) {
        events += eventName to eventValue
    }
}

/** The routes a Navigator was asked to open, in order. */
class Routes(navigator: Navigator) {
    private val events = Collected(navigator.queue)
    /**
     * Only Destination events give routes here; every other event type is dropped.
     */
    val all: List<String> get() = events.values.mapNotNull { (it as? NavigationEvent.Destination)?.route }
    val shared: List<String> get() = events.values.mapNotNull { (it as? NavigationEvent.Share)?.route }
}

/**
 * Tests keep the BatchEvents they pass in so they can read back what the use case tagged.
 */
fun batch(events: BatchEvents = BatchEvents()) = BatchTrackingUseCase(events)
