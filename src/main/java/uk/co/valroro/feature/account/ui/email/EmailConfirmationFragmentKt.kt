/*
 * Helpers that gate an action on a confirmed email address. They check confirmation through the
 * Hilt entry point and show the confirmation dialog when the address is unconfirmed. The fragment
 * variant also posts CONFIRMED_RESULT_KEY right away when the email is already confirmed, so an
 * onEmailConfirmed listener runs in both cases.
 */
@file:JvmName("EmailConfirmationFragmentKt")

package uk.co.valroro.feature.account.ui.email

import android.content.Context
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResultListener

import dagger.hilt.EntryPoints

/** Shows the confirmation dialog when the email is not confirmed yet. */
fun ensureEmailConfirmed(context: Context, fragmentManager: FragmentManager): Boolean {
    // Top-level functions can't be injected, so the dependency is fetched from the application's
    // singleton component.
    val dependencies = EntryPoints.get(
        context.applicationContext,
        EmailConfirmationFragment.Dependencies::class.java
    )
    val emailConfirmed = dependencies.checkConfirmedEmail.isEmailConfirmed()

    if (!emailConfirmed) {
        EmailConfirmationFragment.EntryPoint()
            .show(fragmentManager, EmailConfirmationFragment::class.java.simpleName)
    }

    return emailConfirmed
}

fun Fragment.ensureFragmentEmailConfirmed(): Boolean {
    val emailConfirmed = ensureEmailConfirmed(requireContext(), parentFragmentManager)
    // Posting here as well means a caller's onEmailConfirmed action runs whether confirmation
    // already existed or comes later from the dialog.
    if (emailConfirmed) {
        parentFragmentManager.setFragmentResult(EmailConfirmationFragment.CONFIRMED_RESULT_KEY, Bundle.EMPTY)
    }
    return emailConfirmed
}

fun FragmentActivity.ensureActivityEmailConfirmed(): Boolean {
    return ensureEmailConfirmed(this, supportFragmentManager)
}

/**
 * Registers on parentFragmentManager, the same manager that ensureFragmentEmailConfirmed uses to
 * post and to show the dialog.
 */
fun Fragment.onEmailConfirmed(action: () -> Unit) {
    setFragmentResultListener(EmailConfirmationFragment.CONFIRMED_RESULT_KEY) { _, _ ->
        action()
    }
}
