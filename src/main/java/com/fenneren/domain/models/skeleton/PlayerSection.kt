/*
 * Serializable wrapper for the menu players that Skeleton's playerSection carries.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

class PlayerSection(val menuPlayer: List<MenuPlayer>) : Serializable
