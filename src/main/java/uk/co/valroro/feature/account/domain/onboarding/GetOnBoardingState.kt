/*
 * Function type that loads the OnBoardingState once through a Single. The nested Hilt module is
 * installed in the singleton component and returns NetworkGetOnBoardingState as the
 * implementation, so any injection of GetOnBoardingState receives that class.
 */
package uk.co.valroro.feature.account.domain.onboarding

import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import io.reactivex.Single

import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState

interface GetOnBoardingState : () -> Single<OnBoardingState> {

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    object Module {

        @Provides
        fun provideGetOnBoardingState(
            impl: NetworkGetOnBoardingState
        ): GetOnBoardingState = impl
    }
}
