/*
 * Turns one JSON object into a MultimediaElementDto by reading each known key by hand rather than
 * by reflection over the target class. Plain string keys are copied when present. Lists and nested
 * objects are parsed only when the value has the expected JSON shape, so a key with the wrong
 * shape becomes null instead of an error. Nested values go through a newly built Gson, not the
 * context passed in, so adapters registered on the calling Gson do not reach them. Absent keys
 * leave the matching field null.
 */
package com.fenneren.data.product.model.em

import com.fenneren.data.product.model.image.FImageDto
import com.fenneren.data.product.model.multimedia.FSoundDto
import com.fenneren.data.product.model.multimedia.FVideoDto
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type

class EmSerializerDto : JsonDeserializer<MultimediaElementDto> {
    /**
     * Returns null only when json itself is null, because asJsonObject throws for an element that
     * is not an object.
     */
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): MultimediaElementDto? {
        json?.asJsonObject?.let { jsonObject ->
            val nid = if (jsonObject.has("nid")) jsonObject["nid"].asString else null
            val created = if (jsonObject.has("created")) jsonObject["created"].asString else null
            val title = if (jsonObject.has("title")) jsonObject["title"].asString else null
            val label = if (jsonObject.has("label")) jsonObject["label"].asString else null
            val source = if (jsonObject.has("source")) jsonObject["source"].asString else null
            val twitterQuery = if (jsonObject.has("twitter_query")) jsonObject["twitter_query"].asString else null
            // An array is read into a list, so "sounds": [] gives an empty list, while a missing
            // key or an object value such as {} gives null.
            val sounds = (if (jsonObject.has("sounds") && jsonObject["sounds"].isJsonArray) (jsonObject["sounds"] as? JsonArray) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, Array<FSoundDto>::class.java).toList()
            }
            val images = (if (jsonObject.has("images") && jsonObject["images"].isJsonArray) (jsonObject["images"] as? JsonArray) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, Array<FImageDto>::class.java).toList()
            }
            val videos = (if (jsonObject.has("videos") && jsonObject["videos"].isJsonArray) (jsonObject["videos"] as? JsonArray) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, Array<FVideoDto>::class.java).toList()
            }
            val emTypes = (if (jsonObject.has("em_types") && jsonObject["em_types"].isJsonArray) (jsonObject["em_types"] as? JsonArray) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, Array<EmTypeDto>::class.java).toList()
            }
            // Single nested objects follow the same rule: only a JSON object is parsed, and any
            // other value leaves the field null.
            val embedFlash = (if (jsonObject.has("embed_flash") && jsonObject["embed_flash"].isJsonObject) (jsonObject["embed_flash"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, EmbedFlashDto::class.java)
            }
            val quote = (if (jsonObject.has("quote") && jsonObject["quote"].isJsonObject) (jsonObject["quote"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, EmQuoteDto::class.java)
            }
            // The JSON key text is parsed as EmTextDto and stored in the text field.
            val emText = (if (jsonObject.has("text") && jsonObject["text"].isJsonObject) (jsonObject["text"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, EmTextDto::class.java)
            }
            val shareableText = (if (jsonObject.has("shareable_text") && jsonObject["shareable_text"].isJsonObject) (jsonObject["shareable_text"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, EmShareableTextDto::class.java)
            }
            // Read from the horoscope key and passed on under the parameter name horscope.
            val horoscope = (if (jsonObject.has("horoscope") && jsonObject["horoscope"].isJsonObject) (jsonObject["horoscope"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, HoroscopeDto::class.java)
            }
            // The file key maps to the emFile field.
            val file = (if (jsonObject.has("file") && jsonObject["file"].isJsonObject) (jsonObject["file"] as? JsonObject) else null)?.let {
                GsonBuilder().serializeNulls().create().fromJson(it, EmFileDto::class.java)
            }

            return MultimediaElementDto(
                nid = nid,
                created = created,
                title = title,
                label = label,
                source = source,
                twitter_query = twitterQuery,
                sounds = sounds,
                images = images,
                videos = videos,
                em_types = emTypes,
                embed_flash = embedFlash,
                quote = quote,
                text = emText,
                shareable_text = shareableText,
                horscope = horoscope,
                emFile = file,
            )
        }
        // Reached only when json is null.
        return null
    }
}
