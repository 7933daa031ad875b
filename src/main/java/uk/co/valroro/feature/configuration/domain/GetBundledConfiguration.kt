/*
 * Contract that supplies the BundledConfiguration once through an RxJava Single.
 */
package uk.co.valroro.feature.configuration.domain

import io.reactivex.Single

interface GetBundledConfiguration {

    operator fun invoke(): Single<BundledConfiguration>
}
