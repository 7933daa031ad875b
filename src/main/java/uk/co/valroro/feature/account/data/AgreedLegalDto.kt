/*
 * Holds the legal document versions the user agreed to. AccountMapper copies both versions into
 * AgreedLegal.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class AgreedLegalDto(@SerializedName(value = "privacy_policy_version") val privacyPolicyVersion: Int,
                              @SerializedName(value = "terms_conditions_version") val termsConditionsVersion: Int)
