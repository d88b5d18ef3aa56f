/*
 * Holds a title and body, parcelled in that order, with helpers for showing text: a visibility
 * check, trimming of trailing newlines and swapping link spans for non-underlined ones. trim and
 * removeUnderlines work on the text the caller passes, not on the stored fields.
 */
package com.fenneren.domain.models.products.detail

import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.URLSpan

data class MultimediaText(val title:String, val body:String):Parcelable{

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(body)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MultimediaText> {
        override fun createFromParcel(parcel: Parcel): MultimediaText {
            return MultimediaText(
                    parcel.readString()!!,
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<MultimediaText?> {
            return arrayOfNulls(size)
        }
    }

    fun isVisible(): Boolean{
        // Only an empty body hides it; a body of spaces or newlines still counts as visible.
        return !TextUtils.isEmpty(body)
    }

    fun trim(sequence: CharSequence): CharSequence {
        var trimmedSequence = sequence
        // Strips only trailing '\n' characters, one per pass: "ab\n\n" becomes "ab", "\n" becomes
        // empty, and inner newlines stay.
        while (trimmedSequence.isNotEmpty() && trimmedSequence[trimmedSequence.length - 1] == '\n') {
            trimmedSequence = trimmedSequence.subSequence(0, trimmedSequence.length - 1)
        }
        return trimmedSequence
    }

    fun removeUnderlines(spannable: Spannable): Spannable {
        val spans = spannable.getSpans(0, spannable.length, URLSpan::class.java)
        for (span in spans) {
            val start = spannable.getSpanStart(span)
            val end = spannable.getSpanEnd(span)
            // The old span is removed before the new one is set, so each range keeps one link span
            // with the same url, start and end.
            spannable.removeSpan(span)
            val span2 = URLSpanNoUnderline(span.url)
            spannable.setSpan(span2, start, end, 0)
        }
        return spannable
    }

    inner class URLSpanNoUnderline(url: String) : URLSpan(url) {
        override fun updateDrawState(textPaint: TextPaint) {
            // super runs first so that the underline and color it sets are then overridden.
            super.updateDrawState(textPaint)
            textPaint.isUnderlineText = false
            textPaint.setColor(-0xff581d)
        }
    }


}
