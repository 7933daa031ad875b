/*
 * Retrofit interface for the messaging and friends endpoints. Most calls return an RxJava Single,
 * so no request is sent until subscription; markMessageRead returns Completable and only signals
 * success or failure. Paged lists start from page and per_page query values, then follow a next
 * URL through the @Url methods, which take that URL as given instead of a fixed path.
 */
package uk.co.valroro.feature.message.data

import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface ConversationServiceRetrofit {

    /**
     * The plain return type makes this a blocking call that holds the calling thread until the
     * response arrives.
     */
    @GET("/api/v1/conversations")
    fun getConversationsSync(): ConversationsDto

    @GET("/api/v1/friendships")
    fun searchFriendsByName(@Query("query") name: String): Single<FriendsListResponseDto>

    @GET
    fun friendsNextPage(@Url nextUrl: String): Single<FriendsListResponseDto>

    @GET("/api/v1/friendships")
    fun getFriends(
            @Query("page") page: String,
            @Query("per_page") size: String
    ): Single<FriendsListResponseDto>

    /**
     * The fixed query string limits results to incoming pending requests; page and per_page are
     * appended to it.
     */
    @GET("/api/v1/friend_requests?direction=incoming&state=pending")
    fun getFriendRequests(
            @Query("page") page: String,
            @Query("per_page") size: String
    ): Single<RequestsResponseDto>

    @POST("/api/v1/conversations")
    fun createConversation(@Body params: CreateConversationRequestDto): Single<ConversationResponseDto>

    @GET("/api/v1/conversations/{conversation_id}")
    fun getConversation(@Path("conversation_id") conversationId: String): Single<ConversationResponseDto>

    @GET("/api/v1/conversations/{conversation_id}/messages")
    fun getMessages(@Path("conversation_id") conversationId: String): Single<MessagesResponseDto>

    @GET
    fun messagesNextPage(@Url nextUrl: String): Single<MessagesResponseDto>

    @GET
    fun conversationsNextPage(@Url nextUrl: String): Single<ConversationsDto>

    @POST("/api/v1/conversations/{conversation_id}/messages")
    fun createMessage(
            @Path("conversation_id") conversationId: String,
            @Body params: CreateMessageParamsDto
    ): Single<CreateMessageResponseDto>

    /**
     * Takes an arbitrary body object, serialised by whichever converter the Retrofit instance
     * uses.
     */
    @POST("/api/v1/messages/{message_id}/mark_as_read")
    fun markMessageRead(
            @Path("message_id")
            messageId: String,
            @Body
            body: Any
    ): Completable
}
