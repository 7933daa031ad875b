/*
 * Shows a paged list of course members in a RecyclerView under a toolbar whose title comes from
 * the view model. Once the view exists, the fragment builds a Presenter and feeds it each
 * PagingData emission from the view model's LiveData, scoped to the view lifecycle. In its
 * constructor the Presenter sets a MembersAdapter wrapped with load-state adapters on the list,
 * adds a divider decoration and sets up the toolbar, so it must only be created after the binding
 * is available. Profile clicks travel from the adapter through a lambda back to the injected
 * OpenProfile.
 */
package uk.co.valroro.feature.lms.ui.members

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.paging.PagingData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.databinding.FragmentMembersListBinding
import uk.co.valroro.feature.lms.ui.OpenProfile
import uk.co.valroro.lib.design.member.MembersGroupView
import uk.co.valroro.lib.pagination.LayoutFactories
import uk.co.valroro.lib.pagination.LoadStateAdapterFactory
import uk.co.valroro.lib.pagination.buildOnTop
import uk.co.valroro.lib.recyclerview.DividerSpecs
import uk.co.valroro.lib.recyclerview.createItemDecoration

/**
 * Abstract, so it is shown through a subclass such as MembersListEntryPoint, which carries the
 * Hilt annotation that lets openProfile be injected.
 */
abstract class MembersListFragment : Fragment(R.layout.fragment_members_list) {

    /**
     * reference for injecting openProfile handler in sub-classes
     */
    @Inject
    lateinit var openProfile: OpenProfile

    /**
     * These extensions route a clicked profile id to openProfile; the lateinit field must be
     * injected before any click, or reading it throws UninitializedPropertyAccessException.
     */
    companion object {
        private fun OpenProfile.openProfileById(profileId: String) {
            openProfile(profileId)
        }

        private fun MembersListFragment.handleProfileClick(profileId: String) {
            openProfile.openProfileById(profileId)
        }
    }

    /**
     * Only valid between onViewCreated and destruction of the view, so the Presenter receives it
     * there rather than holding it beyond one view.
     */
    private val binding by viewBinding(FragmentMembersListBinding::bind)

    private val viewModel by viewModels<MembersListViewModel>()

    private lateinit var presenter: Presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new Presenter is built for every new view, so the adapter and decoration attach to the
        // current RecyclerView and not one from a destroyed view.
        presenter = Presenter(
            binding = binding,
            title = viewModel.title,
            openProfile = { handleProfileClick(it) }
        )
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, and bind
        // then submits each new paging snapshot.
        viewModel.members.observe(viewLifecycleOwner, presenter::bind)
    }

    /**
     * openProfile is handed straight to the adapter and not kept; title is read once, when the
     * toolbar is set up.
     */
    class Presenter(
        private val binding: FragmentMembersListBinding,
        private val title: CharSequence,
        openProfile: (String) -> Unit,
    ) {

        private val adapter = MembersAdapter(
            openProfile = openProfile
        )

        init {

            binding.membersList.adapter = adapter.attachLoadStates()

            binding.membersList.addItemDecoration(
                binding.root.context.createItemDecoration(RecyclerView.VERTICAL
                ) { configureDivider() }
            )

            setupToolbar()
        }

        private fun setupToolbar() {
            binding.toolbar.run {
                visibility = View.VISIBLE
                setTitle(this@Presenter.title)
                subtitle = null
                logo = null
            }
        }

        fun bind(members: PagingData<MembersGroupView.Cell>) {
            // The lifecycle is found through the view tree, so bind throws IllegalStateException
            // if the root has no lifecycle owner; submitData ties paging collection to that
            // lifecycle.
            val owner = binding.root.findViewTreeLifecycleOwner() ?: error("the presenter must be attached to UI")
            adapter.submitData(owner.lifecycle, members)
        }

        /**
         * Inside buildOnTop the lambda's receiver is passed on as the LoadStateAdapterFactory,
         * whose pagingDataAdapter supplies the member rows.
         */
        private fun MembersAdapter.attachLoadStates(): ConcatAdapter {

            val factories = LayoutFactories()

            return buildOnTop {
                buildLoadStateAdapters(
                    factories = factories,
                    adapterFactory = this
                )
            }
        }

        companion object {

            private fun DividerSpecs.configureDivider() {
                withDimension(16)
            }

            /**
             * Concatenation order sets what appears on screen: initial loading and append loading
             * rows above the members, and the two retry-on-error rows below them. Each retry
             * layout is given the paging adapter.
             */
            private fun buildLoadStateAdapters(
                factories: LayoutFactories,
                adapterFactory: LoadStateAdapterFactory,
            ): ConcatAdapter {
                val loadStateLoadingAdapter = adapterFactory.createEmptyLoadStateAdapter(
                    factories.loadingLayout(
                        -2
                    )
                )
                val loadStateErrorAdapter = adapterFactory.createSourceLoadStateAdapter(
                    factories.retryOnErrorLayout(
                        adapterFactory.pagingDataAdapter, -2
                    )
                )
                val appendLoadStateLoadingAdapter = adapterFactory.createAppendLoadStateAdapter(
                    factories.loadingLayout(
                        -1
                    )
                )
                val appendLoadStateErrorAdapter = adapterFactory.createPrependLoadStateAdapter(
                    factories.retryOnErrorLayout(
                        adapterFactory.pagingDataAdapter, -2
                    )
                )
                return ConcatAdapter(
                    loadStateLoadingAdapter,
                    appendLoadStateLoadingAdapter,
                    adapterFactory.pagingDataAdapter,
                    appendLoadStateErrorAdapter,
                    loadStateErrorAdapter
                )
            }
        }
    }

    @AndroidEntryPoint
    class MembersListEntryPoint : Hilt_MembersListFragment_MembersListEntryPoint()
}
