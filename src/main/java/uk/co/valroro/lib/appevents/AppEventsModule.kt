/*
 * Hilt module that supplies the app-wide AppEvents: Facebook plus logcat when the Facebook SDK is
 * already initialized, otherwise logcat alone.
 */
package uk.co.valroro.lib.appevents

import android.app.Application
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber

@Module @InstallIn(SingletonComponent::class)
object AppEventsModule {

  @Provides @Reusable
  fun provideAppEvents(application: Application): AppEvents {
    val provided: AppEvents
    // logcat logging by default
    // if Facebook SDK is enabled, log to facebook first
    provided = if (FacebookSdk.isInitialized()) {
      FacebookLogger(AppEventsLogger.newLogger(application))
        // logcat
        .combineLoggers(LogcatAppEvents)
    } else {
      Timber.i("Facebook AppEventsLogger disabled.")
      LogcatAppEvents
    }
    return provided
  }
}
