/*
 * A callable that takes no arguments and returns an Observable of Group pages.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pagination.domain.Page

interface ObserveAvailableGroups : () -> Observable<Page<Group>>
