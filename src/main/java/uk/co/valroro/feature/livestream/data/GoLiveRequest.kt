/*
 * Builds the JSON body for the PUT that sets a livestream's state and orientation. The optional
 * fields default to null, and withInjectedFailure returns a copy whose inject_failure sets
 * cloudrecording_start_500 to true.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.annotations.SerializedName

data class GoLiveRequest(
    @SerializedName("state")
    val state: String,

    @SerializedName("orientation")
    val orientation: String,

    @SerializedName("push_enabled")
    val pushEnabled: Boolean? = null,

    @SerializedName("broadcast_id")
    val broadcastId: String? = null,

    @SerializedName("inject_failure")
    val injectFailure: InjectFailure? = null
) {
    fun withInjectedFailure(): GoLiveRequest {
        return copy(injectFailure = InjectFailure(cloudrecordingStart500 = true))
    }

    class InjectFailure(
        @SerializedName("cloudrecording_start_500")
        val cloudrecordingStart500: Boolean
    )
}
