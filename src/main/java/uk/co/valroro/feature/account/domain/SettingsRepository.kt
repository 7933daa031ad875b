/*
 * Wraps a Retrofit settings service to change the display email and name and to read and write
 * notification settings. Each method wraps its argument in a request DTO where needed and returns
 * the service's Rx type. Only the email change maps its result to a domain SettingsChangeResponse.
 * Only the email change sets a scheduler itself.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Response
import retrofit2.Retrofit
import uk.co.valroro.feature.account.data.EmailParamDto
import uk.co.valroro.feature.account.data.ChangeDisplayNameRequestDto
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.account.data.ChangeEmailResponseDto
import uk.co.valroro.feature.account.data.NotificationBlocksRequestDto
import uk.co.valroro.feature.account.data.NotificationBlocksResponseDto
import uk.co.valroro.feature.account.data.NotificationEnabledDto
import uk.co.valroro.feature.account.data.SettingsChangeResponse
import uk.co.valroro.feature.account.data.SettingsServiceRetrofit

@Singleton
class SettingsRepository @Inject constructor(retrofit: Retrofit) {

    /**
     * Built once when the repository is constructed and reused by every call.
     */
    private val service = retrofit.create(SettingsServiceRetrofit::class.java)

    companion object {

        // A parsed answer means the server took the change; an error status fails the Single.
        fun toSettingsResponse(response: ChangeEmailResponseDto): SettingsChangeResponse =
            SettingsChangeResponse(true)
    }

    /**
     * Subscribes on the io scheduler and sends the email's value in an EmailParamDto; the other
     * methods leave scheduling to the caller.
     */
    fun changeDisplayEmail(newEmail: Email): Single<SettingsChangeResponse> =
        service.changeDisplayEmail(EmailParamDto(newEmail.value)).subscribeOn(Schedulers.io())
            .map(::toSettingsResponse)

    /**
     * Returns the raw Retrofit Response, so the caller must check the status and read the body
     * itself.
     */
    fun changeDisplayName(name: String): Single<Response<ChangeDisplayNameResponseDto>> =
        service.changeDisplayName(ChangeDisplayNameRequestDto(name))

    fun retrieveNotificationBlocks(): Single<NotificationBlocksResponseDto> =
        service.retrieveNotificationBlocksResponse()

    fun setNotificationFlag(flag: Boolean): Completable =
        service.setNotificationFlag(NotificationEnabledDto(flag))

    /**
     * Passes the caller-built DTO to the service unchanged.
     */
    fun updateNotificationBlocks(notificationBlocksRequest: NotificationBlocksRequestDto): Completable =
        service.updateNotificationBlocks(notificationBlocksRequest)
}
