/*
 * Turns menu DTOs into the ordered item list of the burger drawer. getMenuBurgerViewItem is the
 * entry point: it rejects absent or empty categories and passes the rest to the list builder. The
 * list builder places fixed entries (language, Read After, Settings) around the categories and
 * extras according to AppName. The per-category builder picks each item's DrawerMenuElement by
 * screenName first and by type second. getDrawerMenuLanguages separately turns name/code pairs
 * into plain items, and the size of the language list passed to the entry point decides whether
 * the language entry appears. The object keeps no state, so calls need no particular order.
 */
package com.fenneren.data.skeleton.mapper

import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.data.skeleton.model.menu.CategoryDto
import com.fenneren.data.skeleton.model.menu.MenuCategoriesDto
import com.fenneren.domain.models.skeleton.BurgerMenuItem
import com.fenneren.domain.models.skeleton.DrawerMenuElement
import com.fenneren.domain.models.skeleton.DrawerMenuIconType
import com.fenneren.domain.models.skeleton.MenuBurger

object SkeletonDrawerMenuMapper {

    /**
     * Keeps input order, with first as name and second as code; the items get type NONE, no icons
     * and no separator. An empty input gives an empty list.
     */
    fun getDrawerMenuLanguages(languages: List<Pair<String, String>>): List<BurgerMenuItem> {
        return languages.map {
            BurgerMenuItem(
                    name = it.first,
                    code = it.second,
                    type = DrawerMenuElement.NONE,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
            )
        }
    }

    /**
     * Returns null when the categories DTO is null or its list is empty, so callers must handle a
     * missing menu. The same availableLanguages list is counted to decide on the language entry
     * and also stored in MenuBurger as given. For example, two languages and categories [C1] give
     * a MenuBurger whose items start with the language entry.
     */
    fun getMenuBurgerViewItem(menuBurgerCategories: MenuCategoriesDto?, menuBurgerExtra: MenuCategoriesDto?, availableLanguages: List<BurgerMenuItem>, appName: AppName): MenuBurger? =
        menuBurgerCategories?.let {
            // A null extras DTO is treated as no extras, so the builder never handles null.
            if (it.list.isNotEmpty()) MenuBurger(buildDrawerMenuItem(it.list, menuBurgerExtra?.list
                            ?: emptyList(), availableLanguages.size, appName), availableLanguages)
            else null
        }


    /**
     * Builds the drawer in stages whose order matters, because the extras and Read After are
     * inserted by index into what earlier stages produced. PODCAST skips every fixed entry and
     * keeps only the categories, the extras and the trailing empty item.
     */
    private fun buildDrawerMenuItem(list: List<CategoryDto>, listExtra: List<CategoryDto>, nbLanguage: Int, appName: AppName): List<BurgerMenuItem> {
        // Mutable so later stages can insert by index; it is returned typed as List.
        val burgerMenuItems = mutableListOf<BurgerMenuItem>()
        if (appName != AppName.PODCAST) {
            // With zero or one language the entry is left out, and every later index shifts down
            // by one.
            if (nbLanguage > 1) {
                // Add language in the first place
                burgerMenuItems.add(BurgerMenuItem(
                        name = "burger_menu_language",
                        screenName = "language",
                        type = DrawerMenuElement.LanguageDrawerItem,
                        drawableLeft = DrawerMenuIconType.LANGUAGE,
                        drawableRight = DrawerMenuIconType.WITH_SUB_ITEM,
                        useSeparator = true,
                        isHighLight = false,
                        isBookMark = false
                ))
            }
        }

        // Add all items in the middle
        list.forEach {
            // Categories keep their DTO order; each one is mapped by the single-category overload
            // below.
            burgerMenuItems.add(buildDrawerMenuItem(it))
        }
        // Extra items are inserted after the given position, or after the regular items by default
        listExtra.forEach {
            // itemPosition counts positions in the list as built so far, language entry included,
            // so itemPosition 0 lands at index 1. Without itemPosition the index is the number of
            // categories, plus one when the language entry exists; for the first such extra that
            // is the end of the list. add throws IndexOutOfBoundsException when itemPosition+1
            // exceeds the current size, so itemPosition must stay within the items already placed.
            burgerMenuItems.add(it.itemPosition?.plus(1) ?: (list.size + if (appName != AppName.PODCAST && nbLanguage > 1) 1 else 0), buildDrawerMenuItem(it))
        }

        // This insertion moves everything at that index and beyond down one slot, including extras
        // placed earlier. For example, language, C1, C2 becomes language, Read After, C1, C2. For
        // F24 it becomes language, C1, Read After, C2. The caller guarantees at least one
        // category, which covers index 1. With a single item, F24's goes at the end.
        if (appName != AppName.PODCAST) {
            // Add Read After in the second place or third for f24
            burgerMenuItems.add(if (appName == AppName.F24) minOf(2, burgerMenuItems.size) else 1,
                    BurgerMenuItem(
                            name = "burger_menu_read_after",
                            screenName = "bookmark",
                            type = DrawerMenuElement.BookMarkDrawerItem,
                            drawableLeft = DrawerMenuIconType.READ_AFTER,
                            drawableRight = DrawerMenuIconType.NONE,
                            useSeparator = appName == AppName.F24,
                            isHighLight = false,
                            isBookMark = true
                    )
            )
        }

        // Appended after Read After has been placed, so Settings follows every category and extra;
        // for PODCAST neither is added.
        if (appName != AppName.PODCAST) {
            // Add Settings at the end
            burgerMenuItems.add(BurgerMenuItem(
                    name = "burger_menu_settings",
                    deepLink = "parametres",
                    screenName = "settings",
                    type = DrawerMenuElement.SettingDrawerItem,
                    drawableLeft = DrawerMenuIconType.SETTING,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = true,
                    isHighLight = false,
                    isBookMark = true,
                    trackingCode = "lien_externe_parametres",
            ))
        }

        // Add an empty trailing item
        burgerMenuItems.add(BurgerMenuItem())
        // Worked result for categories C1, C2, two languages and no extras: other apps get
        // Language, Read After, C1, C2, Settings, empty; F24 gets Language, C1, Read After, C2,
        // Settings, empty; PODCAST gets C1, C2, empty. Without languages, F24's Read After lands
        // at index 2, after C2. The empty item is added for every app, so the list is never empty.
        return burgerMenuItems
    }

