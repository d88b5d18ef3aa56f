/*
 * Holds one Product in memory, shared through a singleton-scoped instance; nothing is persisted.
 */
package com.fenneren.data.product.repository.product

import com.fenneren.domain.models.products.list.Product

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProductTempDataSource @Inject constructor() {

    /**
     * Null until setProduct runs; each call overwrites it.
     */
    private var product: Product? = null

    fun getProduct(): Product? {
        return product
    }

    fun setProduct(product: Product) {
        this.product = product
    }
}
