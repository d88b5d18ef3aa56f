package com.fenneren.domain.usecase.tracking

import com.fenneren.base.commun.TrackingItem
import com.fenneren.base.extension.getSubstringAfterLastUnderscore
import com.fenneren.domain.models.products.list.Product
import com.fenneren.domain.models.products.list.ResolvedItem
import com.fenneren.domain.models.skeleton.MenuBurger

/**
 * Gives exactly the same result as toTrackingItem("edition"): mode "audio" and typeContent
 * "edition". Every mapper in this file sets isTablet to the fixed string "portrait-primary".
 */
fun Product.toEditionTrackingItem(): TrackingItem {
    return TrackingItem(
        contentName = this.title,
        thematique = this.emissionName,
        datePublication = this.dateWrapper.pianoDate,
        categorie = this.emissionSlug,
        contentType = "podcast",
        programName = this.emissionSlug,
        url = this.urlWrapper.articleUrl,
        mode = "audio",
        libelleContent = this.title,
        typeContent = "edition",
        contentId = this.guid,
        programId = this.programGuid,
        tagContentId = this.programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }.toTypedArray(),
        tagSuperTagsName = this.superTags.map { it.name }.toTypedArray(),
        tagSuperTagsId = this.superTags.map { it.nid }.toTypedArray(),
        tagMonoThematiqueName = this.tagThematic.map { it.name }.toTypedArray(),
        tagMonoThematiqueId = this.tagThematic.map { it.nid }.toTypedArray(),
        tagJournalistName = this.programTagAuthor.map { it.name }.toTypedArray(),
        tagJournalistId = this.programTagAuthor.map { it.nid }.toTypedArray(),
        isTablet = "portrait-primary"
    )
}
/**
 * mode is "audio" only when typeContent equals "edition" exactly, and the match is case-sensitive.
 * Any other value, such as "article", gives "text". tagContentId keeps only the part of each nid
 * after its last underscore, while the other id arrays keep the full nid. Each name array and its
 * id array come from the same list, so index i of tagSuperTagsName matches index i of
 * tagSuperTagsId. Empty source lists give empty arrays.
 */
fun Product.toTrackingItem(typeContent: String): TrackingItem {
    return TrackingItem(
        contentName = this.title,
        thematique = this.emissionName,
        datePublication = this.dateWrapper.pianoDate,
        categorie = this.emissionSlug,
        contentType = "podcast",
        programName = this.emissionSlug,
        url = this.urlWrapper.articleUrl,
        mode = if(typeContent == "edition") "audio" else "text",
        libelleContent = this.title,
        typeContent = typeContent,
        contentId = this.guid,
        programId = this.programGuid,
        tagContentId = this.programTagTypeContent.map { it.nid.getSubstringAfterLastUnderscore() }.toTypedArray(),
        tagSuperTagsName = this.superTags.map { it.name }.toTypedArray(),
        tagSuperTagsId = this.superTags.map { it.nid }.toTypedArray(),
        tagMonoThematiqueName = this.tagThematic.map { it.name }.toTypedArray(),
        tagMonoThematiqueId = this.tagThematic.map { it.nid }.toTypedArray(),
        tagJournalistName = this.programTagAuthor.map { it.name }.toTypedArray(),
        tagJournalistId = this.programTagAuthor.map { it.nid }.toTypedArray(),
        isTablet = "portrait-primary"
    )
}

/**
 * title fills contentName, programName and libelleContent. The date, url and id fields are empty
 * strings. Every tag array holds one empty string rather than having zero elements.
 */
fun ResolvedItem.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentName = this.title,
        thematique = this.emissionName,
        datePublication = "",
        categorie = "accueil",
        contentType = "actu_decrypt",
        programName = this.title,
        url = "",
        mode = "text",
        libelleContent = this.title,
        typeContent = "",
        contentId = "",
        programId = "",
        tagContentId = arrayOf(""),
        tagSuperTagsName = arrayOf(""),
        tagSuperTagsId = arrayOf(""),
        tagMonoThematiqueName = arrayOf(""),
        tagMonoThematiqueId = arrayOf(""),
        tagJournalistName = arrayOf(""),
        tagJournalistId = arrayOf(""),
        isTablet = "portrait-primary"
    )
}

/**
 * This is a top-level function with no receiver. It always builds the same item for the downloads
 * library screen.
 */
fun toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentName = "",
        thematique = "",
        datePublication = "",
        categorie = "accueil",
        contentType = "library",
        programName = "downloads",
        url = "",
        mode = "text",
        libelleContent = "downloads",
        typeContent = "",
        contentId = "",
        programId = "",
        tagContentId = arrayOf(""),
        tagSuperTagsName = arrayOf(""),
        tagSuperTagsId = arrayOf(""),
        tagMonoThematiqueName = arrayOf(""),
        tagMonoThematiqueId = arrayOf(""),
        tagJournalistName = arrayOf(""),
        tagJournalistId = arrayOf(""),
        isTablet = "portrait-primary"
    )
}

/**
 * The receiver fills contentName, programName and libelleContent. For example,
 * "sport".toTrackingItem() sets all three to "sport" under contentType "thematiques".
 */
fun String.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentName = this,
        thematique = "",
        datePublication = "",
        categorie = "accueil",
        contentType = "thematiques",
        programName = this,
        url = "",
        mode = "text",
        libelleContent = this,
        typeContent = "",
        contentId = "",
        programId = "",
        tagContentId = arrayOf(""),
        tagSuperTagsName = arrayOf(""),
        tagSuperTagsId = arrayOf(""),
        tagMonoThematiqueName = arrayOf(""),
        tagMonoThematiqueId = arrayOf(""),
        tagJournalistName = arrayOf(""),
        tagJournalistId = arrayOf(""),
        isTablet = "portrait-primary"
    )
}

/**
 * Nothing is read from the MenuBurger receiver, so every call returns the same language-choice
 * item.
 */
fun MenuBurger.toTrackingItem(): TrackingItem {
    return TrackingItem(
        contentName = "",
        thematique = "",
        datePublication = "",
        categorie = "choix_langue",
        contentType = "podcasts",
        programName = "",
        url = "",
        mode = "text",
        libelleContent = "",
        typeContent = "",
        contentId = "",
        programId = "",
        tagContentId = arrayOf(""),
        tagSuperTagsName = arrayOf(""),
        tagSuperTagsId = arrayOf(""),
        tagMonoThematiqueName = arrayOf(""),
        tagMonoThematiqueId = arrayOf(""),
        tagJournalistName = arrayOf(""),
        tagJournalistId = arrayOf(""),
        isTablet = "portrait-primary"
    )
}
