/*
 * Contract for a source of request headers, returned as name-to-value pairs.
 */
package uk.co.valroro.feature.webview

interface AuthHeadersProvider {
    fun getHeaders(): Map<String, String>
}
