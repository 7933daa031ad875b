/*
 * Function-typed contract whose call returns an Observable of Configuration values.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

interface GetConfiguration : () -> Observable<Configuration>
