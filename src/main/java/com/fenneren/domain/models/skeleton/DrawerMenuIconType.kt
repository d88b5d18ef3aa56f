/*
 * Icon choices for either side of a drawer menu entry; NONE is the default.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep

@Keep
enum class DrawerMenuIconType {
    WITH_SUB_ITEM,
    SETTING,
    OTHER,
    READ_AFTER,
    LANGUAGE,
    NONE
}
