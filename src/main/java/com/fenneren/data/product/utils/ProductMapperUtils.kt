/*
 * Maps a ProductDto from the data layer into pieces of the domain product models. These pieces are
 * flags that decide how an article opens and whether the bottom player shows, related items,
 * slideshow images, date strings, tag strings and arrays, URLs and team members. The object holds
 * no state: each method reads only its arguments, so calls can happen in any order. The three
 * wrapper builders fan out to private helpers. Dates are formatted either through the supplied
 * DeviceMapperUtils or through SimpleDateFormat instances created on each call. Missing fields
 * become empty strings or empty lists in most results rather than null.
 */
package com.fenneren.data.product.utils

import android.annotation.SuppressLint
import android.text.TextUtils
import com.fenneren.base.commun.AppName
import com.fenneren.base.extension.empty
import com.fenneren.base.extension.ensureStringEndsWithSlash
import com.fenneren.base.extension.substringBetweenLastOccurrences
import com.fenneren.base.util.DeviceMapperUtils
import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.multimedia.FSoundDto
import com.fenneren.data.product.model.multimedia.FVideoDto
import com.fenneren.data.product.model.product.AuthorDto
import com.fenneren.data.product.model.product.ProductDto
import com.fenneren.data.product.model.taxonomy.TagDto
import com.fenneren.data.product.model.taxonomy.TaxonomyDto
import com.fenneren.domain.models.products.RelatedView
import com.fenneren.domain.models.products.detail.SlideshowItem
import com.fenneren.domain.models.products.detail.Tag
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.TeamMembers
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The annotation silences the SimpleDateFormat lint check for the whole object, where formatters
 * are built inside each helper rather than shared.
 */
@SuppressLint("SimpleDateFormat")
object ProductMapperUtils {
    /**
     * An article with both audio and video opens in the detail view. For RFI, MCD and PODCAST, an
     * article that is only audio or only video does not; for example, a video-typed article
     * without sound under RFI gives false. Every other app, and any article with neither media,
     * gives true.
     */
    fun openableInDetailView(article: ProductDto, appName: AppName): Boolean {
        // Video here means a youtubeID, type "video" or, for F24 only, type "edition". Native
        // entries in videos are not considered, unlike in haveVideoInsideArticle.
        val isVideoArticle = getIsVideoArticle(article, appName)
        val isAudioArticle = isWithAudioArticle(article.sounds)

        return when {
            isAudioArticle && isVideoArticle -> true
            isAudioArticle && (appName == AppName.RFI || appName == AppName.MCD || appName == AppName.PODCAST) -> false
            isVideoArticle && (appName == AppName.RFI || appName == AppName.MCD || appName == AppName.PODCAST) -> false
            else -> true
        }
    }

    /**
     * F24 video and edition articles hide the bottom player; this check runs first, so it wins
     * over the media checks. Otherwise the player is hidden only when the article has video but no
     * playable sound. For example, a non-F24 article with a youtubeID and no sound gives false,
     * while one with neither media gives true.
     */
    fun getIsBottomPlayerVisible(article: ProductDto, appName: AppName): Boolean {
        // Uses haveVideoInsideArticle, which also counts native video entries, instead of
        // getIsVideoArticle.
        val hasVideoArticle = haveVideoInsideArticle(article, appName)
        val isAudioArticle = isWithAudioArticle(article.sounds)

        return when {
            appName == AppName.F24 && (article.type == "video" || article.type == "edition") -> false
            hasVideoArticle && isAudioArticle -> true
            hasVideoArticle && !isAudioArticle -> false
            !hasVideoArticle && isAudioArticle -> true
            !hasVideoArticle && !isAudioArticle -> true
            else -> false
        }
    }

    /**
     * Related items come from the article itself first. The program's items are used only when the
     * article's own list is null or empty, and the two lists are never merged.
     */
    fun getRelatedView(article: ProductDto): List<RelatedView> {
        return when {
            article.relatedItems.isNullOrEmpty().not() -> {
                // Si 'relatedItems' n'est pas nul ou vide
                article.relatedItems?.map { relatedDto ->
                    RelatedView(relatedDto.entreprise_id, relatedDto.nid, relatedDto.title, relatedDto.type)
                } ?: arrayListOf()
            }


            article.programs?.relatedItems.isNullOrEmpty().not() -> {
                article.programs?.relatedItems?.map { relatedDto ->
                    RelatedView(
                        relatedDto.entreprise_id,
                        relatedDto.nid,
                        relatedDto.title,
                        relatedDto.type,
                    )
                } ?: arrayListOf()
            }

            else -> {
                arrayListOf()
            }
        }
    }

