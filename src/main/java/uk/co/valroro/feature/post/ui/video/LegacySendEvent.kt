/*
 * Posts a LegacyEvent to the tracking endpoint through a Retrofit-created API and returns the call
 * as a Completable. The event's type, resource and metadata all go in the query string.
 */
package uk.co.valroro.feature.post.ui.video

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

class LegacySendEvent @Inject constructor(retrofit: Retrofit) {

    private val api: Api = retrofit.create(Api::class.java)

    fun sendEvent(event: LegacyEvent): Completable = api.sendEventOld(
        event.eventType,
        event.resourceType,
        event.resourceId,
        event.metadata,
        ""
    )

    interface Api {
        @POST("/api/v1/tracking/events")
        fun sendEventOld(
            @Query("event_type") eventType: String,
            @Query("resource_type") resourceType: String,
            @Query("resource_id") resourceId: String,
            @QueryMap metadata: Map<String, String>?,
            @Body body: Any
        ): Completable
    }
}
