/*
 * Turns product, horoscope and breaking-news DTOs from the network layer into domain models. Every
 * public entry point ends in the private ProductDto.toEntity, which builds one Product by
 * delegating most fields to ProductMapperUtils helpers. Tag identifiers come from the skeleton
 * cache, read through GetSkeletonCacheUseCase at each conversion. PowerController decides whether
 * high-resolution image URLs are chosen. Breaking-news activity is decided against the nid kept in
 * AppPreference.
 */
package com.fenneren.data.product.mapper

import com.fenneren.base.FmmInfo
import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.base.util.AppPreference
import com.fenneren.base.util.DeviceMapperUtils
import com.fenneren.base.util.PowerController
import com.fenneren.data.product.mapper.BreakingNewMapUtils.getBkDate
import com.fenneren.data.product.mapper.BreakingNewMapUtils.getBkItemImage
import com.fenneren.data.product.model.breakingnews.BreakingNewsResponseDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.data.product.model.product.ProductResponseDto
import com.fenneren.data.product.utils.ProductImageUtils.toImageUrl
import com.fenneren.data.product.utils.ProductMapperUtils.buildDateWrapper
import com.fenneren.data.product.utils.ProductMapperUtils.buildTagWrapper
import com.fenneren.data.product.utils.ProductMapperUtils.buildUrlWrapper
import com.fenneren.data.product.utils.ProductMapperUtils.getArticleIntro
import com.fenneren.data.product.utils.ProductMapperUtils.getCaption
import com.fenneren.data.product.utils.ProductMapperUtils.getCartouche
import com.fenneren.data.product.utils.ProductMapperUtils.getCopyright
import com.fenneren.data.product.utils.ProductMapperUtils.getCreationDate
import com.fenneren.data.product.utils.ProductMapperUtils.getDiaporama
import com.fenneren.data.product.utils.ProductMapperUtils.getEmissionSlug
import com.fenneren.data.product.utils.ProductMapperUtils.getIsBookMarkPictoVisible
import com.fenneren.data.product.utils.ProductMapperUtils.getIsBottomPlayerVisible
import com.fenneren.data.product.utils.ProductMapperUtils.getIsExternalLink
import com.fenneren.data.product.utils.ProductMapperUtils.getNativeAudioUrl
import com.fenneren.data.product.utils.ProductMapperUtils.getProgramGuid
import com.fenneren.data.product.utils.ProductMapperUtils.getProgramTitle
import com.fenneren.data.product.utils.ProductMapperUtils.getRelatedView
import com.fenneren.data.product.utils.ProductMapperUtils.getSoundNid
import com.fenneren.data.product.utils.ProductMapperUtils.getSoundTitle
import com.fenneren.data.product.utils.ProductMapperUtils.getSuperTags
import com.fenneren.data.product.utils.ProductMapperUtils.getSurtitle
import com.fenneren.data.product.utils.ProductMapperUtils.getTagAuthor
import com.fenneren.data.product.utils.ProductMapperUtils.getTagAuthorViewList
import com.fenneren.data.product.utils.ProductMapperUtils.getTagThematic
import com.fenneren.data.product.utils.ProductMapperUtils.getTagThematicViewList
import com.fenneren.data.product.utils.ProductMapperUtils.getTagTypeContent
import com.fenneren.data.product.utils.ProductMapperUtils.getTimeLineSource
import com.fenneren.data.product.utils.ProductMapperUtils.getYoutubeId
import com.fenneren.data.product.utils.ProductMapperUtils.haveVideoInsideArticle
import com.fenneren.data.product.utils.ProductMapperUtils.isWithAudioArticle
import com.fenneren.data.product.utils.ProductMapperUtils.openableInDetailView
import com.fenneren.data.product.utils.ProductMapperUtils.toEntity
import com.fenneren.domain.models.products.BreakingNewMap
import com.fenneren.domain.models.products.ProductResponse
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem
import com.fenneren.domain.usecase.provider.skeleton.GetSkeletonCacheUseCase
import com.google.gson.Gson
import javax.inject.Inject

/**
 * Injected mapper with no mutable state. Each conversion reads the current app name,
 * image-resolution permission and skeleton cache at call time, so results follow changes in those
 * sources.
 */