    /**
     * Builds one slideshow item per image in list order. A missing credit or caption becomes an
     * empty string, and a null image list yields an empty list.
     */
    fun getDiaporama(imageList: List<FImageDto>?): List<SlideshowItem> {
        return imageList?.map { fImage ->
            SlideshowItem(
                credit = fImage.credit ?: String.empty(),
                caption = fImage.caption ?: String.empty(),
                url = getFormat(fImage)
            )
        } ?: arrayListOf()
    }

    /**
     * Picks the format coded "original" if present, otherwise the first format whatever its code.
     * Null or empty formats give an empty string.
     */
    private fun getFormat(fImage: FImageDto): String {
        return fImage.formats?.find { it.code == "original" }?.url
            ?: fImage.formats?.firstOrNull()?.url
            ?: ""
    }

    /**
     * Prefers the program title. When it is null or empty, falls back to the article title, then
     * to an empty string.
     */
    fun getProgramTitle(article: ProductDto): String {
       return if (article.programs?.title.isNullOrEmpty()) article.title ?: "" else article.programs?.title ?: ""

    }

    /**
     * The choice hinges on the program title, not the program nid. Without a program title the
     * article nid is returned and may be null; with one, the program nid or an empty string is
     * returned.
     */
    fun getProgramGuid(article: ProductDto): String? {
        return if (article.programs?.title.isNullOrEmpty()) article.nid else article.programs?.nid ?: ""
    }

    /**
     * Returns the surtitle when set, otherwise the program title, otherwise an empty string.
     */
    fun getSurtitle(article: ProductDto): String? {
        return if (article.surtitle.isNullOrEmpty()) article.programs?.title ?: "" else article.surtitle
    }

    /**
     * Only the first sound entry is checked. A null or empty list, or a first entry without a url,
     * gives false even if later entries have urls.
     */
    fun isWithAudioArticle(sounds: List<FSoundDto>?): Boolean {
        return sounds?.firstOrNull()?.url?.isNotEmpty() ?: false
    }

    /**
     * Every date field derives from created except changeDate. showUpdateDate compares the raw
     * strings, so it is true whenever created and changed differ, including when only one of them
     * is null.
     */
    fun buildDateWrapper(article: ProductDto, deviceMapperUtils: DeviceMapperUtils): Product.DateWrapper {
        return Product.DateWrapper(
            date = getCreationDate(article.created, deviceMapperUtils),
            changeDate = getChangeDate(article.changed, deviceMapperUtils),
            timeLineCellDate = getTimeLineCellCreationDate(article.created),
            carouselDate = getCarouselDate(article.created, deviceMapperUtils),
            pianoDate = getPianoDate(article.created, deviceMapperUtils),
            showUpdateDate = article.created != article.changed,
            tvRowDate = getTvRowDate(article.created, deviceMapperUtils)
        )
    }

    /**
     * Null or empty input short-circuits to an empty string, so the DeviceMapperUtils formatter
     * only receives non-empty text. The other delegating date helpers below use the same guard.
     */
    private fun getTvRowDate(created: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (created.isNullOrEmpty()) {
            String.empty()
        } else deviceMapperUtils.getTvRowDateFormat(created)
    }

    /**
     * Arguments are positional and follow TagWrapper's constructor order: super tags with the
     * first tid, theme tags, the yyyyMMdd creation date, super tags alone, the section array and
     * the author array. tagSection is the taxonomy vid for super tags, and appTagThema is the vid
     * for theme tags.
     */
    fun buildTagWrapper(productDto: ProductDto, tagSection: String, appTagThema: String): Product.TagWrapper {
        return Product.TagWrapper(
            getBatchSuperTag(productDto, tagSection),
            getBatchThemeTag(productDto, appTagThema),
            getAtInternetTimeFormat(productDto.created),
            getBatchTag(productDto, tagSection),
            getTagSectionForChartBeat(productDto, tagSection, appTagThema),
            getTagAuthorsForChartBeat(productDto)
        )
    }

