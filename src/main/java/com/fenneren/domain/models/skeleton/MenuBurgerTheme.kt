/*
 * Guid, label and type value; data class equality, but not Serializable.
 */
package com.fenneren.domain.models.skeleton

data class MenuBurgerTheme(
    val guid: String,
    val label: String,
    val type: String
)
