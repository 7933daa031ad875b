/*
 * Shows an avatar as a circular card: the inflated layout supplies an ImageView, an ImageLoader
 * fills it with the given Image or a tinted placeholder, and the card's corner radius follows its
 * measured width. Setting avatar or placeholderTint reloads the image, while
 * placeholderBackgroundTint repaints the card behind it. initAttributes must inflate and find the
 * ImageView before it assigns the styled tints, because each assignment fires an observer that
 * needs that view.
 */
package uk.co.valroro.lib.design.avatar

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import kotlin.properties.Delegates
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.resources.R as ResourcesR

class AvatarView : CardView {
  private val imageLoader = ImageLoader()
  private var imageView: ImageView? = null
  /**
   * Observable delegates run their callback on every assignment, even with an unchanged value, so
   * the -1 defaults written in initAttributes still trigger a load and a background update.
   */
  private val avatarProperty = Delegates.observable<Image?>(null) { _, _, newValue ->
    loadAvatar(newValue, placeholderTint)
  }
  private val placeholderTintProperty = Delegates.observable(-1) { _, _, newColor ->
    loadAvatar(avatar, newColor)
  }
  private val placeholderBackgroundTintProperty = Delegates.observable(-1) { _, _, newColor ->
    updateCardBackground(newColor)
  }
  /**
   * Reads the placeholder's shrink factor from a dimen resource as a raw float, resolving
   * references.
   */
  private val placeholderScale = TypedValue().run {
    resources.getValue(R.dimen.avatar_placeholder_scale, this, true)
    float
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initAttributes(attrs)
  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initAttributes(attrs)
  }

  constructor(context: Context) : super(context, null) {
    initAttributes(null)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    // Half the width makes the rounded corners meet, so a square view becomes a circle; a 48px
    // wide view gets radius 24.
    radius = measuredWidth / 2f
  }

  /**
   * Image which will be loaded into this view.
   */
  var avatar: Image? by avatarProperty

  /**
   * Color which is going to replace the existing color of the placeholder.
   */
  @get:ColorInt
  var placeholderTint: Int by placeholderTintProperty

  @get:ColorInt
  var placeholderBackgroundTint: Int by placeholderBackgroundTintProperty

  private fun updateCardBackground(@ColorInt color: Int) {
    val colorStateList = resolveBackgroundColor(color).let(ColorStateList::valueOf)
    setCardBackgroundColor(colorStateList)
  }

  private fun loadAvatar(image: Image?, @ColorInt placeholderTint: Int) {
    // Nothing is loaded until initAttributes has found the ImageView.
    val imageView = imageView ?: return
    val placeholder = Placeholder.ofResource(ResourcesR.drawable.ic_avatar_placeholder, placeholderTint)
    imageLoader
      .forView(imageView)
      .load {
        this.image = image
        this.placeholder = placeholder
        reset()
      }
    // Runs after the load starts: the placeholder scale is used when there is no image, and full
    // scale is used when an image is given.
    updateScale(image, imageView)
  }

  // -1 means no background tint was set, so the theme colour is used instead.
  @ColorInt
  private fun resolveBackgroundColor(@ColorInt color: Int) =
    if (color == -1) ThemeColor.POST_DETAIL.colorInt(context) else color

  private fun updateScale(image: Image?, imageView: ImageView) {
    if (image == null) {
      imageView.run {
        scaleX = placeholderScale
        scaleY = placeholderScale
      }
    } else {
      imageView.run {
        scaleX = 1.0f
        scaleY = 1.0f
      }
    }
  }

  private fun initAttributes(attrs: AttributeSet?) {
    View.inflate(context, R.layout.view_avatar, this)
    elevation = 0f
    imageView = findViewById(R.id.avatar_image)

    context.obtainStyledAttributes(attrs, R.styleable.AvatarView, R.attr.avatarViewStyle, 0).apply {
      placeholderTint = getColor(R.styleable.AvatarView_placeholderTint, -1)
      placeholderBackgroundTint = getColor(R.styleable.AvatarView_placeholderBackgroundTint, -1)
    }.recycle()
  }
}