    /**
     * For edition articles the array starts with "emissions" and the program title, followed by
     * the thematic tag names. Otherwise it is the super tag names followed by the thematic names.
     * For example, an edition whose program is titled X, with one thematic tag T, gives
     * [emissions, X, T].
     */
    private fun getTagSectionForChartBeat(product: ProductDto, superTagIdentifier: String, thematicIdentifier: String): Array<String> {
        val listTags: List<TagDto> = filterArticleTags(product, thematicIdentifier)
        return if (product.type == "edition") {
            val array = arrayOf("emissions", getProgramTitle(product))
            array + formatArrayTags(listTags)
        } else {
            val listSuperTags: List<TagDto> = filterArticleSuperTags(product, superTagIdentifier)

            formatArrayTags(listSuperTags) + formatArrayTags(listTags)
        }
    }

    /**
     * Authors are chosen by content type through getTagAuthorViewList. A null type is passed as
     * empty, which falls into the default branch that lists the article authors.
     */
    private fun getTagAuthorsForChartBeat(productDto: ProductDto): Array<String> {
        val authors = productDto.authors
        val userTags = productDto.taxonomy
        val typeContent = productDto.type

        return formatArrayAuthorTags(getTagAuthorViewList(authors, userTags, typeContent ?: String.empty()))
    }

    /**
     * Image slots follow one precedence: imageUrl wins, then headerImage, then the image computed
     * by ProductImageUtils. The program header slot skips imageUrl and checks only headerImage.
     * The first image slot respects canLoadHighResolution, while the second always passes false.
     * The arguments are positional, so their order must match UrlWrapper.
     */
    fun buildUrlWrapper(
        productDto: ProductDto,
        canLoadHighResolution: Boolean,
        headerImage: String = "",
        imageUrl: String = ""
    ): Product.UrlWrapper {
        return Product.UrlWrapper(
            getUrl(productDto),
            productDto.shortyUrl.orEmpty(),
            if (imageUrl.isEmpty()) if (headerImage.isEmpty()) ProductImageUtils.getItemImage(productDto, canLoadHighResolution) else headerImage else imageUrl,
            if (imageUrl.isEmpty()) if (headerImage.isEmpty()) ProductImageUtils.getItemImage(productDto, false) else headerImage else imageUrl,
            if (headerImage.isEmpty()) ProductImageUtils.getProgramHeaderUrl(productDto) else headerImage,
            getNativeVideoUrl(productDto),
            getNativeAudioUrl(productDto.sounds),
            if (imageUrl.isEmpty()) if (headerImage.isEmpty()) ProductImageUtils.getProgramImage(productDto.programs, canLoadHighResolution) else headerImage else imageUrl,
            productDto.programs?.url ?: "",
            if (imageUrl.isEmpty()) if (headerImage.isEmpty()) ProductImageUtils.getProgramImageUrlForChromeCast(productDto) else headerImage else imageUrl
        )
    }

    /**
     * Like the other sound helpers, this reads only the first sound entry. A null list, an empty
     * list or a null url gives an empty string.
     */
    fun getNativeAudioUrl(sound: List<FSoundDto>?): String {
        return sound?.firstOrNull()?.url ?: ""
    }

    fun getSoundNid(sound: List<FSoundDto>?): String {
        return sound?.firstOrNull()?.nid ?: ""
    }

    fun getSoundTitle(sound: List<FSoundDto>?): String {
        return sound?.firstOrNull()?.title ?: ""
    }

    /**
     * When video objects exist, only the first one's MP4 format is used; if it has no MP4, the
     * result is empty with no fallback to the article's own formats. Without video objects, the
     * article formats are searched for MP4-HD first, then MP4.
     */
    private fun getNativeVideoUrl(product: ProductDto): String {

        // Vidéo = video objet
        return if (!product.videos.isNullOrEmpty()) {
            product.videos?.firstOrNull()?.formats?.find { formatDto ->
                (formatDto.code == "MP4")
            }?.url ?: empty()
        } else {
            // MP4-HD en priorité, sinon MP4
            product.formats?.find { formatDto ->
                (formatDto.code == "MP4-HD")
            }?.url ?: product.formats?.find { formatDto ->
                (formatDto.code == "MP4")
            }?.url ?: ""
        }
    }

