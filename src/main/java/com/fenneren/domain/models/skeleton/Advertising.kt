/*
 * Serializable pair of nullable position numbers, kept from shrinking by @Keep.
 */
package com.fenneren.domain.models.skeleton

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class Advertising(
    val pubPositionMobile: Int?,
    val pubPositionTablette: Int?,
) : Serializable {

}
