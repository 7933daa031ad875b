/*
 * Supplies the raw report stream; GetDependenciesReport reads it and closes it.
 */
package uk.co.valroro.feature.licenses.domain

import java.io.InputStream

interface LicenseFileProvider {

    fun stream(): InputStream

}
