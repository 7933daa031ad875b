/*
 * Holds a post's SocialState in LiveData for SocialActionWidget and turns its clicks into
 * SocialActionController calls, gated by the enabled flags in the current state. Most setters copy
 * the stored state with one field changed and would do nothing on a null value, but init seeds a
 * state, so the value is non-null from construction. Every write goes through setValue, so callers
 * must be on the main thread.
 */
package uk.co.valroro.widgets.social

import android.app.Application

import androidx.lifecycle.MutableLiveData

import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.heptic.Heptic
import uk.co.valroro.lib.resources.R

class SocialActionWidgetVM(
  private val application: Application,
  private var heptic: Heptic,
  private var controller: SocialActionController?
) {

  private var initialized: Boolean = false
  private val stateLiveData: MutableLiveData<SocialState> = MutableLiveData()
  /**
   * Falls back to a default SocialState with every flag enabled instead of returning null.
   */
  val currentState get() =  stateLiveData.value ?: SocialState()
  fun getStateLiveData() = stateLiveData

  init {
    initialized = true
    setAllEnabled(true)
  }


  fun getLikeCount() = stateLiveData.value?.likeCount ?: 0L
  fun isLiked() = currentState.liked
  fun isCommentEnabled() = stateLiveData.value?.commentEnabled ?: true
  fun isLikeEnabled() = stateLiveData.value?.likeEnabled ?: true
  fun isLikeProgressVisible() = currentState.likeProgressVisible
  fun isBookmarkProgressVisible() = currentState.bookmarkProgressVisible
  fun isShareProgressVisible() = currentState.shareProgressVisible


  /**
   * Zero and negative counts show the _0 string resource; for example, 0 gives that string while
   * 1500 goes to LargeNumbersFormatter.
   */
  fun formatCount(count: Long): String =
    if (count > 0) LargeNumbersFormatter.format(count)
    else application.getString(R.string._0)

  fun promptLogin() {
    heptic.vibrate()
  }

  fun setAllEnabled(isEnabled: Boolean) {
    stateLiveData.value =
      stateLiveData.value?.copy(
        shareEnabled = isEnabled,
        likeEnabled = isEnabled,
        commentEnabled = isEnabled
      ) ?: SocialState(
        shareEnabled = isEnabled,
        likeEnabled = isEnabled,
        commentEnabled = isEnabled
      )
  }

  fun setState(data: SocialState) = stateLiveData.setValue(data)


  fun setLikeEnabled(isEnabled: Boolean) {
    // This sets likeProgressVisible, not likeEnabled, to the given value.
    stateLiveData.value =
      stateLiveData.value?.copy(likeProgressVisible = isEnabled)
  }

  fun setBookmarkProgressVisible(visible: Boolean) {
    stateLiveData.value =
      stateLiveData.value?.copy(bookmarkProgressVisible = visible)
  }

  fun setShareProgressVisible(visible: Boolean) {
    stateLiveData.value =
      stateLiveData.value?.copy(shareProgressVisible = visible)
  }

  fun onCommentClick() {
    if (currentState.commentEnabled) {
      controller?.onCommentClicked()
    }
  }

  fun onShareClick() {
    if (currentState.shareEnabled) {
      controller?.onShareClicked()
    }
  }

  fun onLikeClick() {
    if (currentState.likeEnabled) {
      // The haptic prompt fires only when going from unliked to liked; the controller then gets
      // the negated flag, so liked=false sends true.
      if (stateLiveData.value?.liked == false) {
        promptLogin()
      }

      controller?.onLikeToggled(!(stateLiveData.value?.liked ?: false))
    }
  }

  fun onLikeLongClick() {
    if (currentState.likeEnabled) {
      controller?.onLikeLongClicked()
    }
  }


  /**
   * Unlike the other handlers, bookmark clicks are forwarded without checking any enabled flag.
   */
  fun onBookmarkClick() {
    controller?.onBookmarkClicked()
  }
}
