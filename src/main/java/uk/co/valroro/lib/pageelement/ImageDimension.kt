/*
 * Left-image sizes in dp, width then height, applied by GenericRow's view holder.
 */
package uk.co.valroro.lib.pageelement

enum class ImageDimension(
    val width: Int,
    val height: Int
) {
    RECT(56, 56),
    GROUP(78, 56)
}
