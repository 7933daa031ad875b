/*
 * Declares an open, empty Hilt-installed Dagger module without bindings.
 */
package uk.co.valroro.application

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn
@Module
open class AppModule
