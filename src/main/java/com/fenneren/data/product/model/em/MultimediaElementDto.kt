/*
 * Models one element that can carry sounds, images, videos, types, an embedded device list, a
 * quote, text, shareable text, horoscope signs and a file. Every field is nullable, so any part
 * may be absent.
 */
package com.fenneren.data.product.model.em

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.multimedia.FSoundDto
import com.fenneren.data.product.model.multimedia.FVideoDto
import com.google.gson.annotations.JsonAdapter

/**
 * Gson hands both reading and writing of this type to EmSerializerDto rather than mapping its
 * fields by reflection.
 */
@JsonAdapter(EmSerializerDto::class)
data class MultimediaElementDto(val nid: String?, val created: String?, val title: String?, val label: String?, val source: String?,
                                val twitter_query: String?, val sounds: List<FSoundDto>?, val images: List<FImageDto>?, val videos: List<FVideoDto>?,
                                val em_types: List<EmTypeDto>?, val embed_flash: EmbedFlashDto?, val quote: EmQuoteDto?, val text: EmTextDto?,
                                val shareable_text: EmShareableTextDto?, val horscope: HoroscopeDto?, val emFile: EmFileDto?)
{
}
