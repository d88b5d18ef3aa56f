/*
 * Fixed brand colours, neutral greys, borders, scrims and two red gradients shared by the themes
 * and screens.
 */
package com.fenneren.core.themes

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

val fmmRed = Color(0xFFE2001A)
val fmmDarkRed = Color(0xFF8E0B20)
val fmmLightRed = Color(0xFFFF4D5E)

val fmmWhiteColor = Color(0xFFFFFFFF)
val fmmBlackColor = Color(0xFF1B1B1B)
val highLight = Color(0xFFF2F2F2)
val lightGray = Color(0xFFBDBDBD)
val graySearch = Color(0xFFEFEFEF)

/** Outline of buttons and of the mini player in the light theme; darkBorder in the dark one. */
val border = Color(0xFFE0E0E0)
val darkBorder = Color(0xFF3A3A3A)
/**
 * Black at alpha 0x1F, so the cell border darkens whatever lies beneath it rather than being a
 * fixed grey.
 */
val borderCell = Color(0x1F000000)

val progressGray = Color(0xFFE0E0E0)
val progressBlack = Color(0xFF424242)

/** Scrims laid over pictures so that white text on them stays readable. */
val transparentDark = Color(0x99000000)
/**
 * Lighter than transparentDark, its alpha byte 0x66 being below 0x99.
 */
val inversedTransparentDark = Color(0x66000000)

/**
 * liveBrush runs left to right from fmmRed to fmmDarkRed; redBrush runs corner to corner from
 * fmmLightRed to fmmRed.
 */
val liveBrush = Brush.horizontalGradient(listOf(fmmRed, fmmDarkRed))
val redBrush = Brush.linearGradient(listOf(fmmLightRed, fmmRed))
