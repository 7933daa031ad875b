/*
 * The three stream states that control-channel actions are mapped onto.
 */
package uk.co.valroro.feature.livestream.data

enum class LiveStreamStatus {
    OFF,
    STANDBY,
    LIVE,
}
