package com.fenneren.data.skeleton.mapper

import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.data.skeleton.model.menu.CategoryDto
import com.fenneren.data.skeleton.model.menu.MenuCategoriesDto
import com.fenneren.domain.models.skeleton.BurgerMenuItem
import com.fenneren.domain.models.skeleton.DrawerMenuElement
import com.fenneren.domain.models.skeleton.DrawerMenuIconType
import com.fenneren.domain.models.skeleton.MenuBurger

/**
 * Holds no state. Each call builds a new list from its arguments.
 */
object SkeletonDrawerMenuMapper {

    /**
     * Maps each pair in order to a plain entry: first becomes the title and second the section
     * title. The entry has no menu element, icons or divider.
     */
    fun getDrawerMenuLanguages(languages: List<Pair<String, String>>): List<BurgerMenuItem> {
        return languages.map {
            BurgerMenuItem(
                    title = it.first,
                    titleSection = it.second,
                    drawerMenuElement = DrawerMenuElement.NONE,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
            )
        }
    }

    /**
     * Returns null when the categories are null or their list is empty, so extras alone never
     * produce a menu. Null extras count as an empty list. The size of availableLanguages decides
     * whether a language entry is added, and the list itself is passed through unchanged.
     */
    fun getMenuBurgerViewItem(menuBurgerCategories: MenuCategoriesDto?, menuBurgerExtra: MenuCategoriesDto?, availableLanguages: List<BurgerMenuItem>, appName: AppName): MenuBurger? =
        menuBurgerCategories?.let {
            if (it.list.isNotEmpty()) MenuBurger(buildDrawerMenuItem(it.list, menuBurgerExtra?.list
                            ?: emptyList(), availableLanguages.size, appName), availableLanguages)
            else null
        }


    /**
     * Order matters because later steps insert by index into the list as it grows. The steps run
     * as: language entry, categories, extras, Read After, Settings, trailing item. For PODCAST
     * only the categories, the extras and the trailing item are produced.
     */
    private fun buildDrawerMenuItem(list: List<CategoryDto>, listExtra: List<CategoryDto>, nbLanguage: Int, appName: AppName): List<BurgerMenuItem> {
        val burgerMenuItems = mutableListOf<BurgerMenuItem>()
        if (appName != AppName.PODCAST) {
            // The language entry needs two or more languages. When present it takes index 0 and
            // categories start at 1. Without it they start at 0.
            if (nbLanguage > 1) {
                // Add language in the first place
                burgerMenuItems.add(BurgerMenuItem(
                        title = "burger_menu_language",
                        screenName = "language",
                        drawerMenuElement = DrawerMenuElement.LanguageDrawerItem,
                        iconLeft = DrawerMenuIconType.LANGUAGE,
                        iconRight = DrawerMenuIconType.WITH_SUB_ITEM,
                        hasDivider = true,
                        isExternalLink = false,
                        isDisplayInPodCast = false
                ))
            }
        }

        // Add all items in the middle
        list.forEach {
            burgerMenuItems.add(buildDrawerMenuItem(it))
        }
        // Extra items are inserted after the given position, or after the regular items by default
        listExtra.forEach {
            // The index counts positions in the list built so far, before Read After is inserted.
            // MutableList.add(index, e) throws IndexOutOfBoundsException if the index exceeds the
            // current size. Extras go in one at a time, so equal positions end up reversed. For
            // example, A and B both at 2 leave B at index 3 and A at index 4.
            burgerMenuItems.add((it.itemPosition ?: list.size) + 1, buildDrawerMenuItem(it))
        }

        // This insertion moves everything at that index and beyond down one slot, including extras
        // placed earlier. For example, language, C1, C2 becomes language, Read After, C1, C2. For
        // F24 it becomes language, C1, Read After, C2. The caller guarantees at least one
        // category, which covers index 1. Index 2 needs a second item already in the list.
        if (appName != AppName.PODCAST) {
            // Add Read After in the second place or third for f24
            burgerMenuItems.add(if (appName == AppName.F24) 2 else 1,
                    BurgerMenuItem(
                            title = "burger_menu_read_after",
                            screenName = "bookmark",
                            drawerMenuElement = DrawerMenuElement.BookMarkDrawerItem,
                            iconLeft = DrawerMenuIconType.READ_AFTER,
                            iconRight = DrawerMenuIconType.NONE,
                            hasDivider = appName == AppName.F24,
                            isExternalLink = false,
                            isDisplayInPodCast = true
                    )
            )
        }

        // Settings is appended after every indexed insertion, so it is always the last entry
        // before the empty trailing item.
        if (appName != AppName.PODCAST) {
            // Add Settings at the end
            burgerMenuItems.add(BurgerMenuItem(
                    title = "burger_menu_settings",
                    deeplink = "parametres",
                    screenName = "settings",
                    drawerMenuElement = DrawerMenuElement.SettingDrawerItem,
                    iconLeft = DrawerMenuIconType.SETTING,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = true,
                    isExternalLink = false,
                    isDisplayInPodCast = true,
                    trackingTitle = "lien_externe_parametres",
            ))
        }

        // Add an empty trailing item
        burgerMenuItems.add(BurgerMenuItem())
        // The result is never empty, because the default item is always last.
        return burgerMenuItems
    }

