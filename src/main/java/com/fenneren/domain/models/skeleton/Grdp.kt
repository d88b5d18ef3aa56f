/*
 * Carries two button labels, a title, body text and url, all non-null.
 */
package com.fenneren.domain.models.skeleton

import java.io.Serializable

class Grdp(
    val buttonOk: String,
    val buttonCancel: String,
    val title: String,
    val text: String,
    val url: String,
) : Serializable
