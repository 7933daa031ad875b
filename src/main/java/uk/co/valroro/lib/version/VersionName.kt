package uk.co.valroro.lib.version

import javax.inject.Qualifier

/** The app's version name, e.g. "1.2.3", from its package info. */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionName
