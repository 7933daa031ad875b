/*
 * Retrofit declaration of the course, membership and lesson endpoints; instances come from
 * retrofit.create, as in GetLessons. Reads return Singles of DTO responses, while state-changing
 * calls return Completables that only signal success or failure. Paths mix v2 and v3 routes, so a
 * change to one call's version does not carry over to the others.
 */
package uk.co.valroro.feature.lms.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface LmsApi {

    /**
     * The leading slash makes each path resolve from the base URL's host root, replacing any path
     * part of the base URL.
     */
    @GET("/api/v3/courses/{type}")
    fun getCoursesByType(
        @Path("type") type: String
    ): Single<CourseDto.ListResponse>

    /**
     * The given URL, absolute or relative, replaces the request path entirely.
     */
    @GET
    fun getNextCourses(@Url url: String) : Single<CourseDto.ListResponse>


    @GET("/api/v3/courses/{course_id}")
    fun getCourse(
        @Path("course_id") courseId: String
    ): Single<CourseDto.Response>

    @POST("/api/v2/courses/{course_id}/enroll")
    fun enrollCourse(
        @Path("course_id") courseId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/unenroll")
    fun unenrollCourse(
        @Path("course_id") courseId: String
    ): Completable

    /**
     * A null page leaves the page query parameter out of the request.
     */
    @GET("/api/v2/courses/{course_id}/users/{type}")
    fun getCourseMembers(
        @Path("course_id") courseId: String,
        @Path("type") type: String,
        @Query("page") page: Int?
    ): Single<MemberDto.ListResponse>

    /**
     * GetLessons passes a course id here and filters the results itself.
     */
    @GET("/api/v2/courses/{course_id}/lessons")
    fun getLessons(
        @Path("course_id") courseId: String,
        @Query("page") page: Int?
    ): Single<LessonDto.ListResponse>

    @GET("/api/v2/courses/{course_id}/lessons/{lesson_id}")
    fun getLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Single<LessonDto.Response>

    @POST("/api/v2/courses/{course_id}/lessons/{lesson_id}/complete")
    fun completeLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/lessons/{lesson_id}/uncomplete")
    fun uncompleteLesson(
        @Path("course_id") courseId: String,
        @Path("lesson_id") lessonId: String
    ): Completable

    @POST("/api/v2/courses/{course_id}/restart")
    fun restartCourse(
        @Path("course_id") courseId: String
    ): Completable

    /**
     * The map is written as the request body by whichever converter the Retrofit instance was
     * built with.
     */
    @PUT("/api/v2/courses/{course_id}/current_lesson")
    fun updateCurrentLesson(
        @Path("course_id") courseId: String,
        @Body params: Map<String, String>
    ): Completable

}
