/*
 * Supplies a user id asynchronously; as a fun interface, a lambda can implement it.
 */
package uk.co.valroro.lib.pubnub

import io.reactivex.Single

fun interface GetUserId  {
    operator fun invoke(): Single<String>
}
