/*
 * Stores a Product as a Bookmark by serialising the whole object to JSON with Gson, keyed by its
 * guid. It rebuilds products by parsing each stored JSON string back into a Product.
 */
package com.fenneren.data.product.mapper

import com.fenneren.base.Mapper
import com.fenneren.domain.models.products.Bookmark
import com.fenneren.domain.models.products.list.Product
import com.google.gson.Gson
import com.google.gson.GsonBuilder

import java.util.ArrayList

import javax.inject.Inject

class BookmarkMapper @Inject constructor() : Mapper<Bookmark, Product> {
    override fun mapToEntity(type: Product): Bookmark {

        val guid = type.guid
        // Pretty printing only adds whitespace, which Gson ignores when mapFromEntity parses the
        // string.
        val json = GsonBuilder().setPrettyPrinting().create().toJson(type)

        return Bookmark(guid, json)
    }

    private inline fun <reified T> createArticleViewListFromJson(bookMarkList: List<Bookmark>): List<T> {
        val articleViewList: ArrayList<T> = arrayListOf()
        for (bookmark in bookMarkList) {
            val gson = Gson()
            val article = gson.fromJson(bookmark.json, T::class.java)
            articleViewList.add(article)
        }
        return articleViewList
    }

    override fun mapFromEntity(type: List<Bookmark>): List<Product> {
        val productList = arrayListOf<Product>()
        // The output keeps the input order. A malformed json string makes Gson throw, which aborts
        // the whole list.
        type.forEach {
            val product = Gson().fromJson(
                it.json,
                Product::class.java
            )
            productList.add(product)
        }
        return productList
    }
}
