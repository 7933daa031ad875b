/*
 * Holds a width:height pair of whole numbers and orders pairs by aspect, using a private gcd and
 * common multiple both to reduce and to compare them.
 */
package uk.co.valroro.feature.image.domain

data class Ratio(
    val widthAspect: Int,
    val heightAspect: Int
) {

    /**
     * Compares the width aspects after scaling both ratios to a common height.
     */
    fun compareAspectTo(ratio: Ratio): Int {
        // For 16:9 against 4:3 the multiple is 9 and the factors are 1 and 3, so 16 is compared
        // with 12 and the result is positive.
        val commonMultiple = commonMultiple(this.heightAspect, ratio.heightAspect)
        val left = commonMultiple / this.heightAspect
        val right = commonMultiple / ratio.heightAspect

        return (this.widthAspect * left).compareTo(ratio.widthAspect * right)
    }

    companion object {

        fun reduced(width: Int, height: Int): Ratio {
            val divisor = gcd(width, height)

            // gcd is 0 only when both sides are 0; 1920x1080 reduces by 120 to 16:9.
            if (divisor == 0) {
                return Ratio(1, 1)
            }

            return Ratio(
                width / divisor,
                height / divisor
            )
        }

        private fun commonMultiple(a: Int, b: Int): Int {
            return a * b / gcd(a, b)
        }

        private fun gcd(a: Int, b: Int): Int {
            return if (b == 0) a else gcd(b, a % b)
        }
    }
}