    /**
     * The screen name is checked first. The type decides only when the screen name matches none of
     * these values. Null text fields become empty strings. view_grdp and view_privacy both map to
     * PolicyDrawerItem.
     */
    private fun buildDrawerMenuItem(item: CategoryDto): BurgerMenuItem {
        return when (item.screenName) {
            "view_external_info_migrants" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.InfoMigrant,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.OTHER,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.type ?: ""
            )
            "view_grdp" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName,
                    drawerMenuElement = DrawerMenuElement.PolicyDrawerItem,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_about" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.AboutDrawerItem,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_video" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.VIDEO,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_journalists" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.JOURNALIST,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_contact" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.ContactDrawerItem,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = true,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_external_observateurs" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName,
                    drawerMenuElement = DrawerMenuElement.ObserversDrawerItem,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.OTHER,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_tos" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName ?: "",
                    drawerMenuElement = DrawerMenuElement.LEGAL_MENTION,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = true,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_privacy" -> BurgerMenuItem(
                    title = item.label ?: empty(),
                    titleSection = empty(),
                    guid = item.guid ?: empty(),
                    deeplink = item.deeplink ?: empty(),
                    screenName = item.screenName,
                    drawerMenuElement = DrawerMenuElement.PolicyDrawerItem,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            "view_shows_all" -> BurgerMenuItem(
                    title = item.label ?: "",
                    titleSection = empty(),
                    guid = item.guid ?: "",
                    deeplink = item.deeplink ?: "",
                    screenName = item.screenName,
                    drawerMenuElement = DrawerMenuElement.PROGRAM_A_TO_Z,
                    iconLeft = DrawerMenuIconType.NONE,
                    iconRight = DrawerMenuIconType.NONE,
                    hasDivider = false,
                    isDisplayInPodCast = false,
                    isExternalLink = false,
                    trackingTitle = empty(),
                    trackingCodePush = item.trackingCodePush ?: "",
                    type = item.type ?: ""
            )
            else -> {
                // A null screenName also ends up here. home_shows and link get their own elements.
                // Any other type, including null, becomes a SECTION.
                when (item.type) {
                    "home_shows" -> BurgerMenuItem(
                        title = item.label ?: "",
                        titleSection = empty(),
                        guid = item.guid ?: "",
                        deeplink = item.deeplink ?: "",
                        screenName = item.screenName ?: "",
                        drawerMenuElement = DrawerMenuElement.HOME_SHOW,
                        iconLeft = DrawerMenuIconType.NONE,
                        iconRight = DrawerMenuIconType.NONE,
                        hasDivider = false,
                        isDisplayInPodCast = false,
                        isExternalLink = false,
                        trackingTitle = empty(),
                        trackingCodePush = item.trackingCodePush ?: "",
                        type = item.type
                )
                    "link" -> BurgerMenuItem(
                            title = item.label ?: "",
                            titleSection = empty(),
                            guid = item.guid ?: "",
                            deeplink = item.deeplink ?: "",
                            screenName = item.screenName ?: "",
                            drawerMenuElement = DrawerMenuElement.WEB,
                            iconLeft = DrawerMenuIconType.NONE,
                            iconRight = DrawerMenuIconType.OTHER,
                            hasDivider = false,
                            isDisplayInPodCast = false,
                            isExternalLink = false,
                            trackingTitle = empty(),
                            trackingCodePush = item.trackingCodePush ?: "",
                            type = item.type
                    )
                    else -> {
                        // Only section entries carry carousel items. A null carousel becomes an
                        // empty list.
                        BurgerMenuItem(
                                title = item.label ?: "",
                                titleSection = empty(),
                                guid = item.guid ?: "",
                                deeplink = item.deeplink ?: "",
                                screenName = item.screenName ?: "",
                                drawerMenuElement = DrawerMenuElement.SECTION,
                                iconLeft = DrawerMenuIconType.NONE,
                                iconRight = DrawerMenuIconType.NONE,
                                hasDivider = false,
                                isDisplayInPodCast = false,
                                isExternalLink = false,
                                trackingTitle = empty(),
                                trackingCodePush = item.trackingCodePush ?: "",
                                type = item.type ?: "",
                                carrouselItems = SkeletonMenuMapper.getCarouselViewList(item.carrousel ?: emptyList())
                        )
                    }
                }
            }
        }
    }
}
