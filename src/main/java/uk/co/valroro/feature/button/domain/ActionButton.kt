/*
 * Domain form of an action button, in which only id is required. It keeps the data-class equals
 * but sets its own hash and string form.
 */
package uk.co.valroro.feature.button.domain

data class ActionButton(
    val id: String,
    val text: String?,
    val url: String?,
    val productName: String?,
    val secret: Boolean
) {
    // secret comes before productName here, unlike in the constructor
    override fun hashCode(): Int {
        // Combines fields with multiplier 31, and a null text, url or productName adds 0. It uses
        // the same fields as the generated equals, so equal buttons still hash equally.
        var result = id.hashCode()
        result = result * 31 + (text?.hashCode() ?: 0)
        result = result * 31 + (url?.hashCode() ?: 0)
        result = result * 31 + secret.hashCode()
        result = result * 31 + (productName?.hashCode() ?: 0)
        return result
    }

    /**
     * Fields print in the same order as hashCode, not the constructor.
     */
    override fun toString(): String =
        "ActionButton(id=$id, text=$text, url=$url, secret=$secret, productName=$productName)"
}
