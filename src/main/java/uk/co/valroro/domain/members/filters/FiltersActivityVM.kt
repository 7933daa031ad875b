/*
 * Starts filter loading for FiltersActivity: it either fetches the schema or commits filters the
 * shared data source already holds. It keeps at most one refresh subscription alive.
 */
package uk.co.valroro.domain.members.filters

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.messages.MessagePipe
import uk.co.valroro.feature.account.domain.FiltersDataSource

@HiltViewModel
class FiltersActivityVM @Inject constructor(
    private val filtersDataSource: FiltersDataSource,
) : ViewModel(),
    MessagePipe {
    private var refreshDisposable: Disposable = Disposables.disposed()

    override val message: MutableLiveData<Any?> = MutableLiveData()

    fun loadFilters() {
        // With no filters held, it fetches the schema; otherwise it reuses the held filters.
        if (!filtersDataSource.hasFilters()) {
            refreshFilters()
        } else {
            filtersDataSource.commitFilters()
        }
    }

    fun refreshFilters() {
        // The field starts as an already disposed Disposable, so the first call's dispose does
        // nothing; later calls stop the previous load before starting a new one.
        refreshDisposable.dispose()
        refreshDisposable = filtersDataSource.loadSchema(::onError)
    }

    override fun onCleared() {
        refreshDisposable.dispose()
    }
}
