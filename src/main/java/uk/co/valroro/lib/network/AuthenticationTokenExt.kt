/*
 * Builds a copy of a request carrying each entry of the token's toHeaders() map plus
 * X-Android-Revision-Number, appended with addHeader so that existing headers with the same name
 * stay.
 */
package uk.co.valroro.lib.network

import okhttp3.Request
import uk.co.valroro.lib.auth.AuthenticationToken

public object AuthenticationTokenExt {

    private const val REVISION_NUMBER_HEADER_KEY = "X-Android-Revision-Number"

    public fun AuthenticationToken.addAuthHeaders(request: Request, revisionNumber: Long): Request {
        val newRequestBuilder = request.newBuilder()
        this.toHeaders().entries.forEach {
            newRequestBuilder.addHeader(it.key, it.value)
        }
        newRequestBuilder.addHeader(REVISION_NUMBER_HEADER_KEY, revisionNumber.toString())
        return newRequestBuilder.build()
    }
}
