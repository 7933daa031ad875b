/*
 * Hilt module that supplies the shared networking objects. It provides a GsonBuilder set up for
 * snake_case JSON with date adapters, a singleton OkHttpClient from OkHttpClientFactory, a
 * SessionsApi and a Retrofit instance bound to the server URL. SessionsApi builds its own client
 * from the base factory, so its calls skip the Accept-Language and auth interceptors.
 */
package uk.co.valroro.lib.network

import android.app.Application
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.Date
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

  @Singleton
  @BaseGsonBuilder
  @Provides
  internal fun provideBaseGsonBuilder(): GsonBuilder {
    val builder = GsonBuilder()
    // Null fields are written as JSON null instead of being left out.
    builder.serializeNulls()
    // Maps property names such as authenticationToken to authentication_token, while explicit
    // SerializedName annotations still take precedence.
    builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
    builder.registerTypeAdapter(Date::class.java, DateTypeAdapter())
    builder.registerTypeAdapter(DateTime::class.java, DateTimeInOut)
    builder.addDeserializationExclusionStrategy(DelegateFieldExclusionStrategy)
    builder.addSerializationExclusionStrategy(DelegateFieldExclusionStrategy)
    return builder
  }

  @Singleton
  @Provides
  internal fun provideOkHttpClient(okHttpClientFactory: OkHttpClientFactory):
      OkHttpClient = okHttpClientFactory.createHttpClient()

  @Provides
  internal fun provideSessionsApi(
    application: Application,
    @ServerUrl serverUrl: String, @BaseGsonBuilder gsonBuilder: GsonBuilder
  ): SessionsApi {
    // The provider is unscoped, so each injection creates a new Gson and a new client.
    val gson = gsonBuilder.create()
    // This client has the base timeouts, cache and JSON accept interceptor only.
    val client = OkHttpClientFactoryBase(application).configureBuilder().build()
    return Retrofit.Builder()
      .baseUrl(serverUrl)
      .client(client)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
      .create(SessionsApi::class.java)
  }

  @Provides
  internal fun provideRetrofit(
    @ServerUrl serverUrl: String,
    okHttpClient: OkHttpClient,
    gson: Gson
  ): Retrofit {
    return Retrofit.Builder()
      .baseUrl(serverUrl)
      .addConverterFactory(GsonConverterFactory.create(gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
      .addCallAdapterFactory(SynchronousCallAdapterFactory())
      .client(okHttpClient)
      .build()
  }
}

/**
 * Keeps the backing fields of Kotlin delegated properties out of JSON in both directions.
 */
private object DelegateFieldExclusionStrategy : ExclusionStrategy {
  /**
   * Kotlin stores a delegated property in a hidden field such as token$delegate, and skipping that
   * field stops Gson from handling the delegate object.
   */
  override fun shouldSkipField(f: FieldAttributes): Boolean = f.name.endsWith("\$delegate")

  override fun shouldSkipClass(clazz: Class<*>): Boolean = false
}
