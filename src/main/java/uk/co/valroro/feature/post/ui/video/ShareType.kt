/*
 * Names the three share targets: Facebook, Twitter and all.
 */
package uk.co.valroro.feature.post.ui.video

enum class ShareType {
    FACEBOOK,
    TWITTER,
    ALL,
}
