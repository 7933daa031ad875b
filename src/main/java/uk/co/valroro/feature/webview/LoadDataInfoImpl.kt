/*
 * Immutable value holding the arguments for loading inline data into a web view; historyUrl may be
 * null.
 */
package uk.co.valroro.feature.webview

internal data class LoadDataInfoImpl constructor(
    override val baseUrl: String,
    override val data: String,
    override val mimeType: String,
    override val encoding: String,
    override val historyUrl: String?,
) : LoadDataInfo
