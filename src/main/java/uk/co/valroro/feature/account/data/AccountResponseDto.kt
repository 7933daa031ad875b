/*
 * Wraps the AccountDto that both AccountApi calls return under the "user" key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class AccountResponseDto(@SerializedName(value = "user") val user: AccountDto)
