/*
 * A callable type yielding the user id as an Rx Single.
 */
package uk.co.valroro.feature.analytics

import io.reactivex.Single

interface GetUserId : () -> Single<String>
