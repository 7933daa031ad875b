/*
 * Reports which terms and privacy policy versions the user accepted by sending a PATCH whose body
 * holds both version numbers as strings, and returns a Completable that finishes with the request.
 */
package uk.co.valroro.feature.policy.data

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.PATCH
import uk.co.valroro.feature.policy.ui.AcceptedAgreement

class ReportLegalDocuments @Inject constructor(retrofit: Retrofit) {

    private val api: Api = retrofit.create(Api::class.java)

    fun reportLegalDocuments(acceptedAgreement: AcceptedAgreement): Completable {
        // Versions are sent as decimal strings, so terms 3 and policy 5 become "3" and "5"; a
        // version read as missing by AcceptedAgreement goes out as "0".
        return api.reportLegalDocuments(
            mapOf(
                "accepted_privacy_policy_version" to acceptedAgreement.privacyPolicy.toString(),
                "accepted_terms_and_conditions_version" to acceptedAgreement.termsAndConditions.toString(),
            )
        )
    }

    interface Api {

        @PATCH("/api/v2/account/legal_document_agreement")
        fun reportLegalDocuments(@Body body: Map<String, String>): Completable
    }
}
