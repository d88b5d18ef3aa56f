/*
 * Holds the language options as value–label pairs, plus the current selection.
 */
package com.fenneren.list.light.home.podcast

import java.util.ArrayList

import kotlin.Pair

class LanguageUiModel(
    val languages: List<Pair<String, String>> = ArrayList(),
    val selectedLanguage: String = ""
)
