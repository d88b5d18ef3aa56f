/*
 * Use case that passes a Product to ProductRepository.saveTemporaryProgram and returns that call's
 * result synchronously.
 */
package com.fenneren.domain.usecase.interactors

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductRepository

import javax.inject.Inject

class SaveTempProgramUseCase @Inject constructor(
    private val productRepository: ProductRepository,
) {
    fun save(product: Product) = productRepository.saveTemporaryProgram(product)
}
