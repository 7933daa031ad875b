/*
 * Gson model of the dependencies report JSON. Every field is nullable because any key may be
 * absent, and @SerializedName pins each property to its JSON key.
 */
package uk.co.valroro.feature.licenses.data

import com.google.gson.annotations.SerializedName

class DependenciesReport(
        @SerializedName("dependencies") val dependencies: List<Dependency>?
) {
    class Dependency(
            @SerializedName("moduleLicense") val moduleLicense: String?,
            @SerializedName("moduleLicenseUrl") val moduleLicenseUrl: String?,
            @SerializedName("moduleName") val moduleName: String?,
            @SerializedName("moduleUrl") val moduleUrl: String?,
            @SerializedName("moduleVersion") val moduleVersion: String?
    )
}
