/*
 * Wraps the ResponseEmailDto that changeDisplayEmail returns under the "email" key.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class ChangeEmailResponseDto(@SerializedName(value = "email") val email: ResponseEmailDto)
