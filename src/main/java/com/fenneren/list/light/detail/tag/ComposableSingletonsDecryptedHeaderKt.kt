/*
 * Holds two composable lambdas, each created once through composableLambdaInstance and kept in a
 * field, so callers reuse the same instance. The first draws a white rounded back-arrow icon. The
 * second renders DecryptedHeader with three empty strings and a callback that does nothing.
 */
package com.fenneren.list.light.detail.tag

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Suppress("ClassName", "UNCHECKED_CAST")
object ComposableSingletonsDecryptedHeaderKt {

    // Lambda 没有名称。它们被称为 `<anonymous>` 。
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1375606645, false, @Composable {
        // Passing null as the content description gives the icon no spoken label.
        Icon(Icons.Rounded.ArrowBackIosNew, null, Modifier, Color.White)
    }) as Function2<Composer, Int, Unit>

    // Lambda 没有名称。它们被称为 `<anonymous>` 。
    internal var `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(-1650467770, false, @Composable {
        DecryptedHeader("", "", "", {})
    }) as Function2<Composer, Int, Unit>
}
