package com.fenneren.data.product.utils

import kotlinx.serialization.json.Json

/**
 * The JSON format of the values that AudioPreferencesDataSource stores: unknown keys are skipped,
 * so a value written by an older model still reads back.
 */
val DEFAULT_JSON_FORMAT: Json = Json { ignoreUnknownKeys = true }
