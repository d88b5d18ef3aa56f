package com.fenneren.domain.models.skeleton

/**
 * Keeps menuPlayer as given; order and non-emptiness are not enforced here.
 */
class PlayerSection(val menuPlayer: List<MenuPlayer>)
