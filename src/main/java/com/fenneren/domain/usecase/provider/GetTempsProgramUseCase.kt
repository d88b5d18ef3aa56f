/*
 * Synchronous pass-through that returns the repository's temporary program, or null. It runs on
 * the caller's thread with no dispatcher switch.
 */
package com.fenneren.domain.usecase.provider

import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.product.ProductRepository
import javax.inject.Inject

class GetTempsProgramUseCase @Inject constructor(private val productRepository: ProductRepository) {
    fun execute(): Product? {
        return productRepository.getTemporaryProgram()
    }

}
