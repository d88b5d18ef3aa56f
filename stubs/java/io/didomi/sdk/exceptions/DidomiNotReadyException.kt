/* Stand-in for the Didomi consent SDK's DidomiNotReadyException (io.didomi.sdk.exceptions), which
 * no registry here serves: thrown when the user status is read before initialize. */
package io.didomi.sdk.exceptions

class DidomiNotReadyException : Exception("The Didomi SDK is not ready: call initialize first")
