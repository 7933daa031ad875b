/*
 * Registration response whose "user" JSON object is read into an AccountDto.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class RegisterResponseDto(
    @SerializedName("user")
    val user: AccountDto,
)
