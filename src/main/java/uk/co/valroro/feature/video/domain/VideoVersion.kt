/*
 * Domain form of one quality version, with sizes already defaulted to 0.
 */
package uk.co.valroro.feature.video.domain

data class VideoVersion(val baseUrl: String?, val thumbnailUrl: String?, val width: Int, val height: Int) {
}
