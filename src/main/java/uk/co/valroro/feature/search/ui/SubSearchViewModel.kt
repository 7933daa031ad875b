/*
 * The contract each search tab's view model meets: a writable query and the paged rows built from
 * it.
 */
package uk.co.valroro.feature.search.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData
import uk.co.valroro.lib.pageelement.PageElement

interface SubSearchViewModel {
    val query: MutableLiveData<String>
    val pagingData: LiveData<PagingData<PageElement>>
}
