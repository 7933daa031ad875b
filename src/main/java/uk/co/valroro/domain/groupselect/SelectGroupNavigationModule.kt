/*
 * Adapts a fragment to the SelectGroupNavigation contract. The wrapper built from the fragment
 * when Impl is constructed is given the currently selected group key, which may be null, and every
 * GroupKey it reports back is passed on to the caller's listener.
 */
package uk.co.valroro.domain.groupselect

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.hilt.InstallIn
import uk.co.valroro.feature.post.ui.create.GroupKey

@Module
@InstallIn
abstract class SelectGroupNavigationModule {

    class Impl(fragment: Fragment) : uk.co.valroro.feature.post.ui.create.SelectGroupNavigation {

        /**
         * Built once, during construction, so every call to onGroupSelected goes through the same
         * wrapper.
         */
        private val navigation = attachSelectGroupNavigation(fragment)

        override fun onGroupSelected(
            selectedGroupKey: String?,
            listener: (GroupKey) -> Unit
        ) {
            navigation.launch(
                selectedGroupKey,
                { groupKey ->
                    listener(groupKey)
                }
            )
        }
    }
}
