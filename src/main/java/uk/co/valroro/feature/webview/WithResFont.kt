/*
 * Wraps a LoadDataInfo and forwards every property to the delegate unchanged. withContext returns
 * the delegate's own result, so this wrapper is absent from that result.
 */
package uk.co.valroro.feature.webview

import android.content.Context

class WithResFont(val delegate: LoadDataInfo) : LoadDataInfo {

    override val baseUrl: String
        get() = delegate.baseUrl
    override val data: String
        get() = delegate.data

    override val mimeType: String
        get() = delegate.mimeType
    override val encoding: String
        get() = delegate.encoding
    override val historyUrl: String?
        get() = delegate.historyUrl
    override fun withContext(context: Context): LoadDataInfo = delegate.withContext(context)

}