    /**
     * Expects created to be a millisecond epoch timestamp written as decimal text; null or empty
     * gives an empty string. The result uses the pattern yyyyMMdd in the default locale and time
     * zone.
     */
    private fun getAtInternetTimeFormat(created: String?): String {
        return if (created.isNullOrEmpty()) String.empty() else getAtInternetDate(created.toLong())
    }

    /**
     * Zero is treated as no date and yields an empty string rather than the epoch day. Formatting
     * exceptions also give an empty string.
     */
    private fun getAtInternetDate(timestamp: Long): String {
        if (timestamp == 0L) {
            return empty()
        }

        return try {
            SimpleDateFormat(
                "yyyyMMdd",
                Locale.getDefault()
            ).format(
                Date(timestamp)
            )
        } catch (e: Exception) {

            empty()
        }

    }

    /**
     * Returns the first tag's tid, which can be null. An empty or null list gives an empty string.
     */
    private fun formatFirstTagNid(listTags: List<TagDto>?): String? {
        return if (listTags.isNullOrEmpty()) empty() else listTags[0].tid
    }

    /**
     * Joins the super tag names and the first tag's tid with a pipe. For example, tags A and B
     * with tid 7 give "A,B|7", and no super tags give "|".
     */
    private fun getBatchSuperTag(product: ProductDto, superTagIdentifier: String): String {
        val listSuperTags: List<TagDto> = filterArticleSuperTags(product, superTagIdentifier)
        return formatListTags(listSuperTags) + "|" +
                formatFirstTagNid(listSuperTags)
    }

    /**
     * Uses the same super tags as getBatchSuperTag, without the pipe and tid suffix.
     */
    private fun getBatchTag(product: ProductDto, superTagIdentifier: String): String {
        return formatListTags(filterArticleSuperTags(product, superTagIdentifier))
    }

    private fun getBatchThemeTag(product: ProductDto, themaTagIdentifier: String): String {
        val listTags: List<TagDto> = filterArticleTags(product, themaTagIdentifier)
        return formatListTags(listTags)
    }

    /**
     * Joins tag names with commas and trims the trailing comma, so tags named A and B give "A,B".
     * Names are asserted non-null, so every tag passed here must have its name set.
     */
    private fun formatListTags(listTags: List<TagDto>?): String {
        return if (!listTags.isNullOrEmpty()) {
            var tags = empty()
            // Destructuring reads TagDto's second component as the name, so reordering TagDto's
            // properties would change what is read.
            for ((_, name) in listTags) {
                tags += name!! + ","
            }
            if (tags.isNotEmpty()) {
                if (tags[tags.length - 1] == ',') tags = tags.substring(0, tags.length - 1)
            }
            tags
        } else {
            empty()
        }
    }

    /**
     * Keeps the same names as formatListTags, but as separate array entries, with the same
     * non-null requirement on names.
     */
    private fun formatArrayTags(listTags: List<TagDto>?): Array<String> {
        return if (listTags.isNullOrEmpty()) {
            arrayOf()
        } else {
            var tags = arrayOf<String>()
            for ((_, name) in listTags) {
                tags += name!!
            }
            tags
        }
    }

    private fun formatArrayAuthorTags(listTags: List<Tag>?): Array<String> {
        return if (listTags.isNullOrEmpty()) {
            arrayOf()
        } else {
            listTags.map {
                it.name
            }.toTypedArray()
        }
    }

    /**
     * Maps each author to a team member with empty-string defaults. The photo is the first format
     * url of the biography image. A null list gives an empty list.
     */
    fun getTeamMembers(author: List<AuthorDto>?): List<TeamMembers> {
        return author?.map { authorDto ->
            TeamMembers(
                nid = authorDto.nid ?: String.empty(),
                name = authorDto.name ?: String.empty(),
                photoUrl = authorDto.biography?.images?.formats?.firstOrNull()?.url ?: "",
            )
        } ?: arrayListOf()
    }

