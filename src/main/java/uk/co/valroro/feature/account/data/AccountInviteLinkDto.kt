/*
 * Holds the InviteLink read from "invite_link". The value is null when the key is absent.
 */
package uk.co.valroro.feature.account.data

import com.google.gson.annotations.SerializedName

class AccountInviteLinkDto(@SerializedName(value = "invite_link") val inviteLink: InviteLink?)
