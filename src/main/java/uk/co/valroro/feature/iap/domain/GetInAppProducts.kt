/*
 * Function type mapping a String to a Single list of in-app products.
 */
package uk.co.valroro.feature.iap.domain

import io.reactivex.Single
import uk.co.valroro.feature.purchase.domain.InAppProduct

fun interface GetInAppProducts : (String) -> Single<List<InAppProduct>>
