/* Stand-in for the Didomi consent SDK's UserStatus (io.didomi.sdk), which no registry here serves:
 * the consent part of the user's choices, as the app reads it. */
package io.didomi.sdk

class UserStatus(val purposes: Purposes, val vendors: Vendors) {

    class Ids(val enabled: Set<String>, val disabled: Set<String>)

    class Purposes(val consent: Ids)

    class Vendors(val consent: Ids)
}
