package uk.co.valroro.lib.color

/**
 * [color] with its alpha replaced by [alpha] (0 to 1); the call form of [Int.withAlpha].
 */
fun withAlpha(color: Int, alpha: Float): Int = color.withAlpha(alpha)
