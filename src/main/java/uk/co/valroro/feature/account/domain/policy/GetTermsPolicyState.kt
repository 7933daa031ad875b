/*
 * Declares an asynchronous lookup of the terms-policy state for one legal-document type.
 */
package uk.co.valroro.feature.account.domain.policy

import io.reactivex.Single
import uk.co.valroro.feature.account.data.policy.TermsPolicyState

interface GetTermsPolicyState {

    fun getState(legalType: LegalType): Single<TermsPolicyState>
}
