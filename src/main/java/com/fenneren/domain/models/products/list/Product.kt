/*
 * Product holds one content item: text fields, flags, view count, three nested wrappers for tags,
 * URLs and dates, and many lists of tags and related objects, plus mutable screen and playback
 * state kept in the class body. It travels between Android components through a Parcel:
 * writeToParcel writes the constructor properties in a fixed order, and the private Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Each wrapper writes
 * and reads its own fields inline within that stream. Any property added or moved must change both
 * sides at the same position, or every later read gets the wrong value.
 */
package com.fenneren.domain.models.products.list

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import com.fenneren.base.extension.empty
import com.fenneren.domain.models.products.RelatedView
import com.fenneren.domain.models.products.detail.SlideshowItem
import com.fenneren.domain.models.products.detail.Tag
import com.fenneren.domain.models.products.em.MultimediaElement
import kotlinx.parcelize.IgnoredOnParcel

/**
 * Only the constructor properties take part in equals, hashCode, copy and the Parcel stream, so
 * two Products that differ only in body state such as isFav or progress compare equal.
 */
data class Product(
  val guid: String = empty(),
  val programGuid: String = empty(),
  val title: String = empty(),
  val trackingCodePush: String = empty(),
  val surtitle: String = empty(),
  val type: String = empty(),
  val timeLineSource: String = empty(),
  val source: String = empty(),
  val intro: String = empty(),
  val programIntro: String = empty(),
  val caption: String = empty(),
  val label: String = empty(),
  val copyright: String = empty(),
  val body: String = empty(),
  val cartouche: String = empty(),
  val youtubeId: String = empty(),
  val audioTitle: String = empty(),
  val emissionName: String = empty(),
  val emissionSlug: String = empty(),
  val readingTime: String = empty(),
  val soundId: String = empty(),
  val soundReadingTime: String = empty(),
  val readingType: String = empty(),
  val batchOptIn: String = empty(),
  val nbView: Int = 0,
  val haveAudio: Boolean = false,
  val isWebView: Boolean = false,
  val isWithPlayer: Boolean = false,
  val canBookmark: Boolean = false,
  val isBottomPlayerVisible: Boolean = true,
  val isOpenableInDetailView: Boolean = true,
  val tagWrapper: TagWrapper = TagWrapper(),
  val urlWrapper: UrlWrapper = UrlWrapper(),
  val dateWrapper: DateWrapper = DateWrapper(),
  var trackingItem: MutableList<TrackingItemV2>? = ArrayList(),
  val relatedItems: MutableList<RelatedView> = ArrayList(),
  val slideShow: MutableList<SlideshowItem> = ArrayList(),
  val tag: MutableList<Tag> = ArrayList(),
  val tagAuthorView: MutableList<Tag> = ArrayList(),
  val tagTypeContent: MutableList<Tag> = ArrayList(),
  val programTagTypeContent: MutableList<Tag> = ArrayList(),
  val superTags: MutableList<Tag> = ArrayList(),
  val programSuperTags: MutableList<Tag> = ArrayList(),
  val tagThematic: MutableList<Tag> = ArrayList(),
  val programTagThematic: MutableList<Tag> = ArrayList(),
  val programTagAuthor: MutableList<Tag> = ArrayList(),
  val teamMembers: MutableList<TeamMembers> = ArrayList(),
  val resolvedItem: MutableList<ResolvedItem> = ArrayList()
) : Parcelable {
  // This and the other body properties below are never written to the Parcel, so a Product rebuilt
  // from one has isFav false, PAUSED, zero progress and position, and the other defaults.
  var isFav: Boolean = false
  // Starts as PAUSED for every new or unparcelled instance.
  var playState: PlayState = PlayState.PAUSED
  var progress: Float = 0f
  var lastPlayPosition: Long = 0L
  var liveScreenView = false
  // Deeplink
  var deeplink: String = empty()
  // Null by default and left out of the Parcel, so a rebuilt Product always has null here.
  var multimediaElementJson: MutableList<MultimediaElement>? = null
  // Needs at least five characters: a caption of "Photo" (5) shows, "Foto" (4) does not.
  val isImageInfoTxtVisible get() = !TextUtils.isEmpty(caption) &&  caption.length > 4
  val isTitleVisible get() = !TextUtils.isEmpty(title)
  val isCopyrightVisible get() = !TextUtils.isEmpty(copyright)
  val isIntroVisible get() = !TextUtils.isEmpty(intro)
  // Only the date field of dateWrapper is checked, not changeDate or the other date strings.
  val isDateVisible get() = !TextUtils.isEmpty(dateWrapper.date)
  val isAuthorLayoutVisible get() = tagAuthorView.isNotEmpty()
  val isThemaLayoutVisible get() = tag.isNotEmpty()
  val isCartoucheVisible get() = !TextUtils.isEmpty(cartouche)
  // Bookmarking needs canBookmark set, and any item whose type is exactly "video" is hidden even
  // when canBookmark is true.
  val isBookmarkVisible get() = (type != "video" && canBookmark)
  val isTimeLineSourceVisible get() = !TextUtils.isEmpty(timeLineSource)

  // Playback
  var downloadStatus: Int = 0
  // Like the other playback fields, this resets to its default after a Parcel round trip.
  var isLive: Boolean = false
  // Play section
  var isPlayList: Boolean = false
  // Zero by default and not written to the Parcel.
  var playListIndex: Int = 0
  var isFromArticleList: Boolean = false

  // Returns the last path segment of articleUrl, trimmed.
  fun formatArticleTitle(): String {
    // lastIndexOf gives -1 when there is no slash, so the substring then starts at 0 and the whole
    // URL is returned.
    val sPosition: Int = urlWrapper.articleUrl.lastIndexOf("/")
    return urlWrapper.articleUrl.substring(sPosition + 1).trim()
  }

  // Reads the fields in the order written by writeToParcel
  private constructor(parcel: Parcel) : this(
    guid = parcel.readString()!!,
    programGuid = parcel.readString()!!,
    title = parcel.readString()!!,
    trackingCodePush = parcel.readString()!!,
    surtitle = parcel.readString()!!,
    type = parcel.readString()!!,
    timeLineSource = parcel.readString()!!,
    source = parcel.readString()!!,
    intro = parcel.readString()!!,
    programIntro = parcel.readString()!!,
    caption = parcel.readString()!!,
    label = parcel.readString()!!,
    copyright = parcel.readString()!!,
    body = parcel.readString()!!,
    cartouche = parcel.readString()!!,
    youtubeId = parcel.readString()!!,
    audioTitle = parcel.readString()!!,
    emissionName = parcel.readString()!!,
    emissionSlug = parcel.readString()!!,
    readingTime = parcel.readString()!!,
    soundId = parcel.readString()!!,
    soundReadingTime = parcel.readString()!!,
    readingType = parcel.readString()!!,
    batchOptIn = parcel.readString()!!,
    nbView = parcel.readInt(),
    haveAudio = parcel.readInt() != 0,
    isWebView = parcel.readInt() != 0,
    isWithPlayer = parcel.readInt() != 0,
    canBookmark = parcel.readInt() != 0,
    isBottomPlayerVisible = parcel.readInt() != 0,
    isOpenableInDetailView = parcel.readInt() != 0,
    tagWrapper = TagWrapper.CREATOR.createFromParcel(parcel),
    urlWrapper = UrlWrapper.CREATOR.createFromParcel(parcel),
    dateWrapper = DateWrapper.CREATOR.createFromParcel(parcel),
    trackingItem = if (parcel.readInt() != 0) ArrayList<TrackingItemV2>().apply {
      // The range is built once, so the count is read a single time before the items; the presence
      // flag just read decides whether this list exists at all.
      for (i in 0 until parcel.readInt()) {
        add(TrackingItemV2.CREATOR.createFromParcel(parcel))
      }
    } else null,
    relatedItems = ArrayList<RelatedView>().apply {
      // Each list without a null marker starts with its size, and the loop then reads exactly that
      // many items.
      for (i in 0 until parcel.readInt()) {
        add(RelatedView.CREATOR.createFromParcel(parcel))
      }
    },
    slideShow = ArrayList<SlideshowItem>().apply {
      for (i in 0 until parcel.readInt()) {
        add(SlideshowItem.CREATOR.createFromParcel(parcel))
      }
    },
    tag = ArrayList<Tag>().apply {
      // The same Tag reader serves all tag lists below, so which Tag ends up in which property
      // depends only on position in the stream.
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    tagAuthorView = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    tagTypeContent = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    programTagTypeContent = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    superTags = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    programSuperTags = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    tagThematic = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    programTagThematic = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    programTagAuthor = ArrayList<Tag>().apply {
      for (i in 0 until parcel.readInt()) {
        add(Tag.CREATOR.createFromParcel(parcel))
      }
    },
    teamMembers = ArrayList<TeamMembers>().apply {
      // teamMembers and resolvedItem are the last two blocks, matching the end of writeToParcel.
      for (i in 0 until parcel.readInt()) {
        add(TeamMembers.CREATOR.createFromParcel(parcel))
      }
    },
    resolvedItem = ArrayList<ResolvedItem>().apply {
      for (i in 0 until parcel.readInt()) {
        add(ResolvedItem.CREATOR.createFromParcel(parcel))
      }
    }
  )

  // Writes strings first, then the view count, then six booleans as 1 or 0, then the three
  // wrappers, then the lists, each list being its size followed by its items.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      writeString(guid)
      writeString(programGuid)
      writeString(title)
      writeString(trackingCodePush)
      writeString(surtitle)
      writeString(type)
      writeString(timeLineSource)
      writeString(source)
      writeString(intro)
      writeString(programIntro)
      writeString(caption)
      writeString(label)
      writeString(copyright)
      writeString(body)
      writeString(cartouche)
      writeString(youtubeId)
      writeString(audioTitle)
      writeString(emissionName)
      writeString(emissionSlug)
      writeString(readingTime)
      writeString(soundId)
      writeString(soundReadingTime)
      writeString(readingType)
      writeString(batchOptIn)
      writeInt(nbView)
      // Booleans are stored as ints because the reader treats any non-zero value as true.
      writeInt(if (haveAudio) 1 else 0)
      writeInt(if (isWebView) 1 else 0)
      writeInt(if (isWithPlayer) 1 else 0)
      writeInt(if (canBookmark) 1 else 0)
      writeInt(if (isBottomPlayerVisible) 1 else 0)
      writeInt(if (isOpenableInDetailView) 1 else 0)
      // The wrappers are written with no null marker, and CREATOR.createFromParcel reads back
      // exactly what their writeToParcel produces. TagWrapper's @IgnoredOnParcel
      // tracking codes are dropped here.
      tagWrapper.writeToParcel(parcel, flags)
      urlWrapper.writeToParcel(parcel, flags)
      dateWrapper.writeToParcel(parcel, flags)
      // trackingItem is the only nullable list, so it gets a marker: 1 followed by size and items,
      // or 0 alone when it is null.
      trackingItem?.let {
        writeInt(1)
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      } ?: writeInt(0)
      // The other lists are non-null, so only a size is written; an empty list writes 0 and the
      // reader adds nothing.
      relatedItems.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      slideShow.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      tag.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      tagAuthorView.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      tagTypeContent.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      programTagTypeContent.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      superTags.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      programSuperTags.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      tagThematic.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      programTagThematic.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      programTagAuthor.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      teamMembers.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
      resolvedItem.let {
        writeInt(it.size)
        it.forEach { it.writeToParcel(parcel, flags) }
      }
    }
  }

  // No file descriptors are written, so the content flags are 0.
  override fun describeContents(): Int {
    return 0
  }

  // TagWrapper carries tag strings and two string arrays; only the constructor properties go into
  // the Parcel.
  data class TagWrapper(
    val superTagBatch: String = empty(),
    val themaTagBatch: String = empty(),
    val dateTimeFormatBatch: String = empty(),
    val tagBatch: String = empty(),
    val tagSectionChartBeat: Array<String> = emptyArray(),
    val tagAuthorsChartBeat: Array<String> = emptyArray()
  ) : Parcelable {
    /**
     * This and the next two tracking codes live in the class body and are not written by
     * writeToParcel, so they come back empty after unparcelling.
     */
    @IgnoredOnParcel
    var trackingCode: String = empty()
    @IgnoredOnParcel
    var trackingCodeChap1: String = empty()
    @IgnoredOnParcel
    var trackingCodeBatch: String = empty()

    override fun describeContents(): Int = 0

    /**
     * Strings come first, then the two arrays, matching createFromParcel's order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(superTagBatch)
      parcel.writeString(themaTagBatch)
      parcel.writeString(dateTimeFormatBatch)
      parcel.writeString(tagBatch)
      // writeStringArray stores the length and elements, so createStringArray rebuilds an array of
      // the same size.
      parcel.writeStringArray(tagSectionChartBeat)
      parcel.writeStringArray(tagAuthorsChartBeat)
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android looks
     * up to rebuild this type.
     */
    companion object CREATOR : Parcelable.Creator<TagWrapper> {
      /**
       * Arguments are positional, so their order must match the write order in writeToParcel.
       */
      override fun createFromParcel(parcel: Parcel) = TagWrapper(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArray()!!,
        parcel.createStringArray()!!
      )

      override fun newArray(size: Int): Array<TagWrapper?> = arrayOfNulls(size)
    }
  }

  // UrlWrapper holds the URLs for the item; soundUrl is the only var and can be replaced after
  // construction, and the new value is what gets parcelled.
  data class UrlWrapper(
    val articleUrl: String = empty(),
    val shortyUrl: String = empty(),
    val highPosterUrl: String = empty(),
    val lowPosterUrl: String = empty(),
    val programHeaderUrl: String = empty(),
    val videoUrl: String = empty(),
    var soundUrl: String = empty(),
    val programImgUrl: String = empty(),
    val programUrl: String = empty(),
    val programImgUrlForChromeCast: String = empty()
  ) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Ten strings in declaration order, read back positionally by createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(articleUrl)
      parcel.writeString(shortyUrl)
      parcel.writeString(highPosterUrl)
      parcel.writeString(lowPosterUrl)
      parcel.writeString(programHeaderUrl)
      parcel.writeString(videoUrl)
      parcel.writeString(soundUrl)
      parcel.writeString(programImgUrl)
      parcel.writeString(programUrl)
      parcel.writeString(programImgUrlForChromeCast)
    }

    /**
     * Reads the ten strings in the order written; the non-null assertions throw if the stream
     * holds a null string at any position.
     */
    companion object CREATOR : Parcelable.Creator<UrlWrapper> {
      override fun createFromParcel(parcel: Parcel) = UrlWrapper(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )

      override fun newArray(size: Int): Array<UrlWrapper?> = arrayOfNulls(size)
    }
  }

  // DateWrapper mixes six date strings with one boolean, so the position of that int in the stream
  // matters.
  data class DateWrapper(
    val date: String = empty(),
    val changeDate: String = empty(),
    val timeLineCellDate: String = empty(),
    val carouselDate: String = empty(),
    val pianoDate: String = empty(),
    val showUpdateDate: Boolean = false,
    val tvRowDate: String = empty()
  ) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      parcel.writeString(date)
      parcel.writeString(changeDate)
      parcel.writeString(timeLineCellDate)
      parcel.writeString(carouselDate)
      parcel.writeString(pianoDate)
      // The boolean sits between pianoDate and tvRowDate and is written as 1 or 0.
      parcel.writeInt(if (showUpdateDate) 1 else 0)
      parcel.writeString(tvRowDate)
    }

    companion object CREATOR : Parcelable.Creator<DateWrapper> {
      /**
       * The sixth read is an int, not a string, matching writeToParcel; swapping them would shift
       * every following read.
       */
      override fun createFromParcel(parcel: Parcel) = DateWrapper(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!
      )

      override fun newArray(size: Int): Array<DateWrapper?> = arrayOfNulls(size)
    }
  }

  // Rebuilds a Product through the private Parcel constructor, so body state such as isFav or
  // deeplink starts at its defaults.
  companion object CREATOR : Parcelable.Creator<Product> {
    override fun createFromParcel(parcel: Parcel): Product {
      return Product(parcel)
    }

    /**
     * Returns an array of the requested size filled with nulls, for the Parcelable framework to
     * fill.
     */
    override fun newArray(size: Int): Array<Product?> {
      return arrayOfNulls(size)
    }
  }
}
