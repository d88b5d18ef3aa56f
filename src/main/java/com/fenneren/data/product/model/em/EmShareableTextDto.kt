/*
 * Holds a shareable text and its author, both of which may be null.
 */
package com.fenneren.data.product.model.em

class EmShareableTextDto(val text: String?, val author: String?)
