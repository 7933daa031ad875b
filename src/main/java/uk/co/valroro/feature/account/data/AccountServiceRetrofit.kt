/*
 * Declares Retrofit endpoints for sessions, registration and the signed-in account's settings,
 * under both v1 and v2 paths. Calls that return data give a Single of the parsed body. Calls that
 * only report success or failure give a Completable, which completes on a successful response
 * without reading a body.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import uk.co.valroro.feature.account.domain.BadgesResponse
import uk.co.valroro.feature.account.domain.MarketingPreferencesResponse
import uk.co.valroro.lib.network.LoginResponseDto

interface AccountServiceRetrofit {

    @POST("/api/v1/sessions")
    fun login(@Body params: LoginParamDto): Single<LoginResponseDto>

    /**
     * The token travels as the registration_id query parameter of the DELETE request, not in a
     * body.
     */
    @DELETE("/api/v1/session")
    fun logout(@Query("registration_id") token: String): Completable

    @POST("/api/v1/accounts")
    fun register(@Body params: RegisterParamDto): Single<RegisterResponseDto>

    @POST("/api/v1/passwords")
    fun requestPasswordReset(@Body params: PasswordResetParamDto): Completable

    @POST("/api/v2/magic_links")
    fun magicLinks(@Body params: EmailParamDto): Completable

    @POST("/api/v2/magic_sessions")
    fun magicSessions(@Body params: MagicLinkParamDto): Single<LoginResponseDto>

    /**
     * The body maps preference keys to on/off flags. This PATCH and the GET below both answer with
     * the same MarketingPreferencesResponse type.
     */
    @PATCH("/api/v2/account/marketing_preferences")
    fun setDigestEmailStatus(@Body params: Map<String, Boolean>): Single<MarketingPreferencesResponse>

    @GET("/api/v2/account/marketing_preferences")
    fun getDigestEmailStatus(): Single<MarketingPreferencesResponse>

    /**
     * The Single's element type is nullable, so a response may be delivered as null rather than as
     * a parsed object.
     */
    @GET("/api/v2/custom_user_fields")
    fun customUserFields(): Single<CustomUserFieldsDto?>

    /**
     * Takes a raw JsonObject, so callers decide which keys and value types are sent.
     */
    @PATCH("/api/v2/account/custom_user_values")
    fun updateCustomUserValues(@Body params: JsonObject): Completable

    /**
     * Any object Gson can serialize is accepted as the body.
     */
    @POST("/api/v2/account/complete_onboarding")
    fun completeOnboarding(@Body params: Any) : Completable

    @POST("/api/v2/account/email")
    fun changeDisplayEmail(@Body params: EmailParamDto): Single<ChangeEmailResponseDto>

    @GET("/api/v2/users/{id}/badges")
    fun getBadges(@Path("id") userId: String): Single<BadgesResponse>

    @GET("/api/v2/account/referral_invite_link")
    fun referralInviteLink(): Single<AccountInviteLinkDto>

}
