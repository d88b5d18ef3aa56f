/*
 * Holds, for one language, its code and label together with the DTOs for menus, hot tags, the
 * player menu, push alert categories, the GDPR notification category, breaking news and ad
 * insertion, so callers get that language's whole configuration in one value.
 */
package com.fenneren.data.skeleton.model

import com.fenneren.data.skeleton.model.app.TaxonomyIdentifierDto
import com.fenneren.data.skeleton.model.grpd.GrpdDto
import com.fenneren.data.skeleton.model.menu.AdInserterDto
import com.fenneren.data.skeleton.model.menu.BreakingNewDto
import com.fenneren.data.skeleton.model.menu.MenuCategoriesDto
import com.fenneren.data.skeleton.model.menu.MenuHotTagsDto
import com.fenneren.data.skeleton.model.menu.MenuPlayerDto
import com.fenneren.data.skeleton.model.push.AlertCategoryCodePushDto

/**
 * Only code, label and menuHomeCategories are non-null, so callers must null-check every other
 * section. Being a data class, two instances with equal fields are equal, and copy() can replace
 * one section while keeping the rest.
 */
data class LanguageDto(
    val code: String,
    val label: String,
    val taxonomyIdentifier: TaxonomyIdentifierDto?,
    val menuHomeCategories: MenuCategoriesDto,
    val menuHotTags: MenuHotTagsDto?,
    val menuBurgerCategories: MenuCategoriesDto?,
    val menuBurgerExtra: MenuCategoriesDto?,
    val menuPlayerCategories: MenuPlayerDto?,
    val alertCategoryCodePush: AlertCategoryCodePushDto?,
    val gdprNotificationCategory: GrpdDto?,
    val breakingNewsCategory: BreakingNewDto?,
    val adInserter: AdInserterDto?,
)
