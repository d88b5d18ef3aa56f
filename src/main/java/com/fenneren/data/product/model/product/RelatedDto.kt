/*
 * Lists a related item's entreprise_id, nid, title and type, all nullable.
 */
package com.fenneren.data.product.model.product

data class RelatedDto(val entreprise_id: String?, val nid: String?, val title: String?, val type: String?)