    /**
     * Performs the same mapping as getTeamMembers on a non-null receiver. Because it is a member
     * extension, it needs ProductMapperUtils in scope, through with(ProductMapperUtils) or an
     * import from the object.
     */
    fun List<AuthorDto>.toEntity(): List<TeamMembers> {
        return this.map { authorDto ->
            TeamMembers(
                nid = authorDto.nid ?: String.empty(),
                name = authorDto.name ?: String.empty(),
                photoUrl = authorDto.biography?.images?.formats?.firstOrNull()?.url ?: "",
            )
        }
    }

    /**
     * "infogra" articles take their address from link.url; every other type uses the article url.
     * A missing value gives an empty string.
     */
    private fun getUrl(article: ProductDto): String {
        return when (article.type) {
            "infogra" -> {
                article.link?.url ?: empty()
            }
            else -> article.url ?: empty()
        }
    }

    /**
     * Only "infogra" and "lienext" articles can be external, and only when url or link.url is
     * non-empty. Any other type gives false regardless of its urls.
     */
    fun getIsExternalLink(article: ProductDto): Boolean {
        return when (article.type) {
            "infogra","lienext" -> {
                article.url.isNullOrEmpty().not() || article.link?.url.isNullOrEmpty().not()
            }
            else -> false
        }
    }

    /**
     * Only "depeche" articles get a source label.
     */
    fun getTimeLineSource(article: ProductDto): String {
        return if (article.type == "depeche") "AFP" else empty()
    }

    /**
     * The bookmark icon shows for any non-empty type except video, list and emission. A null or
     * empty type hides it.
     */
    fun getIsBookMarkPictoVisible(type: String?): Boolean {
        return type.isNullOrEmpty().not() && type != "video" && type != "list" && type != "emission"
    }

    /**
     * A video-type article with its own youtubeID uses that id. Otherwise the first video object's
     * ytId is used if any videos exist, else an empty string. A non-video article with a youtubeID
     * but no videos therefore gets an empty id.
     */
    fun getYoutubeId(article: ProductDto): String {
        return when {
            article.type == "video" && article.youtubeID.isNullOrEmpty().not() -> article.youtubeID ?: ""
            article.videos.isNullOrEmpty().not() -> article.videos?.first()?.ytId ?: ""
            else -> empty()
        }
    }

    /**
     * The program url takes precedence over the article url. The result is whatever
     * substringBetweenLastOccurrences extracts after ensureStringEndsWithSlash.
     */
    fun getEmissionSlug(article: ProductDto): String {
        val url = if (article.programs?.url.isNullOrEmpty().not()) article.programs?.url else article.url

        return url?.ensureStringEndsWithSlash()?.substringBetweenLastOccurrences("/").toString()
    }

    /**
     * Uses the same getDateCurrentTimeZone call as getCreationDate, so both dates share one
     * format.
     */
    private fun getChangeDate(timeMillis: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (timeMillis.isNullOrEmpty()) {
            String.empty()
        } else deviceMapperUtils.getDateCurrentTimeZone(timeMillis)
    }

    /**
     * For F24 the label depends on type: the cartouche for video and unlisted types, the program
     * title for edition, and the surtitle for infogra and lienext. Other apps use the program
     * title for edition, the surtitle when there is no slideshow, and the cartouche only when a
     * slideshow exists.
     */
    fun getCartouche(article: ProductDto, appName: AppName): String {
        return if (appName == AppName.F24) {
            when (article.type) {
                "video" -> article.cartouche ?: ""
                "edition" -> article.programs?.title ?: ""
                "infogra" -> article.surtitle ?: ""
                "lienext" -> article.surtitle ?: ""
                else -> article.cartouche ?: String.empty()
            }
        } else {
            // The trailing ?: "" applies only to article.cartouche, since the earlier branches
            // supply their own defaults.
            if (article.type == "edition") article.programs?.title ?: "" else if (article.slideshow.isNullOrEmpty()) article.surtitle ?: "" else article.cartouche
                ?: ""
        }
    }

    /**
     * TextUtils.isEmpty treats a null youtubeID as empty, so a null id alone never makes an
     * article count as video.
     */
    private fun getIsVideoArticle(productDto: ProductDto, appName: AppName): Boolean {
        return !TextUtils.isEmpty(productDto.youtubeID) ||
            productDto.type == "video" ||
            (productDto.type == "edition" && appName == AppName.F24)
    }

