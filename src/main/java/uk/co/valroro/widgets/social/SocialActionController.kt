/*
 * Receives social actions forwarded by the view model; each callback defaults to doing nothing.
 */
package uk.co.valroro.widgets.social

interface SocialActionController {
  fun onBookmarkClicked() {}
  fun onLikeToggled(liked: Boolean) {}
  fun onLikeLongClicked() {}
  fun onCommentClicked() {}
  fun onShareClicked() {}
}
