/*
 * The three live stream states carried in the data layer: off, standby and live.
 */
package uk.co.valroro.feature.livestream.data

internal enum class LiveStreamStateDto {
    OFF,
    STANDBY,
    LIVE
}
