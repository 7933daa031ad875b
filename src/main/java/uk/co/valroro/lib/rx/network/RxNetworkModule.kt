/*
 * Adds RxNetwork to the app-wide Hilt graph. Because the binding is marked @Singleton, every
 * injection point shares one instance built on the Application.
 */
package uk.co.valroro.lib.rx.network

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RxNetworkModule {

    @Provides
    @Singleton
    fun provideRxNetwork(application: Application): RxNetwork = RxNetwork(application)
}
