/*
 * Reports the policy versions a user accepted to the server as a PATCH whose body holds two string
 * fields. The Retrofit interface is created once per instance.
 */
package uk.co.valroro.feature.account.data.policy

import io.reactivex.Completable
import javax.inject.Inject
import retrofit2.Retrofit
import retrofit2.create
import retrofit2.http.Body
import retrofit2.http.PATCH
import uk.co.valroro.feature.account.ui.policy.AcceptedAgreement
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class ReportLegalDocuments @Inject constructor(
    retrofit: Retrofit,
    private val getConfiguration: GetConfiguration,
) {

    private val api = retrofit.create<Api>()

    interface Api {

        @PATCH("/api/v2/account/legal_document_agreement")
        fun reportLegalDocuments(@Body body: Map<String, String>): Completable
    }

    /**
     * Each version is sent as its toString() text. The returned Completable makes no request until
     * it is subscribed.
     */
    fun reportAgreement(acceptedAgreement: AcceptedAgreement): Completable {
        return api.reportLegalDocuments(
            mapOf(
                "accepted_privacy_policy_version" to acceptedAgreement.privacyPolicy.toString(),
                "accepted_terms_and_conditions_version" to acceptedAgreement.termsAndConditions.toString(),
            )
        )
    }
}
