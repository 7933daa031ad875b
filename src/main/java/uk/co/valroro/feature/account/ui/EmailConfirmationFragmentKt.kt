package uk.co.valroro.feature.account.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import dagger.hilt.EntryPoints
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment

/**
 * Checks whether the email address of the current user is confirmed and if not displays a dialog prompting the user to
 * confirm their email address.
 *
 * @return [Boolean] [true] if the email address of the current user is already confirmed, [false] otherwise.
 */
fun Fragment.showDialogIfUnconfirmed(): Boolean = showDialogIfUnconfirmed(requireContext(), childFragmentManager)

/**
 * Equivalent to [Fragment.showDialogIfUnconfirmed]
 */
fun FragmentActivity.showDialogIfUnconfirmed(): Boolean = showDialogIfUnconfirmed(this, supportFragmentManager)

/**
 * The entry point is read from the application context, so any Context works. Returns true when
 * confirmed, and then no dialog is shown.
 */
fun showDialogIfUnconfirmed(context: Context, fragmentManager: FragmentManager): Boolean {
    val dependencies = EntryPoints.get(context.applicationContext, EmailConfirmationFragment.Dependencies::class.java)
    val isEmailConfirmed = dependencies.checkConfirmedEmail.isEmailConfirmed()

    if (!isEmailConfirmed) {
        // The dialog is added only when the email is unconfirmed, under this fixed tag.
        EmailConfirmationFragment.EntryPoint().show(fragmentManager, "EmailConfirmationFragment")
    }

    return isEmailConfirmed
}
