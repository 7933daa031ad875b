package uk.co.valroro.lib.network

import javax.inject.Qualifier

/** The API server's base URL, from the disciple_server string. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServerUrl

/** The app's shared GsonBuilder, before each user adds its own adapters. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BaseGsonBuilder
