/*
 * Draws a row of circular avatar tiles that overlap by a fraction of a tile, with the images
 * fetched by Glide from a list of URLs. setUrls fills every slot with a placeholder bitmap and
 * starts a load for each non-null URL. Each finished load replaces its slot on the main thread and
 * redraws. draw places the tiles from right to left and cuts each one where its left neighbour
 * sits, leaving a transparent gap between neighbours.
 */
package uk.co.valroro.lib.design.avatar

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlin.math.roundToInt

class MultiAvatarDrawable(
  private val context: Context,
  private val placeholder: Drawable,
  private val tileSize: Int,
  private val overlap: Float = 0.2f
) : Drawable() {

  companion object {
    private const val paintFlags = Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG
  }

  private val bitmapPaint = Paint(paintFlags)
  private val cutoutPaint = Paint().apply {
    xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
  }
  /**
   * Built once from the placeholder and shared by every empty slot; drawing it sets the
   * placeholder's bounds to the tile size.
   */
  private val emptyBitmap by lazy {
    drawToBitmap(placeholder)
  }
  private val borderWidth by lazy {
    Density(context).run { 4.dp.roundToPx() }
  }
  private var bitmaps = mutableListOf<Bitmap>()
  private var urls: List<String?> = emptyList()
  private val mainHandler = Handler(Looper.getMainLooper())

  fun setUrls(urls: List<String?>) {
    this.urls = urls
    // A fresh list object on each call lets pending loads from earlier calls detect that their
    // list was replaced.
    bitmaps = MutableList(urls.size) { emptyBitmap }
    urls.forEachIndexed { index, it ->
      if (it != null) loadBitmap(index, it)
    }
    invalidateSelf()
  }

  override fun draw(canvas: Canvas) {
    // Starts at the rightmost tile's x; with tileSize 40, overlap 0.2 and three URLs the step is
    // 32, so the tiles sit at 64, 32 and 0.
    var accumX = (1 - overlap) * ((urls.size - 1) * tileSize)
    // Drawn right to left; each tile gets a cutout where the tile to its left overlaps it.
    bitmaps.reversed().forEachIndexed { _, bitmap ->
      canvas.saveLayer(null, null)

      val nextX = accumX - (1 - overlap) * tileSize
      canvas.drawBitmap(bitmap, accumX, 0f, bitmapPaint)
      if (nextX >= 0) {
        val radius = tileSize / 2f
        // The cutout is the left neighbour's circle shifted right by borderWidth. DST_OUT erases
        // it only inside this tile's layer, so a gap of borderWidth remains once the neighbour is
        // drawn. The leftmost tile, whose nextX is negative, gets no cutout.
        canvas.drawCircle(nextX + radius + borderWidth, radius, radius, cutoutPaint)
      }

      canvas.restore()
      accumX = nextX
    }
  }

  override fun getIntrinsicWidth(): Int {
    // The last tile's x plus one tile; with 40, 0.2 and three URLs this gives 64 + 40 = 104.
    return (tileSize + (1 - overlap) * ((urls.size - 1) * tileSize)).roundToInt()
  }

  override fun getIntrinsicHeight(): Int {
    return tileSize
  }

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int {
    return PixelFormat.TRANSLUCENT
  }

  override fun setAlpha(alpha: Int) {
    bitmapPaint.alpha = alpha
    invalidateSelf()
  }

  override fun setColorFilter(colorFilter: ColorFilter?) {
    bitmapPaint.colorFilter = colorFilter
    invalidateSelf()
  }

  private fun drawToBitmap(drawable: Drawable): Bitmap {
    val bitmap = Bitmap.createBitmap(tileSize, tileSize, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
  }

  @Suppress("SameParameterValue")
  private fun loadBitmap(index: Int, url: String) {
    val owner = bitmaps
    val requestListener = object : RequestListener<Bitmap> {
      override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
        return false
      }

      override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        mainHandler.post {
          // Drops results that arrive after a later setUrls call has replaced the list, so a stale
          // bitmap never lands in a new slot.
          if (bitmaps === owner) {
            bitmaps[index] = resource
            invalidateSelf()
          }
        }
        return false
      }
    }

    Glide.with(context)
      .asBitmap()
      .circleCrop()
      .listener(requestListener)
      .load(url)
      .submit(tileSize, tileSize)
  }
}
