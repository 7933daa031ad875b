/*
 * Declares an invocable source that yields one Int as a Single.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single

interface GetLiveStreamPresence {
    operator fun invoke(): Single<Int>
}
