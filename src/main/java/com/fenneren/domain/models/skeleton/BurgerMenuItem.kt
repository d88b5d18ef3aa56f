/*
 * Describes one drawer menu entry: its label, codes, deep link and screen name, which
 * DrawerMenuElement kind it is, the icon on each side, display flags, tracking codes and attached
 * Carousel items.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep
import com.fenneren.base.Carousel
import com.fenneren.base.extension.empty
import java.io.Serializable

/**
 * Every field has a default, so BurgerMenuItem() gives a NONE entry with no icons and its own new
 * empty carousel list.
 */
@Keep
data class BurgerMenuItem(
    val name: String = empty(),
    val code: String = empty(),
    val guid: String = empty(),
    val deepLink: String = empty(),
    val screenName: String = empty(),
    val type: DrawerMenuElement = DrawerMenuElement.NONE,
    val drawableLeft: DrawerMenuIconType = DrawerMenuIconType.NONE,
    val drawableRight: DrawerMenuIconType = DrawerMenuIconType.NONE,
    val isHighLight: Boolean = false,
    val useSeparator: Boolean = false,
    val isBookMark: Boolean = false,
    val trackingCode: String = empty(),
    val trackingCodeBatch: String = empty(),
    val pageType: String = empty(),
    val carousel: ArrayList<Carousel> = arrayListOf()
) : Serializable
