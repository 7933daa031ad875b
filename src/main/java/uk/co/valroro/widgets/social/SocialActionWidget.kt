/*
 * Draws a post's comment, share, like and bookmark controls from a SocialState and sends taps back
 * to a bound SocialActionWidgetVM. bind observes the view model's LiveData with the owner's
 * lifecycle, so each new state runs setData, which restyles all four controls in one pass. Click
 * handlers do nothing until bind has set vm. unsubscribe removes the observer before dropping the
 * reference, so a reused widget stops receiving the old view model's states. Comment and like
 * colors are read from the view's theme each time a state is drawn.
 */
package uk.co.valroro.widgets.social

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.VectorDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.google.android.material.checkbox.MaterialCheckBox

import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.design.ButtonOverlayProgressLayout
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.widget.getThemeFromView
import uk.co.valroro.view.setGone
import uk.co.valroro.view.setVisible

class SocialActionWidget @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr),
  Widget<SocialActionWidgetVM> {

  override var vm: SocialActionWidgetVM? = null
  /**
   * Kept as a single instance so unsubscribe can remove exactly the observer that bind registered.
   */
  private val stateObserver = Observer<SocialState> { setData(it) }
  private val shareButton: View
  private val shareIcon: ImageView
  private val shareProgress: ProgressBar
  private val commentButton: View
  private val commentIcon: ImageView
  private val commentCount: TextView
  private val likeButton: View
  private val likeIcon: ImageView
  private val likeCount: TextView
  private val likeProgress: ProgressBar
  private val bookmarkLayout: ButtonOverlayProgressLayout
  private val bookmarkCheckBox: MaterialCheckBox

  init {
    // Inflation must come first, because the lookups below find their views among the children it
    // adds.
    inflate(context, R.layout.feed_post_item_action_view, this)
    shareButton = findViewById(R.id.feed_post_action_share)
    shareIcon = findViewById(R.id.feed_post_icon_share)
    shareProgress = findViewById(R.id.feed_post_progress_share)
    commentButton = findViewById(R.id.feed_post_action_comment)
    commentIcon = findViewById(R.id.feed_post_icon_comment)
    commentCount = findViewById(R.id.feed_post_text_comment_count)
    likeButton = findViewById(R.id.feed_post_action_like)
    likeIcon = findViewById(R.id.feed_post_like)
    likeCount = findViewById(R.id.feed_post_like_count)
    likeProgress = findViewById(R.id.feed_post_progress_like)
    bookmarkLayout = findViewById(R.id.layout_feed_post_action_save)
    bookmarkCheckBox = findViewById(R.id.button_feed_post_bookmark)
    // Bookmark layout and check box both get a 48dp size
    val minSize = 48f
    // The dp value is converted with the context's display density; at density 2.0, 48dp becomes
    // 96px.
    ViewExt.setMinSize(
      findViewById<View>(R.id.layout_feed_post_action_save),
      with(Density(context)) { Dp(minSize).roundToPx() }
    )
    ViewExt.setMinSize(bookmarkCheckBox, with(Density(context)) { Dp(minSize).roundToPx() })
    val colorFamily = ColorFamily.Post(context)
    val colors = IntArray(2)
    // Each state row pairs with the colors entry at the same index, so checked takes tintColor and
    // unchecked takes detailColor.
    val states = arrayOf(
      intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
    )
    colors[0] = colorFamily.tintColor
    colors[1] = colorFamily.detailColor
    bookmarkCheckBox.buttonTintList = ColorStateList(states, colors)
    commentButton.setOnClickListener(::onCommentClick)
    shareButton.setOnClickListener(::onShareClick)
    likeButton.setOnClickListener(::onLikeClick)
    likeButton.setOnLongClickListener(::onLikeLongClick)
    bookmarkCheckBox.setOnClickListener(::onBookmarkClick)
  }

  override fun bind(owner: LifecycleOwner, vm: SocialActionWidgetVM) {
    unsubscribe()
    this.vm = vm
    vm.getStateLiveData().observe(owner, stateObserver)
  }

  private fun onCommentClick(view: View) {
    vm?.onCommentClick()
  }

  private fun onShareClick(view: View) {
    vm?.onShareClick()
  }

  private fun onLikeClick(view: View) {
    vm?.onLikeClick()
  }

  /**
   * Always returns true, so the long press is consumed whether or not a view model is bound.
   */
  private fun onLikeLongClick(view: View) =
    vm?.onLikeLongClick().let { true }

  private fun onBookmarkClick(view: View) {
    vm?.onBookmarkClick()
  }

  override fun unsubscribe() {
    // Removing the observer before clearing vm stops the old LiveData from pushing states into
    // this widget.
    vm?.getStateLiveData()?.removeObserver(stateObserver)
    vm = null
  }

  private fun setData(state: SocialState?) {
    // A null state leaves every control as it was.
    state?.let {
      setComment(it)
      setShare(it)
      setLike(it)
      setBookmarked(it)
    }
  }

  private fun setComment(state: SocialState) {
    commentButton.setGone(!state.commentVisible)
    // When hidden, the method returns before restyling, so icon color and count keep their last
    // values.
    if (!state.commentVisible) return
    val color =
      getThemeFromView().getColorValue("post_detail").withAlpha(if (state.commentEnabled) 1f else 0.3f)
    // Vector icons use SRC_IN so only their shape takes the color; other drawables get ImageView's
    // default SRC_ATOP mode.
    if (commentIcon.drawable is VectorDrawable) {
      commentIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    } else {
      commentIcon.setColorFilter(color)
    }
    commentCount.setTextColor(color)
    // Unlike the like count, this skips vm.formatCount, so a zero count does not get the _0 string
    // resource.
    commentCount.text = LargeNumbersFormatter.format(state.commentCount)
  }

  private fun setLike(state: SocialState) {
    likeIcon.isSelected = state.liked
    likeIcon.isEnabled = state.likeEnabled
    likeButton.isEnabled = state.likeEnabled
    // likeEnabled drives the button's enabled flag and is passed to setVisible for both the button
    // and the count.
    likeButton.setVisible(state.likeEnabled)
    likeCount.setVisible(state.likeEnabled)
    val likeColor =
      likeCount.getThemeFromView().getColorValue(if (state.liked) "post_tint" else "post_detail")
        .withAlpha(if (state.likeEnabled) 1f else 0.3f)
    likeCount.setTextColor(likeColor)
    // Formatting goes through vm, so with no view model bound the count text is set to null.
    likeCount.text = vm?.formatCount(state.likeCount)
    // Progress replaces the icon while shown; once it ends, the icon's visibility follows
    // likeEnabled again.
    if (state.likeProgressVisible) {
      likeIcon.visibility = View.GONE
      likeProgress.visibility = View.VISIBLE
    } else {
      likeIcon.setVisible(state.likeEnabled)
      likeProgress.visibility = View.GONE
    }
  }

  private fun setBookmarked(state: SocialState) {
    bookmarkLayout.isLoading = state.bookmarkProgressVisible
    // The check box counts as checked whenever bookmarkId is non-null; no separate bookmarked flag
    // exists.
    bookmarkCheckBox.isChecked = state.bookmarkId != null
  }

  private fun setShare(state: SocialState) {
    // The disabled branch hides shareButton. The enabled branch shows it and sets the icon and
    // progress.
    if (state.shareEnabled) {
      shareButton.visibility = View.VISIBLE
      // Icon and progress are swapped so that only one of them shows at a time.
      if (state.shareProgressVisible) {
        shareIcon.visibility = View.GONE
        shareProgress.visibility = View.VISIBLE
      } else {
        shareIcon.visibility = View.VISIBLE
        shareProgress.visibility = View.GONE
      }
    } else {
      shareButton.visibility = View.GONE
    }
  }
}