class ProductDtoMapper @Inject constructor(
    private val fmmInfo: FmmInfo,
    private val powerController: PowerController,
    private val appPref: AppPreference,
    private val deviceMapperUtils: DeviceMapperUtils,
    private val getSkeletonCacheUseCase: GetSkeletonCacheUseCase
) :
    FmmMapperWithParam<ProductResponseDto, ProductResponse> {
    /**
     * Plain mapping: header image and image URL keep the defaults of the private toEntity.
     */
    override fun map(from: ProductResponseDto): ProductResponse {
        return from.toEntity(deviceMapperUtils = deviceMapperUtils)
    }

    /**
     * A null imageUrl is turned into an empty string before being forwarded, so the private
     * toEntity always receives a non-null value.
     */
    fun mapWithType(from: ProductResponseDto,imageUrl: String? = "" ): ProductResponse {
        return from.toEntity( deviceMapperUtils = deviceMapperUtils,imageUrl = imageUrl ?: "")
    }

    /**
     * A null result or null list yields a ProductResponse with an empty product list. The skeleton
     * cache is invoked once per argument, four times per call; any null cache or field falls back
     * to an empty string. tagTheme is passed twice, both as the thematic preference and as the
     * thematic identifier.
     */
    private fun ProductResponseDto.toEntity(
        headerImage: String = empty(),
        deviceMapperUtils: DeviceMapperUtils,
        imageUrl: String = ""
    ): ProductResponse {
        return ProductResponse(
            result?.list.toEntity(
                fmmInfo.appInfo.appName,
                powerController.canFetchHighResolutionImages(),
                getSkeletonCacheUseCase.invoke()?.tagTheme ?: "",
                getSkeletonCacheUseCase.invoke()?.tagSection ?: "",
                headerImage,
                getSkeletonCacheUseCase.invoke()?.tagTheme ?: "",
                getSkeletonCacheUseCase.invoke()?.tagAuthor ?: "",
                getSkeletonCacheUseCase.invoke()?.tagProgramType ?: "",
                deviceMapperUtils,
                imageUrl
            )
        )
    }

    /**
     * No DTO conversion happens here: the already-mapped list in the param is wrapped as is, and a
     * null list becomes empty.
     */
    override fun mapWithParam(from: FmmMapperWithParam.Param): ProductResponse {
        return ProductResponse(productList = from.list ?: emptyList())
    }

    /**
     * Parses a single ProductDto from JSON with a fresh Gson instance; malformed JSON makes Gson
     * throw. High resolution is forced to true regardless of PowerController, and the tag
     * identifiers keep their empty defaults.
     */
    fun stringToProductEntity(from: String): Product {
        return Gson().fromJson(
            from,
            ProductDto::class.java
        ).toEntity(fmmInfo.appInfo.appName, true, deviceMapperUtils = deviceMapperUtils)
    }

    /**
     * Supplies the horoscope conversion with the app name, image-resolution permission and the
     * skeleton cache's theme and section tags.
     */
    fun mapToHoroscope(from: List<ProductDto>): List<Product> {
        return mapToHoroscope(
            from,
            fmmInfo.appInfo.appName,
            powerController.canFetchHighResolutionImages(),
            getSkeletonCacheUseCase.invoke()?.tagTheme ?: "",
            getSkeletonCacheUseCase.invoke()?.tagSection ?: "",
            deviceMapperUtils = deviceMapperUtils
        )
    }

    // The first entry is the article itself, followed by one entry per horoscope sign.
    private fun mapToHoroscope(
        article: List<ProductDto>,
        appName: AppName,
        canLoadHighResolution: Boolean,
        tagPref: String,
        tagSection: String,
        deviceMapperUtils: DeviceMapperUtils
    ): List<Product> {
        // first() throws on an empty list, so callers must pass at least one DTO. Header image and
        // the thematic, author and program-type identifiers are all passed as empty().
        val product = article.first().toEntity(
            appName,
            canLoadHighResolution,
            tagPref,
            tagSection,
            empty(),
            empty(),
            empty(),
            empty(),
            deviceMapperUtils = deviceMapperUtils
        )
        // Only the first multiMdsEls entry's horoscope is read. Each sign becomes a light Product
        // that reuses the article's guid and URL, and is always flagged isWithPlayer.
        val products = article.firstOrNull()?.multiMdsEls?.firstOrNull()?.horscope?.signs?.map {
            Product(
                guid = product.guid,
                title = it.name.orEmpty(),
                intro = it.description.orEmpty(),
                isWithPlayer = true,
                urlWrapper = Product.UrlWrapper(articleUrl = article.firstOrNull()?.url.orEmpty())
            )
        }?.toMutableList()
        // With no signs, or a missing path, the result holds only the article product.
        val productList = products ?: mutableListOf()
        // Inserting at index 0 puts the article before its signs. For example, 12 signs give 13
        // products, with the article at position 0 and the signs at positions 1 to 12.
        productList.add(0, product)
        return productList
    }


    /**
     * Applies the same shared parameters to every element, keeping input order. A null receiver
     * returns an empty ArrayList rather than null.
     */
    private fun List<ProductDto>?.toEntity(
        appName: AppName,
        canLoadHighResolution: Boolean,
        tagPref: String = "",
        tagSection: String = "",
        headerImage: String = "",
        tagThemaIdentifier: String = "",
        tagAuthorIdentifier: String = "",
        tagProgramTypeIdentifier: String = "",
        deviceMapperUtils: DeviceMapperUtils,
        imageUrl: String = ""
    ): List<Product> {
        return this?.map {
            it.toEntity(
                appName,
                canLoadHighResolution,
                tagPref,
                tagSection,
                headerImage,
                tagThemaIdentifier,
                tagAuthorIdentifier,
                tagProgramTypeIdentifier,
                deviceMapperUtils,
                imageUrl
            )
        } ?: ArrayList()
    }


    /**
     * Uses the injected AppPreference so the active flag can be compared with the stored
     * breaking-news value.
     */
    fun mapBreakingNews(breakingNewsResponseDto: BreakingNewsResponseDto): BreakingNewMap {
        return breakingNewsResponseDto.toEntity(appPref)
    }


    /**
     * Missing result or content fields become empty strings. Date and image extraction are
     * delegated to BreakingNewMapUtils.
     */
    private fun BreakingNewsResponseDto.toEntity(preference: AppPreference): BreakingNewMap =
        BreakingNewMap(
            guid = this.result?.content?.nid.orEmpty(),
            text = this.result?.content?.type.orEmpty(),
            date = getBkDate(this.result?.content?.created),
            label = this.result?.content?.title.orEmpty(),
            url = getBkItemImage(this.result?.content?.images),
            isActive = (this.result?.content?.title?.isNotEmpty() == true && this.result?.content?.nid != preference.breakingNews)
        )

    /**
     * Builds one domain Product field by field from the DTO. The identifier parameters select
     * which taxonomy entries feed each tag list, and imageUrl and headerImage are forwarded only
     * to buildUrlWrapper.
     */
    private fun ProductDto.toEntity(
        appName: AppName,
        canLoadHighResolution: Boolean,
        tagPref: String = "",
        tagSection: String = "",
        headerImage: String = "",
        tagThemaIdentifier: String = "",
        tagAuthorIdentifier: String = "",
        tagProgramTypeIdentifier: String = "",
        deviceMapperUtils: DeviceMapperUtils,
        imageUrl: String = ""
    ): Product {
        // Null scalar fields default to empty strings, and nbView defaults to 0. The cartouche is
        // uppercased after getCartouche. Audio title, sound id and sound duration all come from
        // the first sound only. For the program* tag lists, the program's taxonomy is used when
        // programs is present; otherwise the article's own taxonomy is reused, so both variants
        // then hold the same entries.
        return Product(
            guid = this.nid,
            programGuid = getProgramGuid(this).orEmpty(),
            title = this.title.orEmpty(),
            surtitle = getSurtitle(this).orEmpty(),
            type = this.type.orEmpty(),
            timeLineSource = getTimeLineSource(this),
            source = this.source.orEmpty(),
            intro = getArticleIntro(this.intro, deviceMapperUtils = deviceMapperUtils),
            programIntro = this.programs?.intro.orEmpty(),
            caption = getCaption(this),
            body = this.body.orEmpty(),
            copyright = getCopyright(this),
            cartouche = getCartouche(this, appName).uppercase(),
            youtubeId = getYoutubeId(this),
            audioTitle = this.sounds?.firstOrNull()?.title.orEmpty(),
            emissionName = getProgramTitle(this),
            emissionSlug = getEmissionSlug(this),
            readingTime = this.estimatedReadingTime.orEmpty(),
            soundId = this.sounds?.firstOrNull()?.nid.orEmpty(),
            soundReadingTime = this.sounds?.firstOrNull()?.duration.orEmpty(),
            readingType = this.readingType.orEmpty(),
            nbView = this.nbView ?: 0,
            haveAudio = isWithAudioArticle(this.sounds),
            isWebView = getIsExternalLink(this),
            isWithPlayer = haveVideoInsideArticle(this, appName),
            canBookmark = getIsBookMarkPictoVisible(this.type),
            isBottomPlayerVisible = getIsBottomPlayerVisible(this, appName = appName),
            isOpenableInDetailView = openableInDetailView(this, appName = appName),
            tagWrapper = buildTagWrapper(this, tagSection, appTagThema = tagPref),
            urlWrapper = buildUrlWrapper(
                this,
                canLoadHighResolution,
                headerImage = headerImage,
                imageUrl = imageUrl
            ),
            dateWrapper = buildDateWrapper(this, deviceMapperUtils = deviceMapperUtils),
            relatedItems = getRelatedView(this).toMutableList(),
            slideShow = getDiaporama(this.slideshow).toMutableList(),
            tag = getTagThematicViewList(
                this.taxonomy,
                tagType = tagPref
            ).toMutableList(),
            tagAuthorView = getTagAuthorViewList(
                taxonomy = this.authors,
                authorTaxonomy = this.taxonomy,
                this.type.orEmpty()
            ).toMutableList(),
            tagTypeContent = getTagTypeContent(
                tagProgramTypeIdentifier = tagProgramTypeIdentifier,
                taxonomy = this.taxonomy
            ).toMutableList(),
            programTagTypeContent = getTagTypeContent(
                tagProgramTypeIdentifier = tagProgramTypeIdentifier,
                taxonomy = if (this.programs != null) this.programs.taxonomy else this.taxonomy
            ).toMutableList(),
            superTags = getSuperTags(
                superTagIdentifier = tagSection,
                taxonomy = this.taxonomy
            ).toMutableList(),
            programSuperTags = getSuperTags(
                superTagIdentifier = tagSection,
                taxonomy = if (this.programs != null) this.programs.taxonomy else this.taxonomy
            ).toMutableList(),
            tagThematic = getTagThematic(
                identifier = tagThemaIdentifier,
                taxonomy = this.taxonomy
            ).toMutableList(),
            programTagThematic = getTagThematic(
                identifier = tagThemaIdentifier,
                taxonomy = if (this.programs != null) this.programs.taxonomy else this.taxonomy
            ).toMutableList(),
            programTagAuthor = getTagAuthor(
                tagAuthorIdentifier = tagAuthorIdentifier,
                taxonomy = if (this.programs != null) this.programs.taxonomy else this.taxonomy
            ).toMutableList(),
            teamMembers = this.teamMembers?.toEntity()?.toMutableList() ?: mutableListOf(),
            resolvedItem = this.resolvedItems?.mapTo(mutableListOf()) {
                // Inside this lambda, it is the resolved item while this is still the parent DTO.
                // The surtitle is therefore the parent article's title, not the item's own. Images
                // and program images follow the same high-resolution choice as the parent.
                ResolvedItem(
                    uid = it.nid,
                    date = getCreationDate(it.created, deviceMapperUtils),
                    title = it.title.orEmpty(),
                    surtitle = this.title.orEmpty(),
                    intro = it.intro.orEmpty(),
                    images = it.images.toImageUrl(canLoadHighResolution),
                    programImage = it.programs?.images.toImageUrl(
                        canLoadHighResolution
                    ),
                    url = it.url.orEmpty(),
                    sounds = getNativeAudioUrl(it.sounds),
                    soundNid = getSoundNid(it.sounds),
                    soundTitle = getSoundTitle(it.sounds),
                    emissionName = it.programs?.title.orEmpty(),
                    readingTime = it.sounds?.firstOrNull()?.duration.orEmpty()
                )
            } ?: mutableListOf()
        ).apply {
            // isFav is set after construction via apply, where this is the new Product.
            // this@toEntity is needed to reach the DTO's isFavDto.
            isFav = this@toEntity.isFavDto
        }
    }


}
