/*
 * Turns a string's UTF-8 bytes into Base64 text using the DEFAULT flags, so long output contains
 * line breaks.
 */
package uk.co.valroro.feature.paywall.data

import android.util.Base64
import dagger.Reusable
import javax.inject.Inject

@Reusable
class Base64Encoder @Inject constructor() {
    fun toBase64(from: String): String = Base64.encodeToString(from.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
}
