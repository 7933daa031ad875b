/*
 * Callback contract for reporting a zoom change on a TouchImageView.
 */
package uk.co.valroro.domain.image

import com.ortiz.touchview.TouchImageView

interface CustomOnTouchImageViewListener {
    fun onZoomChanged(imageView: TouchImageView)
}