    /**
     * Unlike its sibling date helpers, this one is public; null or empty input gives an empty
     * string.
     */
    fun getCreationDate(timeMillis: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (timeMillis.isNullOrEmpty()) String.empty() else deviceMapperUtils.getDateCurrentTimeZone(timeMillis)
    }

    private fun getCarouselDate(timeMillis: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (timeMillis.isNullOrEmpty()) {
            String.empty()
        } else deviceMapperUtils.getDateCurrentTimeZoneWithTime(timeMillis)
    }

    private fun getPianoDate(timeMillis: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (timeMillis.isNullOrEmpty()) {
            String.empty()
        } else deviceMapperUtils.getCompleteDateWithZone(timeMillis)
    }


    /**
     * Formatting below always uses Locale.US and the device's default time zone.
     */
    @SuppressLint("ConstantLocale")
    private fun getTimeLineCellCreationDate(created: String?): String {

        if (created.isNullOrEmpty()) {
            return String.empty()
        }

        return getTimeLineDate(created.toLong())
    }

    /**
     * Zero is treated as missing. Articles from today show only HH:mm; any other day shows
     * dd/MM/yyyy - HH:mm. For example, a stamp at 09:30 today gives "09:30", and the same time on
     * another day gives its full date followed by " - 09:30".
     */
    private fun getTimeLineDate(timestamp: Long): String {
        if (timestamp == 0L) {
            return ""
        }

        return try {
            val USLocale = Locale.US
            val sdf = SimpleDateFormat("dd/MM/yyyy", USLocale)
            val currentDate = sdf.format(Date())
            val articleDate = sdf.format(Date(timestamp))
            // Equal formatted day strings are the same-day test. It runs against the clock at
            // mapping time, so mapping the same article on a later day changes the output.
            if (currentDate == articleDate) {
                val sdf2 = SimpleDateFormat("HH:mm", USLocale)
                sdf2.format(Date(timestamp))
            } else {
                val sdf2 = SimpleDateFormat("dd/MM/yyyy - HH:mm", USLocale)
                sdf2.format(Date(timestamp))
            }
        } catch (e: Exception) {

            empty()
        }
    }

    /**
     * DeviceMapperUtils converts HTML in the intro to text; null or empty intros skip that call.
     */
    fun getArticleIntro(intro: String?, deviceMapperUtils: DeviceMapperUtils): String {
        return if (intro.isNullOrEmpty()) {
            String.empty()
        } else deviceMapperUtils.fromHtmlToString(intro)
    }

    fun getCopyright(article: ProductDto): String {
        val credit = article.images?.credit ?: String.empty()
        val copyright = article.copyright ?: String.empty()

        return if (credit.trim().isEmpty() && copyright.isNotEmpty()) copyright else credit
    }

    fun getCaption(article: ProductDto): String {
        return article.images?.caption ?: String.empty()
    }

    /**
     * For F24, an article has video when its first entry has a format url or a ytId, or when
     * getIsVideoArticle holds, which also covers edition. For other apps, video means a first
     * entry with a ytId, a youtubeID, or type video; edition does not count.
     */
    fun haveVideoInsideArticle(article: ProductDto, appName: AppName): Boolean {
        return if (appName == AppName.F24) {
            haveNativeVideo(article.videos, appName) || getIsVideoArticle(
                article,
                appName
            )
        } else {
            haveNativeVideo(article.videos, appName) || !TextUtils.isEmpty(article.youtubeID) || article.type == "video"
        }
    }

    /**
     * Only the first video entry matters, and a null or empty list gives false. For F24, any
     * format with a non-empty url gives true before ytId is checked. Otherwise, and for every
     * other app, that entry needs a non-empty ytId.
     */
    private fun haveNativeVideo(videoList: List<FVideoDto>?, appName: AppName): Boolean {

        if (videoList == null) {
            return false
        }
        return if (appName == AppName.F24) {
            if (videoList.isNotEmpty() && videoList.first().formats?.find { formatDto -> formatDto.url.isNullOrEmpty().not() }?.url?.isNotEmpty() == true) {
                return true
            }
            ///TODO: mettre à jour ce block de code en cas de modification de l'objet videos
            if (videoList.isEmpty() || videoList.first().ytId.isNullOrEmpty()) {
                return false
            }

            true
        } else {
            if (videoList.isEmpty() || videoList.first().ytId.isNullOrEmpty()) {
                return false
            }

            true
        }
    }

