/*
 * Kinds of drawer menu entries a BurgerMenuItem can carry; NONE is the type used when none is
 * given.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep

@Keep
enum class DrawerMenuElement {
    LanguageDrawerItem,
    BookMarkDrawerItem,
    SettingDrawerItem,
    ObserversDrawerItem,
    PolicyDrawerItem,
    ContactDrawerItem,
    AboutDrawerItem,
    InfoMigrant,
    SECTION,
    PROGRAM_A_TO_Z,
    JOURNALIST,
    LEGAL_MENTION,
    NONE,
    WEB,
    VIDEO,
    HOME_SHOW
}