    /**
     * Chooses the drawer element by screenName first; only when no listed screenName matches,
     * including a null one, does type decide. Each nullable text field gets a default instead of
     * null, and code and trackingCode are always set through empty().
     */
    private fun buildDrawerMenuItem(item: CategoryDto): BurgerMenuItem {
        // view_grdp and view_privacy both map to PolicyDrawerItem. Only
        // view_external_info_migrants, view_external_observateurs and type link below get the
        // OTHER right icon, and only view_contact and view_tos set useSeparator.
        // view_external_info_migrants is the one branch that fills trackingCodeBatch from type
        // rather than trackingCodePush and sets no pageType.
        return when (item.screenName) {
            "view_external_info_migrants" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.InfoMigrant,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.OTHER,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.type ?: ""
            )
            "view_grdp" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.PolicyDrawerItem,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_about" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.AboutDrawerItem,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_video" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.VIDEO,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_journalists" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.JOURNALIST,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_contact" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.ContactDrawerItem,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = true,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_external_observateurs" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.ObserversDrawerItem,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.OTHER,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_tos" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.LEGAL_MENTION,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = true,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_privacy" -> BurgerMenuItem(
                    name = item.label ?: empty(),
                    code = empty(),
                    guid = item.guid ?: empty(),
                    deepLink = item.deeplink ?: empty(),
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.PolicyDrawerItem,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            "view_shows_all" -> BurgerMenuItem(
                    name = item.label ?: "",
                    code = empty(),
                    guid = item.guid ?: "",
                    deepLink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    type = DrawerMenuElement.PROGRAM_A_TO_Z,
                    drawableLeft = DrawerMenuIconType.NONE,
                    drawableRight = DrawerMenuIconType.NONE,
                    useSeparator = false,
                    isBookMark = false,
                    isHighLight = false,
                    trackingCode = empty(),
                    trackingCodeBatch = item.trackingCodePush ?: "",
                    pageType = item.type ?: ""
            )
            else -> {
                // Fallback on type: home_shows and link each get their own element, and pageType
                // copies the matched literal, since type cannot be null in those branches.
                when (item.type) {
                    "home_shows" -> BurgerMenuItem(
                        name = item.label ?: "",
                        code = empty(),
                        guid = item.guid ?: "",
                        deepLink = item.deeplink ?: "",
                        screenName = item.screenName ?: "",
                        type = DrawerMenuElement.HOME_SHOW,
                        drawableLeft = DrawerMenuIconType.NONE,
                        drawableRight = DrawerMenuIconType.NONE,
                        useSeparator = false,
                        isBookMark = false,
                        isHighLight = false,
                        trackingCode = empty(),
                        trackingCodeBatch = item.trackingCodePush ?: "",
                        pageType = item.type
                )
                    "link" -> BurgerMenuItem(
                            name = item.label ?: "",
                            code = empty(),
                            guid = item.guid ?: "",
                            deepLink = item.deeplink ?: "",
                            screenName = item.screenName ?: "",
                            type = DrawerMenuElement.WEB,
                            drawableLeft = DrawerMenuIconType.NONE,
                            drawableRight = DrawerMenuIconType.OTHER,
                            useSeparator = false,
                            isBookMark = false,
                            isHighLight = false,
                            trackingCode = empty(),
                            trackingCodeBatch = item.trackingCodePush ?: "",
                            pageType = item.type
                    )
                    else -> {
                        // Any other type, null included, becomes a SECTION, the only kind given a
                        // carousel. A null carrousel is passed on as an empty list, so
                        // getCarouselViewList always receives a list. For example, a category with
                        // no type and no carrousel gives a SECTION whose pageType is an empty
                        // string.
                        BurgerMenuItem(
                                name = item.label ?: "",
                                code = empty(),
                                guid = item.guid ?: "",
                                deepLink = item.deeplink ?: "",
                                screenName = item.screenName ?: "",
                                type = DrawerMenuElement.SECTION,
                                drawableLeft = DrawerMenuIconType.NONE,
                                drawableRight = DrawerMenuIconType.NONE,
                                useSeparator = false,
                                isBookMark = false,
                                isHighLight = false,
                                trackingCode = empty(),
                                trackingCodeBatch = item.trackingCodePush ?: "",
                                pageType = item.type ?: "",
                                carousel = SkeletonMenuMapper.getCarouselViewList(item.carrousel ?: emptyList())
                        )
                    }
                }
            }
        }
    }
}
