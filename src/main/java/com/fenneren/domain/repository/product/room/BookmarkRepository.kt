package com.fenneren.domain.repository.product.room

import com.fenneren.domain.models.products.Bookmark
import com.fenneren.domain.models.products.list.Product
import kotlinx.coroutines.flow.Flow

/**
 * Bookmarks are keyed by uid: update, delete, ifExist and getByUID all take it. insert returns the
 * new row id as a Long. The non-Flow methods neither suspend nor return a Flow, so the caller
 * decides which thread runs them.
 */
interface BookmarkRepository {

    /**
     * Save data into the local data base
     * @param product 
     * @return Long - represent an id
     */
    fun insert(product: Product): Long

    /**
     * Get all data from local data base
     * @return Flow<List<Product>>
     */
    fun provideAllBookmark(): Flow<List<Product>>

    /**
     * Get list of data from local data base
     * @return List<Bookmark>
     */
    fun provideAllSync(): List<Bookmark>

    /**
     * Get the number of bookmarks previous save
     * @return Int
     */
    fun provideNbBookMark(): Int

    /**
     * Update data saved locally in database
     * @param uid
     * @param product
     */
    fun update(uid: String, product: Product)


    /**
     * Check if data exit on local environment data base
     * @param uid 
     * @return Flow<Boolean>
     */
    fun ifExist(uid: String): Flow<Boolean>

    /**
     * Get a data from local data base
     * @param uid 
     * @return Flow<Bookmark?>, null while no bookmark has this uid
     */
    fun getByUID(uid: String): Flow<Bookmark?>

    /**
     * Delete data saved locally in database
     * @param uid
     */
    fun delete(uid: String)

    /**
     * Delete all bookmark save locally
     */
    fun deleteAll()
}
