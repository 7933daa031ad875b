package app.glide

import com.bumptech.glide.load.Key
import java.security.MessageDigest

// Disk cache key for an SVG image given as a string
class SvgStringKey(
    val model: String
) : Key {

    override fun a(digest: MessageDigest) {
        // The fixed prefix plus the model string is hashed, so two keys with equal models produce
        // identical digests.
        digest.update("svg_string_$model".toByteArray())
    }
}
