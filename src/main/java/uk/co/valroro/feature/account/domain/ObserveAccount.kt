/*
 * Function type that, when invoked, returns an Observable stream of Account values.
 */
package uk.co.valroro.feature.account.domain

import io.reactivex.Observable

interface ObserveAccount :
    () -> Observable<Account>
