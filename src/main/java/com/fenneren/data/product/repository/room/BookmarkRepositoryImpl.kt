/*
 * Implements BookmarkRepository on BookmarkDao. Products are saved as pretty-printed Gson JSON
 * under their guid. They are read back by converting DTOs to Bookmark entities, and BookmarkMapper
 * turns the entity list into Products for the observable list. Each call goes to one DAO method,
 * so the DAO's threading rules apply unchanged.
 */
package com.fenneren.data.product.repository.room

import com.fenneren.data.product.mapper.BookmarkMapper
import com.fenneren.data.product.mapper.toDto
import com.fenneren.data.product.mapper.toEntity
import com.fenneren.domain.models.products.Bookmark
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.repository.product.room.BookmarkRepository
import com.google.gson.GsonBuilder

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class BookmarkRepositoryImpl @Inject constructor(
    private val bookMarkDao: BookmarkDao,
    private val bookMarkMapper: BookmarkMapper
) : BookmarkRepository {

    override fun provideAllBookmark(): Flow<List<Product>> {

        // Each table change re-emits; the whole list is converted from DTO to entity, then mapped
        // to products.
        return bookMarkDao.all().map { bookmarkDtoList ->
            val bookmarkList = bookmarkDtoList.map { dto ->
                dto.toEntity()
            }
            bookMarkMapper.mapFromEntity(bookmarkList)
        }
    }

    override fun provideAllSync(): List<Bookmark> {
        return bookMarkDao.getAllSync().map {
            it.toEntity()
        }
    }

    override fun delete(uid: String) {
        bookMarkDao.deleteByUserId(uid)
    }

    override fun insert(product: Product): Long {
        // The guid becomes the uid that delete, getByUID and ifExist look up; returns the DAO's
        // insert result.
        return bookMarkDao.insertArticle(Bookmark(uid = product.guid, json = GsonBuilder().setPrettyPrinting().create().toJson(product)).toDto())
    }

    override fun deleteAll() {
        bookMarkDao.deleteAll()
    }

    override fun provideNbBookMark(): Int {
        return bookMarkDao.getNbBookMark()
    }

    override fun getByUID(uid: String): Flow<Bookmark?> {
        return bookMarkDao.findByUid(uid).map {
            it?.toEntity()
        }
    }

    override fun ifExist(uid: String): Flow<Boolean> {
        return bookMarkDao.isExist(uid)
    }

    override fun update(uid: String, product: Product) {

        // Only rewrites an existing row's payload; for an unknown uid nothing is stored.
        bookMarkDao.update(uid, json = GsonBuilder().setPrettyPrinting().create().toJson(product))
    }
}
