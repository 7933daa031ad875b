/*
 * Provides the app's Gson, built from the shared base GsonBuilder, for Retrofit and the rest.
 */
package uk.co.valroro.application

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import uk.co.valroro.lib.network.BaseGsonBuilder

@InstallIn(SingletonComponent::class)
@Module
class ApiModule {

    @Provides
    @Singleton
    fun provideGson(@BaseGsonBuilder gsonBuilder: GsonBuilder): Gson = gsonBuilder.create()
}
