package com.fenneren.domain.usecase.tracking

import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.extension.getSubstringAfterLastUnderscore
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem
import com.fenneren.domain.models.skeleton.MenuBurger

/**
 * Gives exactly the same result as toTrackingItem("edition"): mode "audio" and typeContent
 * "edition". Every mapper in this file sets orientation to the fixed string "portrait-primary".
 */
fun Product.toEditionTrackingItem(): TrackingItem {
    return TrackingItem(
        contentTitle = this.title,
        emissionName = this.emissionName,
        publicationDate = this.dateWrapper.pianoDate,
        pageTrackingCode = this.emissionSlug,
        type = "podcast",
        pageName = this.emissionSlug,
        url = this.urlWrapper.articleUrl,
        mode = "audio",
        chapter2 = this.title,
        typeContent = "edition",
        contentId = this.guid,
        emissionId = this.programGuid,
        emissionTypeTags = this.programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }.toTypedArray(),
        superTags = this.superTags.map { it.name }.toTypedArray(),
        idSuperTags = this.superTags.map { it.nid }.toTypedArray(),
        tagThema = this.tagThematic.map { it.name }.toTypedArray(),
        idTagThem = this.tagThematic.map { it.nid }.toTypedArray(),
        tagAuthors = this.programTagAuthor.map { it.name }.toTypedArray(),
        idTagAuthors = this.programTagAuthor.map { it.nid }.toTypedArray(),
        orientation = "portrait-primary"
    )
}
/**
 * mode is "audio" only when typeContent equals "edition" exactly, and the match is case-sensitive.
 * Any other value, such as "article", gives "text". emissionTypeTags keeps only the part of each nid
 * after its last underscore, while the other id arrays keep the full nid. Each name array and its
 * id array come from the same list, so index i of superTags matches index i of
 * idSuperTags. Empty source lists give empty arrays.
 */
fun Product.toTrackingItem(typeContent: String): TrackingItem {
    return TrackingItem(
        contentTitle = this.title,
        emissionName = this.emissionName,
        publicationDate = this.dateWrapper.pianoDate,
        pageTrackingCode = this.emissionSlug,
        type = "podcast",
        pageName = this.emissionSlug,
        url = this.urlWrapper.articleUrl,
        mode = if(typeContent == "edition") "audio" else "text",
        chapter2 = this.title,
        typeContent = typeContent,
        contentId = this.guid,
        emissionId = this.programGuid,
        emissionTypeTags = this.programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }.toTypedArray(),
        superTags = this.superTags.map { it.name }.toTypedArray(),
        idSuperTags = this.superTags.map { it.nid }.toTypedArray(),
        tagThema = this.tagThematic.map { it.name }.toTypedArray(),
        idTagThem = this.tagThematic.map { it.nid }.toTypedArray(),
        tagAuthors = this.programTagAuthor.map { it.name }.toTypedArray(),
        idTagAuthors = this.programTagAuthor.map { it.nid }.toTypedArray(),
        orientation = "portrait-primary"
    )
}

/**
 * title fills contentTitle, pageName and chapter2. The date, url and id fields are empty
 * strings. Every tag array holds one empty string rather than having zero elements.
 */
fun ResolvedItem.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentTitle = this.title,
        emissionName = this.emissionName,
        publicationDate = "",
        pageTrackingCode = "accueil",
        type = "actu_decrypt",
        pageName = this.title,
        url = "",
        mode = "text",
        chapter2 = this.title,
        typeContent = "",
        contentId = "",
        emissionId = "",
        emissionTypeTags = arrayOf(""),
        superTags = arrayOf(""),
        idSuperTags = arrayOf(""),
        tagThema = arrayOf(""),
        idTagThem = arrayOf(""),
        tagAuthors = arrayOf(""),
        idTagAuthors = arrayOf(""),
        orientation = "portrait-primary"
    )
}

/**
 * This is a top-level function with no receiver. It always builds the same item for the downloads
 * library screen.
 */
fun toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentTitle = "",
        emissionName = "",
        publicationDate = "",
        pageTrackingCode = "accueil",
        type = "library",
        pageName = "downloads",
        url = "",
        mode = "text",
        chapter2 = "downloads",
        typeContent = "",
        contentId = "",
        emissionId = "",
        emissionTypeTags = arrayOf(""),
        superTags = arrayOf(""),
        idSuperTags = arrayOf(""),
        tagThema = arrayOf(""),
        idTagThem = arrayOf(""),
        tagAuthors = arrayOf(""),
        idTagAuthors = arrayOf(""),
        orientation = "portrait-primary"
    )
}

/**
 * The receiver fills contentTitle, pageName and chapter2. For example,
 * "sport".toTrackingItem() sets all three to "sport" under type "thematiques".
 */
fun String.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentTitle = this,
        emissionName = "",
        publicationDate = "",
        pageTrackingCode = "accueil",
        type = "thematiques",
        pageName = this,
        url = "",
        mode = "text",
        chapter2 = this,
        typeContent = "",
        contentId = "",
        emissionId = "",
        emissionTypeTags = arrayOf(""),
        superTags = arrayOf(""),
        idSuperTags = arrayOf(""),
        tagThema = arrayOf(""),
        idTagThem = arrayOf(""),
        tagAuthors = arrayOf(""),
        idTagAuthors = arrayOf(""),
        orientation = "portrait-primary"
    )
}

/**
 * Nothing is read from the MenuBurger receiver, so every call returns the same language-choice
 * item.
 */
fun MenuBurger.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentTitle = "",
        emissionName = "",
        publicationDate = "",
        pageTrackingCode = "choix_langue",
        type = "podcasts",
        pageName = "",
        url = "",
        mode = "text",
        chapter2 = "",
        typeContent = "",
        contentId = "",
        emissionId = "",
        emissionTypeTags = arrayOf(""),
        superTags = arrayOf(""),
        idSuperTags = arrayOf(""),
        tagThema = arrayOf(""),
        idTagThem = arrayOf(""),
        tagAuthors = arrayOf(""),
        idTagAuthors = arrayOf(""),
        orientation = "portrait-primary"
    )
}
