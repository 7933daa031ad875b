package uk.co.valroro.feature.webview

import android.content.Context

/**
 * The arguments of WebView.loadDataWithBaseURL.
 */
interface LoadDataInfo {
    val baseUrl: String
    val data: String
    val mimeType: String
    val encoding: String
    val historyUrl: String?

    /**
     * Data that needs nothing from the context returns itself.
     */
    fun withContext(context: Context): LoadDataInfo = this
}
