/*
 * Invokable contract that loads the WalkthroughContext once and emits it through a Single.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Single

interface GetWalkthroughContext {

    operator fun invoke(): Single<WalkthroughContext>
}
