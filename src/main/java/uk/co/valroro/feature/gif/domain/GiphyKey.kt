package uk.co.valroro.feature.gif.domain

/**
 * The GIPHY API key. Its Provider hands the key to the GIF requests, which read it each time they
 * are built.
 */
object GiphyKey {
    interface Provider {
        val key: String
    }
}
