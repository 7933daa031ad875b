/*
 * Supplies MainActivity's default CreationExtras as a function, fetching them from the activity on
 * every invocation.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(
    private val activity: MainActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return activity.defaultViewModelCreationExtras
    }
}
