/*
 * Groups home menu entries with an optional burger menu and breaking news.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

class HomeSection(
    val menuHomeList: List<MenuHome>,
    val menuBurger: MenuBurger?,
    val breakingNew: List<BreakingNew>?
) : Serializable
