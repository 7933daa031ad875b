/*
 * Display modes for an image, each giving an error drawable and whether the view is square.
 */
package uk.co.valroro.image

import androidx.annotation.DrawableRes
import uk.co.valroro.disciple.R

enum class ImageDisplayType {
    PLAIN {
        override fun errorResource(): Int {
            return R.drawable.a
        }

        override fun isSquare(): Boolean {
            return false
        }
    },

    ROUNDED_AVATAR {
        override fun errorResource(): Int {
            // 0 is never a valid resource id, so this mode supplies no error drawable.
            return 0
        }

        override fun isSquare(): Boolean {
            return true
        }
    };

    @DrawableRes
    abstract fun errorResource(): Int
    abstract fun isSquare(): Boolean
}
