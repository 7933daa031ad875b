package uk.co.valroro.feature.notification.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Paths start with '/', so Retrofit resolves them from the base URL's host and drops any path
 * segment of the base URL.
 */
interface NotificationApi {

    @GET("/api/v2/activities")
    fun getNotificationActivities(): Single<ActivitiesResponseDto>

    @GET("/api/v2/new_activities/total_count")
    fun getActivitiesTotalCount(): Single<ActivitiesTotalCountDto>

    @POST("/api/v2/new_activities/mark_as_seen")
    fun resetUnreadActivitiesCounter(@Body body: Any): Completable

    /**
     * Retrofit URL-encodes activityId before putting it into the path.
     */
    @POST("/api/v2/activities/{activity-id}/mark_as_seen")
    fun markActivitySeen(@Path("activity-id") activityId: String, @Body body: Any): Completable

    @POST("/api/v2/activities/mark_all_as_seen")
    fun markAllAsRead(@Body body: Any): Completable

    @POST("/api/v2/activities/undo_mark_all_as_seen")
    fun undoMarkAllAsRead(@Body body: Any): Completable
}
