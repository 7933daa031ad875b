/*
 * Returns MainActivity's view-model store each time it is invoked, typed as Any.
 */
package uk.co.valroro.feature.home.ui.bottomnav

import uk.co.valroro.feature.home.ui.MainActivity

class ViewModelStoreProvider1(private val activity: MainActivity) : () -> Any {
    override fun invoke(): Any {
        return activity.viewModelStore
    }
}
