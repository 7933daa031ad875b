/*
 * Supplies MainActivity's ViewModelStore as a function, looking it up each time it is invoked.
 */
package uk.co.valroro.feature.home.ui

import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(
    private val activity: MainActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
