/*
 * Builds image URLs for products and programs. getItemImage and getProgramImage each take the
 * first usable image in a fixed priority order, and the toImageUrl extension joins its domain,
 * media path, a width segment chosen by isHigh and the filename. When no image fits, a fixed
 * square or wide placeholder URL is returned, and the object keeps no mutable state.
 */
package com.fenneren.data.product.utils

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.data.product.model.product.ProgramDto

object ProductImageUtils {

    /**
     * Inserted between mediaPath and filename; passing isHigh as true selects highResolution
     * instead.
     */
    private val lowResolution = "/w:345/"
    private val highResolution = "/w:720/"

    /**
     * toImageUrl and getProgramImage fall back to the square placeholder, while getItemImage and
     * generateImageUrl fall back to the wide one.
     */
    private val defaultSquareImageUrl = "https://static.broadcaster.example/apps/pure/fr-journal-monde.400.png"
    private val defaultWideImageUrl = "https://static.broadcaster.example/apps/pure/place-holder-16-9.jpg"


    /**
     * True only for an article of type ARTICLE_TYPE_SHOWS whose squareImage has a non-empty
     * filename; a null article fails the type check.
     */
    private fun loadEmissionSquareImage(
        article: ProductDto?
    ): Boolean {
        return when {
            article?.type != Constants.ARTICLE_TYPE_SHOWS || article.squareImage == null -> false
            article.squareImage?.filename.isNullOrEmpty() -> false
            else -> true
        }
    }

    private fun loadEmissionSquareItunesImage(
        article: ProductDto?
    ): Boolean {
        return when {
            article?.type != Constants.ARTICLE_TYPE_SHOWS || article.ituneImage == null -> false
            article.ituneImage?.filename.isNullOrEmpty() -> false
            else -> true
        }
    }

    /**
     * Checks only that mainImage is non-null, so toImageUrl can still return the square
     * placeholder when its parts are missing.
     */
    private fun loadEditionMainImage(
        article: ProductDto?
    ): Boolean {
        return when {
            article?.mainImage == null -> false
            else -> true
        }
    }

    private fun loadEditionImage(
        article: ProductDto?
    ): Boolean {
        return when {
            article?.images == null -> false
            else -> true
        }
    }

    /**
     * Order is squareImage, then ituneImage (both for shows only), then mainImage, then images,
     * else the wide placeholder.
     */
    fun getItemImage(
        article: ProductDto?,
        isHigh: Boolean = true
    ): String {

        return if (loadEmissionSquareImage(article)) {
            article?.squareImage.toImageUrl(isHigh)
        } else if (loadEmissionSquareItunesImage(article)) {
            article?.ituneImage.toImageUrl(isHigh)
        } else if (loadEditionMainImage(article)) {
            article?.mainImage.toImageUrl(isHigh)
        } else if (loadEditionImage(article)) {
            article?.images.toImageUrl(isHigh)
        } else {
            return defaultWideImageUrl
        }
    }

    fun getProgramImage(
        programs: ProgramDto?,
        isHigh: Boolean
    ): String {



        // Same order as getItemImage without mainImage and with no type check; an empty filename
        // moves on to the next source, ending at the square placeholder.
        return when {
            programs?.squareImage?.filename.isNullOrEmpty() -> {
                when {
                    programs?.ituneImage?.filename.isNullOrEmpty() -> when {
                        programs?.images == null -> {
                            defaultSquareImageUrl
                        }
                        else -> programs.images.toImageUrl(
                            isHigh
                        )
                    }
                    else -> programs?.ituneImage.toImageUrl(
                        isHigh
                    )
                }
            }
            else -> programs?.squareImage.toImageUrl(
                isHigh
            )
        }
    }

    /**
     * Checks only that image is non-null, unlike toImageUrl, and defaults to low resolution.
     */
    fun generateImageUrl(image: FImageDto?, isHigh: Boolean = false): String {
        return if (image != null) {
            image.publicMediaDomain + image.mediaPath + (if (isHigh) highResolution else lowResolution) + image.filename
        } else {
            defaultWideImageUrl
        }
    }

    /**
     * Example: domain "d", path "/p", filename "a.jpg" and isHigh false give "d/p/w:345/a.jpg".
     */
    fun FImageDto?.toImageUrl(
        isHigh: Boolean = false
    ): String {
        return when {
            this?.publicMediaDomain == null || this?.mediaPath == null || this?.filename == null -> defaultSquareImageUrl
            else -> this?.publicMediaDomain + this?.mediaPath + (if (isHigh) highResolution else lowResolution) + this?.filename
        }

    }

    /**
     * Low-resolution URL of the program's images, or the square placeholder when programs or
     * images is null.
     */
    fun getProgramImageUrlForChromeCast(article: ProductDto): String {
        return article.programs?.images.toImageUrl(false)
    }

    fun getProgramHeaderUrl(article: ProductDto): String {
        return article.programs?.header_images.toImageUrl(false)
    }

}
