/*
 * Holds one composable lambda that shows OfflineScreen with an empty trailing lambda.
 */
package com.fenneren.list.light.home

import androidx.compose.runtime.Composable

object ComposableSingletons {
  internal val lambda_1: @Composable () -> Unit = {
    OfflineScreen {}
  }
}
