/*
 * Loads filter data for FiltersActivity. The first call fetches the schema through loadSchema and
 * keeps the subscription, while later calls, once filters exist, only ask the data source to
 * refresh. Load errors are only logged.
 */
package uk.co.valroro.feature.member.ui.filter

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.member.data.FiltersDataSource

@HiltViewModel
class FiltersActivityVM @Inject constructor(
    private val filtersDataSource: FiltersDataSource
) : ViewModel() {

    /**
     * Starts as an already-disposed value, so onCleared can dispose it even when no load ever ran.
     */
    private var disposable: Disposable = Disposables.disposed()

    private fun subscribeFilters() {
        disposable.dispose()
        disposable = filtersDataSource.loadSchema(
            onError = { Timber.e(it, "Error loading filters") }
        )
    }

    @VisibleForTesting
    public override fun onCleared() {
        disposable.dispose()
    }

    /**
     * Loads the UI list of available filters for the user to select
     */
    fun loadFilters() {
        if (!filtersDataSource.hasFilters()) {
            subscribeFilters()
        }
        else {
            filtersDataSource.refreshAllFilters()
        }
    }

}
