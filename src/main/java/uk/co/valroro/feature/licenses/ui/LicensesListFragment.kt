/*
 * Shows a header row followed by the dependencies and their licenses, which the nested ViewModel
 * loads once. The ViewModel posts a Result into LiveData. The fragment observes it and either
 * shows an error snackbar or fills two adapters joined by a ConcatAdapter. Tapping a row opens its
 * license URL. EntryPoint is the concrete Hilt-annotated subclass of this abstract fragment.
 */
package uk.co.valroro.feature.licenses.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.licenses.R
import uk.co.valroro.feature.licenses.data.GetDependenciesReport
import uk.co.valroro.feature.licenses.databinding.FragmentLicensesListBinding
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.lib.recyclerview.createItemDecoration
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.ui.Snackbars
import javax.inject.Inject

abstract class LicensesListFragment : Fragment(R.layout.fragment_licenses_list) {
    private val viewModel by viewModels<ViewModel>()

    private val binding by viewBinding(FragmentLicensesListBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val snackbars = Snackbars(view)
        val disclosureAdapter = DisclosureAdapter()
        val dependenciesAdapter = DependenciesAdapter { openLicense(snackbars, it) }
        // Disclosure rows come before dependency rows because that is the order the adapters are
        // passed in.
        val adapter = ConcatAdapter(disclosureAdapter, dependenciesAdapter)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            addItemDecoration(
                context.createItemDecoration(1) {
                    withDimension(16)
                })
            this.adapter = adapter
        }
        // Because the observer is tied to viewLifecycleOwner, delivery stops when the view is
        // destroyed, and a recreated view gets the last Result again without a new load.
        viewModel.getDependencies()
            .observe(viewLifecycleOwner) { handleResult(disclosureAdapter, dependenciesAdapter, snackbars, it) }
    }

    private fun openLicense(snackbars: Snackbars, license: Dependency) {
        // A dependency with no licenseUrl does nothing when tapped.
        license.licenseUrl?.let {
            // startActivity throws ActivityNotFoundException when no installed app can view the
            // URI, and that is shown as an error snackbar.
            try {
                Intent(Intent.ACTION_VIEW, Uri.parse(it))
                    .let { intent -> requireActivity().startActivity(intent) }
            } catch (e: ActivityNotFoundException) {
                snackbars.showError(e)
            }
        }
    }

    private fun handleResult(
        disclosureAdapter: DisclosureAdapter,
        dependenciesAdapter: DependenciesAdapter,
        snackbars: Snackbars,
        result: Result<List<Dependency>>
    ) {
        // On failure the error is logged and shown. Otherwise getOrThrow returns the list, which
        // is passed on.
        result.exceptionOrNull()?.let { e ->
            Timber.e(e)
            snackbars.showError(e)
        } ?: handleLoadResult(disclosureAdapter, dependenciesAdapter, result.getOrThrow())
    }

    private fun handleLoadResult(
        disclosureAdapter: DisclosureAdapter,
        dependenciesAdapter: DependenciesAdapter,
        dependencies: List<Dependency>
    ) {
        // The header is a one-element list, so submitting it again with the same text changes
        // nothing on screen.
        disclosureAdapter.submitList(listOf(getString(ResourcesR.string.reference_lists)))
        dependenciesAdapter.submitList(dependencies)
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_LicensesListFragment_EntryPoint()

    @HiltViewModel
    class ViewModel @Inject constructor(
        getDependenciesReport: GetDependenciesReport
    ) : androidx.lifecycle.ViewModel() {
        private val dependencies = MutableLiveData<Result<List<Dependency>>>()

        /**
         * The subscription starts when the ViewModel is created, so the load outlives recreated
         * views and is not repeated for each one.
         */
        private var subscription = getDependenciesReport.loadDependencies()
            .subscribeBy(onError = ::postError, onSuccess = ::postDependencies)

        fun getDependencies(): MutableLiveData<Result<List<Dependency>>> = dependencies

        override fun onCleared() {
            subscription.dispose()
        }

        private fun postDependencies(it: List<Dependency>) {
            // postValue can be called from any thread, and the value is set on the main thread.
            dependencies.postValue(Result.success(it))
        }

        private fun postError(it: Throwable) {
            dependencies.postValue(Result.failure(it))
        }
    }
}
