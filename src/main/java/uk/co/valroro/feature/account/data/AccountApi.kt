/*
 * Declares Retrofit calls that read and replace the current account. Both answer with an
 * AccountResponseDto wrapped in a Single.
 */
package uk.co.valroro.feature.account.data

import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT

interface AccountApi {

    @GET("/api/v1/account")
    fun getAccount(): Single<AccountResponseDto>

    @PUT("/api/v1/account")
    fun updateUserAccount(@Body request: UpdateAccountRequestDto): Single<AccountResponseDto>
}
