/*
 * Pairs burger menu items with available languages, both as BurgerMenuItem lists.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

data class MenuBurger(
    val menuItem: List<BurgerMenuItem>,
    val availableLanguage: List<BurgerMenuItem>,
) : Serializable
