/*
 * Wraps the menu categories in a list that is itself non-null.
 */
package com.fenneren.data.skeleton.model.menu

data class MenuCategoriesDto(
    val list: List<CategoryDto>
)
