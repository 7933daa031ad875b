/*
 * Declares a source that emits LiveStreamState values as an Observable.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Observable
import uk.co.valroro.feature.livestream.data.LiveStreamState

interface ObserveLiveStreamStatus {
    fun observe(): Observable<LiveStreamState>
}
