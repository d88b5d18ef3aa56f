/*
 * Holds two composable lambdas created once through composableLambdaInstance and reused from
 * fields. The first is a lazy-list item lambda that ignores its LazyItemScope and emits only a
 * blank Spacer of endOfListSpacer height. The second renders TagVerticalDetailList with an empty
 * list, a false flag and callbacks that do nothing.
 */
package com.fenneren.list.light.detail.tag

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import com.fenneren.core.themes.endOfListSpacer

@Suppress("ClassName", "UNCHECKED_CAST")
object ComposableSingletonsDecryptedKt {

    // Lambda 没有名称。它们被称为 `<anonymous>` 。
    internal var `lambda-1`: Function3<LazyItemScope, Composer, Int, Unit> = composableLambdaInstance(962649237, false, @Composable { _: LazyItemScope ->
        Spacer(Modifier.height(endOfListSpacer))
    }) as Function3<LazyItemScope, Composer, Int, Unit>

    // Lambda 没有名称。它们被称为 `<anonymous>` 。
    internal var `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(543249830, false, @Composable {
        // A new empty ArrayList is made each time this lambda runs, so the list always has no
        // items.
        TagVerticalDetailList(ArrayList(), false, {}, {}, {}, { _ -> }, { _ -> }, {})
    }) as Function2<Composer, Int, Unit>
}
