/* Stand-in for the Didomi consent SDK's DidomiCallable (io.didomi.sdk.functionalinterfaces), which
 * no registry here serves: the block that onReady runs. */
package io.didomi.sdk.functionalinterfaces

fun interface DidomiCallable {
    @Throws(Exception::class)
    fun call()
}
