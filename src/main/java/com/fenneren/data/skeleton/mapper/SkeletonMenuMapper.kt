/*
 * Converts the skeleton language payload into the home domain model. buildHomeWithDrawer is the
 * entry point: home categories become MenuHome entries, the drawer section is built by
 * SkeletonDrawerMenuMapper, and breaking news is mapped only when present. Each category passes
 * down a chain of private extensions: category to carousel, then carousel to product. Carousels
 * are filtered by type and guid before mapping, and missing numbers fall back to the limit and
 * position constants. The object holds no mutable state, and each call builds new lists.
 */
package com.fenneren.data.skeleton.mapper

import com.fenneren.base.Carousel
import com.fenneren.base.CarrouselProduct
import com.fenneren.base.TrackingItem
import com.fenneren.base.commun.AppName
import com.fenneren.data.skeleton.model.LanguageDto
import com.fenneren.data.skeleton.model.TrackingItemDto
import com.fenneren.data.skeleton.model.menu.BreakingNewItemDto
import com.fenneren.data.skeleton.model.menu.CarrouselDto
import com.fenneren.data.skeleton.model.menu.CarrouselProductDto
import com.fenneren.data.skeleton.model.menu.CategoryDto
import com.fenneren.domain.models.skeleton.BreakingNew
import com.fenneren.domain.models.skeleton.BurgerMenuItem
import com.fenneren.domain.models.skeleton.HomeSection
import com.fenneren.domain.models.skeleton.MenuHome

object SkeletonMenuMapper {

    /**
     * Used as the carousel limit when carrouselLimit is null.
     */
    private const val CAROUSEL_DEFAULT_LIMIT = 6

    /**
     * Shared fallback for both position and positionTab when either is null.
     */
    private const val CAROUSEL_DEFAULT_POSITION = 2

    fun buildHomeWithDrawer(
        languageDto: LanguageDto,
        drawerMenuLanguage: List<BurgerMenuItem>,
        appName: AppName
    ): HomeSection {
        val homeItem = languageDto.menuHomeCategories.list.toEntity()
        val drawerSection = SkeletonDrawerMenuMapper.getMenuBurgerViewItem(
            languageDto.menuBurgerCategories,
            languageDto.menuBurgerExtra,
            drawerMenuLanguage,
            appName
        )
        // Stays null, not an empty list, when either the category or its list is missing.
        val breakNews = languageDto.breakingNewsCategory?.list?.toEntity()
        return HomeSection(
            menuHomeList = homeItem,
            menuBurger = drawerSection,
            breakingNew = breakNews
        )
    }

    /**
     * Keeps input order and yields exactly one MenuHome per CategoryDto, so empty input gives an
     * empty list.
     */
    private fun List<CategoryDto>.toEntity(): List<MenuHome> {
        val list = mutableListOf<MenuHome>()
        this.forEach {
            val menuHome = it.toEntity()
            list.add(menuHome)
        }
        return list
    }

    internal fun List<BreakingNewItemDto>.toEntity(): List<BreakingNew> =
        mapTo(mutableListOf()) {
            it.toEntity()
        }

    private fun BreakingNewItemDto.toEntity(): BreakingNew =
        BreakingNew(
            guid = this.guid,
            label = this.label
        )

    /**
     * Null text becomes an empty string, and the page values are looked up by key in trackingCode
     * through toValue.
     */
    private fun CategoryDto.toEntity(): MenuHome =
        MenuHome(
            guid = guid.orEmpty(),
            label = label.orEmpty(),
            type = type.orEmpty(),
            deepLink = deeplink.orEmpty(),
            pageName = trackingCode.toValue("page_name"),
            pageChapter1 = trackingCode.toValue("page_chapter1"),
            pageUrl = trackingCode.toValue("url"),
            tagCode = "it.trackingCode.orEmpty()",
            trackingCodePush = trackingCodePush.orEmpty(),
            trackingCodeChap1 = "it.trackingCodeChap1.orEmpty()",
            trackingCodeChap2 = "it.trackingCodeChap2.orEmpty()",
            trackingCodeChap3 = "it.trackingCodeChap3.orEmpty()",
            trackingCodeX4 = "it.trackingCodeX4.orEmpty()",
            trackingCodeX6 = "it.trackingCodeX6.orEmpty()",
            headerTitre = headerTitre.orEmpty(),
            headerText = headerText.orEmpty(),
            headerImage = headerImage.orEmpty(),
            url = url.orEmpty(),
            carousel = getCarouselViewList(carrousel.orEmpty()),
        )

