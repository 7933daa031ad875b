/*
 * Declares a log-out action that takes the FragmentActivity to act from and a no-argument
 * callback.
 */
package uk.co.valroro.feature.paywall.domain

import androidx.fragment.app.FragmentActivity

interface LogOut {
    fun logOut(activity: FragmentActivity, androidPurchases: () -> Unit)
}
