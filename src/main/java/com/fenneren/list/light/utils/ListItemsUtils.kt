/*
 * Helpers that decide how a list is loaded, based on the screen type and the list guid.
 */
package com.fenneren.list.light.utils

/**
 * True only for the three detail and bookmark screen types when the guid is not in isByNid's set.
 * For example, screenType "bookmark" with any other guid gives true.
 */
fun canLoadWithNid(screenType: String, listGuid: String) : Boolean {
    return (screenType == Constants.MEA_PAGE_TYPE
            || screenType == "podcastDetail"
            || screenType == "bookmark" ) && !isByNid(listGuid)
}

/**
 * Exact, case-sensitive match against a fixed set of six list identifiers.
 */
fun isByNid(listGuid: String) : Boolean {
    return listGuid == "d1d3a061-c224-45dd-ab63-ffb35e1800ac"
            || listGuid == "29fdae08-2574-427a-ab06-ce7ebd896de0"
            || listGuid == "app-fr-get-last-editions-journal-francais-facile-titre"
            || listGuid == "app-podcasts-rfi-fr-journal-haiti-ameriquese"
            || listGuid == "app-podcasts-rfi-fr-journal-24h-france"
            || listGuid == "app-podcasts-rfi-fr-journal-outre-mer-premiere"
}
