/*
 * Contract that emits one Boolean through an RxJava Single, called like a function.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

interface IsPremiumApp {

    operator fun invoke(): Single<Boolean>
}
