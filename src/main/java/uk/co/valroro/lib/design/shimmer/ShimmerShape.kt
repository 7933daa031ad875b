package uk.co.valroro.lib.design.shimmer

/**
 * The shape a ShimmerView draws; the shimmerShape attribute picks one by its position, from 1.
 */
enum class ShimmerShape {
    CIRCLE,
    OVAL,
    ROUND_RECT,
}
