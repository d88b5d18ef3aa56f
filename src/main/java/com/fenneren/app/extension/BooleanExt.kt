package com.fenneren.app.extension

/**
 * 1f for true, 0f for false (an alpha or a weight that shows or hides).
 */
fun Boolean.toFloat(): Float = if (this) 1f else 0f
