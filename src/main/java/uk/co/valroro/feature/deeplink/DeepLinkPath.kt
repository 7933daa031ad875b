/*
 * Splits a deep link into a Relative path, or for http/https links an Absolute path with the
 * scheme and host cut off as its base. Only the path part is then cut into segments and query
 * pairs, once, at construction. parse chooses the subclass. segments, queryMap and the getters all
 * read the same stored url.
 */
package uk.co.valroro.feature.deeplink

sealed class DeepLinkPath(val url: String?) {

    /**
     * Splits on both "/" and "?", so "/posts/12?x=1" gives ["posts", "12", "x=1"]; a null url
     * gives an empty list.
     */
    val segments: List<String> = url?.removePrefix("/")?.split("/", "?") ?: emptyList()

    // Everything after the first "?" (or the whole url when there is none), split on "/"
    private val queryParams: List<String> = url?.substring(url.indexOf("?") + 1)?.removePrefix("/")?.split("/") ?: emptyList()

    /**
     * A piece without "=" maps to a null value, and a repeated key keeps its last value, e.g.
     * "a=1/b=2/a=3" gives {a=3, b=2}.
     */
    val queryMap: Map<String?, String?> = queryParams
            .map {
                val paramKeyValue = it.split("=")
                Pair(paramKeyValue.getOrNull(0), paramKeyValue.getOrNull(1))
            }
            .toMap()

    fun getSegment(index: Int): String? {
        return if (index < segments.size) segments[index] else null
    }

    /**
     * Returns null when the index is past the last segment; otherwise cuts the segment at its
     * first "?".
     */
    fun getSegmentWithoutQuery(index: Int): String? {
        val segment = getSegment(index) ?: return null
        val endIndex = segment.indexOf("?")
        return if (endIndex != -1)
            segment.substring(0, endIndex)
        else
            segment
    }

    /**
     * Null both when the segment is missing and when it is not a whole number.
     */
    fun getLongSegment(index: Int): Long? = getSegment(index)?.toLongOrNull()

    fun getIntSegment(index: Int): Int? = getSegment(index)?.toIntOrNull()

    internal class Relative(url: String?) : DeepLinkPath(url) {
        override fun toString(): String {
            return url ?: ""
        }
    }

    /**
     * Because pathUrl keeps its leading "/", baseUrl + url rebuilds the parsed link.
     */
    class Absolute(val baseUrl: String, url: String?) : DeepLinkPath(url) {
        override fun toString(): String {
            return baseUrl + url
        }
    }

    companion object {
        // http(s) links are split into scheme+host (base url) and the remaining path
        fun parse(url: String?): DeepLinkPath {
            return if (url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))) {
                val index = url.indexOf("/", url.indexOf("//") + 2)
                val baseUrl = "".let {
                    if (index != -1)
                        url.substring(0, index)
                    else
                        it
                }
                val pathUrl = "".let {
                    if (index != -1 && index < url.length)
                        url.substring(index)
                    else
                        it
                }

                if (baseUrl.isBlank())
                    Absolute(url, "")
                else
                    Absolute(baseUrl, pathUrl)
            } else {
                Relative(url)
            }
        }
    }
}
