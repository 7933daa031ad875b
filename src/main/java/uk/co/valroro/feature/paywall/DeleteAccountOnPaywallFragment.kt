/*
 * Lets paywall code get a delete-account screen through DeleteAccountFragmentProvider: the nested
 * Provider builds a DeleteAccountOnPaywallFragment, and the nested Module binds Provider to that
 * interface in the fragment component.
 */
package uk.co.valroro.feature.paywall

import androidx.fragment.app.Fragment
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Inject
import uk.co.valroro.feature.paywall.ui.DeleteAccountFragmentProvider

@AndroidEntryPoint
class DeleteAccountOnPaywallFragment : Hilt_DeleteAccountOnPaywallFragment() {

    /**
     * Injectable with no dependencies; every createFragment call returns a new fragment, never a
     * shared one.
     */
    class Provider @Inject constructor() : DeleteAccountFragmentProvider {
        override fun createFragment(): Fragment {
            return DeleteAccountOnPaywallFragment()
        }
    }

    @InstallIn(FragmentComponent::class)
    @dagger.Module
    abstract class Module {
        @Binds
        abstract fun bindFragmentProvider(provider: Provider): DeleteAccountFragmentProvider
    }
}