    /**
     * Uses only the first taxonomy group whose vid matches exactly; later matching groups are
     * ignored. Tags are labelled "typeContent".
     */
    fun getTagTypeContent(tagProgramTypeIdentifier: String, taxonomy: List<TaxonomyDto>?): List<Tag> {
        val tags = taxonomy
            ?.filter {
                it.vid == tagProgramTypeIdentifier
            }
            ?.firstOrNull()
            ?.tags

        return if (tags.isNullOrEmpty()) arrayListOf() else tags.map { tagDto ->
            Tag(
                name = tagDto.name ?: String.empty(),
                nid = tagDto.tid ?: String.empty(),
                type = "typeContent"
            )
        }

    }

    /**
     * Same single-group lookup as getTagTypeContent, and super tags are also labelled
     * "typeContent".
     */
    fun getSuperTags(superTagIdentifier: String, taxonomy: List<TaxonomyDto>?): List<Tag> {
        val tags = taxonomy
            ?.filter {
                it.vid == superTagIdentifier
            }
            ?.firstOrNull()
            ?.tags

        return if (tags.isNullOrEmpty()) arrayListOf() else tags.map { tagDto ->
            Tag(
                name = tagDto.name ?: String.empty(),
                nid = tagDto.tid ?: String.empty(),
                type = "typeContent"
            )
        }
    }

    /**
     * Same lookup again; thematic tags are still labelled "typeContent" here, unlike
     * getTagThematicViewList.
     */
    fun getTagThematic(identifier: String, taxonomy: List<TaxonomyDto>?): List<Tag> {
        val tags = taxonomy
            ?.filter {
                it.vid == identifier
            }
            ?.firstOrNull()
            ?.tags

        return if (tags.isNullOrEmpty()) arrayListOf() else tags.map { tagDto ->
            Tag(
                name = tagDto.name ?: String.empty(),
                nid = tagDto.tid ?: String.empty(),
                type = "typeContent"
            )
        }
    }

    /**
     * Same lookup for the author vocabulary, also labelled "typeContent".
     */
    fun getTagAuthor(tagAuthorIdentifier: String, taxonomy: List<TaxonomyDto>?): List<Tag> {

        val tags = taxonomy
            ?.filter {
                it.vid == tagAuthorIdentifier
            }
            ?.firstOrNull()
            ?.tags

        return if (tags.isNullOrEmpty()) arrayListOf() else tags.map { tagDto ->
            Tag(
                name = tagDto.name ?: String.empty(),
                nid = tagDto.tid ?: String.empty(),
                type = "typeContent"
            )
        }
    }


    /**
     * taxonomy receives the AuthorDto list. For emission and biographie, every tag of the first
     * group is taken whatever its vid, labelled with the type. depeche yields a single AFP tag
     * with an empty nid. Any other type, including empty, lists the authors labelled "author".
     */
    fun getTagAuthorViewList(taxonomy: List<AuthorDto>?, authorTaxonomy: List<TaxonomyDto>?, type: String): List<Tag> {

        return when (type) {
            "emission", "biographie" -> {
                authorTaxonomy?.takeIf { it.isNotEmpty() }?.get(0)?.tags?.map { tagDto ->
                    Tag(
                        name = tagDto.name ?: String.empty(),
                        nid = tagDto.tid ?: String.empty(),
                        type = type
                    )
                } ?: emptyList()
            }

            "depeche" -> arrayListOf(
                Tag("AFP", "", type)
            )

            else -> taxonomy?.map { authorDto ->
                Tag(
                    name = authorDto.name ?: String.empty(),
                    nid = authorDto.nid ?: String.empty(),
                    type = "author"
                )
            } ?: emptyList()
        }
    }

