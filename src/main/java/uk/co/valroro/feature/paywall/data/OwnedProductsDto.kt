/*
 * Gson-mapped list of owned products that can be checked by exact product name.
 */
package uk.co.valroro.feature.paywall.data

import com.google.gson.annotations.SerializedName

data class OwnedProductsDto(
    @SerializedName("products")
    private val products: List<Item>? = null
) {
    /**
     * A missing list or null entries count as no match, which gives false.
     */
    fun containsProduct(productName: String)
        = products?.filterNotNull().orEmpty().firstOrNull { it.name == productName } != null

    data class Item(
        @SerializedName("name")
        val name: String
    )
}
