/*
 * Function-typed contract returning an Observable of Startup, bound to NetworkGetStartup in
 * StartupModule.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Observable

interface ObserveStartup : () -> Observable<Startup>
