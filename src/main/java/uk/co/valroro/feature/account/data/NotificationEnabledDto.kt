/*
 * Gson-mapped single non-null flag under the key notifications_enabled.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class NotificationEnabledDto(@SerializedName("notifications_enabled") val enabled: Boolean)
