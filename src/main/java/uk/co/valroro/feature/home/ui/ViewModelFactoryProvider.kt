/*
 * Supplies MainActivity's default ViewModel factory as a function, reading it from the activity on
 * each call.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(
    private val activity: MainActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
