/*
 * Lets a value apply its own image to a given ImageView.
 */
package uk.co.valroro.lib.pageelement

import android.widget.ImageView

interface SetImage {

    fun setImage(imageView: ImageView)
}
