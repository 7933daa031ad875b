/*
 * Marks a function that returns an Observable of paged account groups.
 */
package uk.co.valroro.feature.group.domain

import io.reactivex.Observable
import uk.co.valroro.lib.pagination.domain.Page

interface ObserveAccountGroups : () -> Observable<Page<Group>>