    fun getCarouselViewList(carrousel: List<CarrouselDto>): ArrayList<Carousel> {
        val carrouselList = arrayListOf<Carousel>()
        carrousel.forEach {
            // Keeps a carousel if its type is in the allowed-without-guid set, or if both guid and
            // type are non-empty. For example, "live_tv" with a null guid is kept. A type outside
            // the set is kept only with a guid. A null type is always dropped.
            if (isTypeAllowedWithoutGuid(it.type) || ((!it.carrouselGuid.isNullOrEmpty() && !it.type.isNullOrEmpty()))) {
                carrouselList.add(it.toEntity())
            }
        }
        return carrouselList
    }

    /**
     * With no limit or position data, the result gets limit 6, position 2 and positionTab 2, and
     * productList stays null when product is null.
     */
    private fun CarrouselDto.toEntity(): Carousel = Carousel(
        title = carrouselTitle.orEmpty(),
        trackingCodePush = trackingCodePush.orEmpty(),
        guid = carrouselGuid.orEmpty(),
        limit = carrouselLimit ?: CAROUSEL_DEFAULT_LIMIT,
        typeByApp = type.orEmpty(),
        position = carrouselPosition ?: CAROUSEL_DEFAULT_POSITION,
        positionTab = carrouselPositionTab ?: CAROUSEL_DEFAULT_POSITION,
        productList = product?.mapTo(mutableListOf()) {
            // Only "news-p" and "live_audio" carousels ask their products for the square image.
            it.toRelatedChannel(
                useSquareImage = (type == "news-p" || type == "live_audio")
            )
        },
        detailGuid = linkGuid,
        detailTitle = linkLabel,
    )

    private fun CarrouselProductDto.toRelatedChannel(useSquareImage: Boolean = false) = CarrouselProduct(
        title = title,
        label = label,
        guid = guid,
        intro = intro,
        audioUrl = audioUrl,
        youtubePlaylistId = youtubePlaylistId,
        youtubeId = youtubeId,
        videoUrl = videoUrl.orEmpty(),
        url = if (useSquareImage) {
            // Gives null when no image has code "square"; it does not fall back to the first
            // image.
            images?.firstOrNull { it.code == "square" }?.url
        } else {
            images?.firstOrNull()?.url
        },
        epg = apiEpg.orEmpty(),
        videoPreview = videoPreview.orEmpty(),
        type = type.orEmpty(),
        trackingCodePush = trackingCodePush,
        trackingItem = trackingCode?.mapTo(mutableListOf()) {
            // Each tracking pair is copied, and a null trackingCode becomes an empty mutable list.
            TrackingItem(
                key = it.key,
                value = it.value
            )
        } ?: mutableListOf()
    )

    /**
     * Function to check if the type is allowed without guid
     * @param type: String? : type of the item
     * @return Boolean : true if the type is allowed without guid
     */
    private fun isTypeAllowedWithoutGuid(type: String?): Boolean {
        // Null or empty gives false, and the matches are exact and case-sensitive.
        return !type.isNullOrEmpty() && (type == "live_tv"
                || type == "static_video"
                || type == "live_audio"
                || type == "static_audio"
                || type == "thema-p"
                || type == "news-p"
                || type == "time-p"
                || type == "thema-grid"
                || type == "favorite")
    }

    private fun List<TrackingItemDto>?.toValue(string: String): String {
        // The first entry whose key matches wins and later duplicates are ignored; a null list or
        // a missing key gives an empty string.
        return this?.firstOrNull { it.key == string }?.value.orEmpty()
    }
}
