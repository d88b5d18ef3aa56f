package com.fenneren.list

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.fenneren.list.light.home.ErrorScreen
import com.fenneren.list.light.home.OfflineScreen
import launch.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.app.Application
import org.robolectric.annotation.Config

// FmmApplication (the manifest's) needs Hilt's generated base, not built yet; these jobs don't use it
@Config(application = Application::class)
@RunWith(RobolectricTestRunner::class)
class ExceptionScreensTest {

    private fun root(view: View): RootForTest? = when (view) {
        is RootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { root(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    /** Taps the innermost clickable element that shows the text. */
    private fun tap(node: SemanticsNode, text: String): Boolean {
        if (node.children.any { tap(it, text) }) return true
        val click = node.config.getOrNull(SemanticsActions.OnClick) ?: return false
        if (text !in texts(node)) return false
        click.action?.invoke()
        return true
    }

    private fun show(content: @androidx.compose.runtime.Composable () -> Unit): Pair<ComponentActivity, SemanticsNode> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent(content = content)
        shadowOf(Looper.getMainLooper()).idle()
        return activity to root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode
    }

    @Test
    fun offlineScreenExplainsAndRetries() {
        var retries = 0
        val (activity, node) = show { OfflineScreen { retries++ } }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.error_description)))
        assertTrue(tap(node, activity.getString(R.string.error_action)))
        assertEquals(1, retries)
    }

    @Test
    fun errorScreenRetries() {
        var retries = 0
        val (activity, node) = show { ErrorScreen { retries++ } }
        assertTrue(Screen.texts(activity).contains(activity.getString(R.string.error_ws)))
        assertTrue(tap(node, activity.getString(R.string.retry)))
        assertEquals(1, retries)
    }
}
