/*
 * Declares an empty Dagger module for Hilt, adding no bindings.
 */
package uk.co.valroro.application

import dagger.Module
import dagger.hilt.InstallIn

@InstallIn
@Module
class ApiModule
