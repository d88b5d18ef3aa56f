/*
 * Wraps a call result as either a success value or a Failure.
 */
package com.fenneren.base

import com.fenneren.base.commun.Failure

sealed class Response<E> {
    class SUCCESS<E>(var response: E) : Response<E>()
    class FAILURE<E>(val throwable: Failure) : Response<E>()
}
