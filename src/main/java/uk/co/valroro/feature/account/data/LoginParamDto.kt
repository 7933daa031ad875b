/*
 * Gson-mapped email and password pair; both are non-null strings.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class LoginParamDto(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    val password: String
)