    /**
     * Collects tags from every group whose vid equals tagType exactly (case-sensitive),
     * concatenated in list order. A null or empty tagType matches nothing.
     */
    private fun filterArticleTags(taxonomy: List<TaxonomyDto>, tagType: String?): List<TagDto> {

        val listTags: MutableList<TagDto> = ArrayList()
        taxonomy.forEach { listTagDto ->
            if (listTagDto.vid.isNullOrEmpty() || tagType.isNullOrEmpty() || listTagDto.vid != tagType) return@forEach

            if (listTagDto.tags.isNullOrEmpty()) return@forEach

            listTags.addAll(listTagDto.tags ?: emptyList())
        }

        return listTags
    }

    /**
     * This call resolves to the list overload, so matching here is case-sensitive, unlike the
     * ProductDto overload used for tracking tags.
     */
    fun getTagThematicViewList(taxonomy: List<TaxonomyDto>?, tagType: String?): List<Tag> {
        return if (taxonomy.isNullOrEmpty()) emptyList() else filterArticleTags(taxonomy, tagType).map { thematicDto ->
            Tag(
                name = thematicDto.name ?: String.empty(),
                nid = thematicDto.tid ?: String.empty(),
                type = "thematic"
            )
        }

    }


    /**
     * Super tags come only from the first taxonomy group. Its vid must equal tagType ignoring
     * case, and its first tag must have a tid; otherwise the result is empty. A super tag group
     * placed second therefore yields nothing.
     */
    private fun filterArticleSuperTags(article: ProductDto?, tagType: String?): List<TagDto> {
        val listSuperTags: MutableList<TagDto> = ArrayList()
        if (article == null) return listSuperTags
        if (tagType.isNullOrEmpty() || article.taxonomy.isNullOrEmpty()) return listSuperTags
        val firstSuperTagVid = article.taxonomy!![0].vid
        if (firstSuperTagVid.isNullOrEmpty() || !firstSuperTagVid.equals(tagType, ignoreCase = true)) {
            return listSuperTags
        }
        val listTags = article.taxonomy?.firstOrNull()?.tags
        if (listTags.isNullOrEmpty() || listTags[0].tid.isNullOrEmpty()) return listSuperTags

        listSuperTags.addAll(listTags)
        return listSuperTags
    }

    /**
     * Case-insensitive counterpart of the list overload: it gathers tags from all matching groups.
     * For example, vids "Theme" and "theme" both match tagType "theme".
     */
    private fun filterArticleTags(article: ProductDto?, tagType: String?): List<TagDto> {
        val listTags: MutableList<TagDto> = ArrayList()
        if (article == null || tagType.isNullOrEmpty() || article.taxonomy.isNullOrEmpty()) {
            return listTags
        }
        for (taxonomyDto in article.taxonomy!!) {
            if (taxonomyDto.vid.isNullOrEmpty() || !taxonomyDto.vid.equals(tagType, ignoreCase = true)) {
                continue
            }
            if (taxonomyDto.tags.isNullOrEmpty()) {
                continue
            }
            listTags.addAll(taxonomyDto.tags ?: emptyList())
        }
        return listTags
    }

    /**
     * lg defaults to fr. type, id and quality are appended only when non-empty, while log and
     * video_debug are always present. For example, a null lg with id abc and default flags ends
     * with "&lg=fr&id=abc&log=false&video_debug=false".
     */
    fun getYtUrlWithParams(
        lg: String?,
        type: String?,
        id: String?,
        quality: String?,
        log: Boolean = false,
        videoDebug: Boolean = false
    ): String {
        // The parameters sit after a # fragment, so the browser keeps them on the client instead
        // of sending them to the server.
        var ytUrl = "https://partners-api.example/youtube-apps/player/#brand=f24&context=tv" +
            if (lg.isNullOrEmpty()) "&lg=fr" else "&lg=$lg"

        if (type.isNullOrEmpty().not()) ytUrl += "&type=$type"

        if (id.isNullOrEmpty().not()) ytUrl += "&id=$id"

        if (quality.isNullOrEmpty().not()) ytUrl += "&quality=$quality"

        if (log) ytUrl += "&log=true"
        else ytUrl += "&log=false"

        if (videoDebug) ytUrl += "&video_debug=true"
        else ytUrl += "&video_debug=false"
        return ytUrl
    }
}
