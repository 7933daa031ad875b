/*
 * Picks the livestream version from the first configuration that GetConfiguration emits, and
 * returns the choice as a Single.
 */
package uk.co.valroro.feature.livestream.domain

import io.reactivex.Single
import uk.co.valroro.feature.configuration.domain.GetConfiguration

internal class ResolveLivestreamVersion(
    private val getConfiguration: GetConfiguration
) {

    fun resolve(): Single<LivestreamVersion> {
        return getConfiguration()
            .take(1)
            .firstOrError()
            .map { when (it.livestream.agoraAppId != null) {
                true -> LivestreamVersion.V3
                false -> LivestreamVersion.V2
            } }
    }
}
