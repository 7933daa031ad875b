/*
 * Full-screen black viewer that shows either one image by URL or a pageable list of URLs, chosen
 * by which extras the intent carries. In list mode, the ViewPager's page callbacks keep
 * currentIndex up to date, and that index sets the left and right arrows. The adapter is given
 * this activity as the zoom listener, so zooming past the threshold hides the arrows and the close
 * button. Zooming back in range restores them. The companion builders produce the two argument
 * shapes that onCreate reads.
 */
package uk.co.valroro.feature.post.ui.image

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.ortiz.touchview.TouchImageView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.CustomOnTouchImageViewListener
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.lib.view.enableImmersiveMode
import uk.co.valroro.theme.widget.image.DAppCompatImageView
import uk.co.valroro.lib.view.WindowExt

@AndroidEntryPoint
class ImageViewActivity : Hilt_ImageViewActivity(), CustomOnTouchImageViewListener {

    private lateinit var closeButton: DAppCompatImageView
    private lateinit var gifImage: ImageView
    private lateinit var imagePager: ViewPager
    private lateinit var imageListContainer: View
    private var overlayLayout: RelativeLayout? = null
    private var imageUrl: String? = null
    private var imageUrls: ArrayList<String>? = null
    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    private var currentIndex: Int = 0
    private var pagerAdapter: ImageViewAdapter? = null
    private var showCloseButton: Boolean = true

    /**
     * Extra keys shared by the argument builders and onCreate.
     */
    companion object {
        private const val IMAGE_VERSIONS_2 = "imageVersions2"
        private const val URL = "url"
        private const val INDEX = "index"
        private const val SHOW_CLOSE_BUTTON = "SHOW_CLOSE_BUTTON"

        /**
         * Only this key selects single-image mode in onCreate.
         */
        fun singleImageArgs(url: String) = Bundle().apply {
            putString(IMAGE_VERSIONS_2, url)
        }

        /**
         * A null showCloseButton throws here, because the builder requires a value.
         */
        fun multiImageArgs(url: ArrayList<String>, index: Int, showCloseButton: Boolean?) =
            Bundle().apply {
                putStringArrayList(URL, url)
                putInt(INDEX, index)
                putBoolean(SHOW_CLOSE_BUTTON, showCloseButton!!)
            }
    }

    /**
     * Page the pager opens on. It is read from the extras, with 0 when absent.
     */
    var startIndex: Int = 0

    override fun onZoomChanged(move: TouchImageView) {
        // A zoom below 1.02 counts as unzoomed and brings back the arrows, and the close button if
        // it was requested. Any larger zoom hides all three.
        if (move.currentZoom < 1.02f) {
            closeButton.visibility = if (showCloseButton) View.VISIBLE else View.GONE
            updateArrowVisibility()
        } else {
            closeButton.visibility = View.GONE
            hideArrows()
        }
    }

    /**
     * Needs imageUrls to be present, and it is only called when the single-image key is absent.
     * The images are set before currentItem so the start index falls within the new list.
     */
    private fun showImagePager() {
        imageListContainer.visibility = View.VISIBLE
        overlayLayout?.visibility = View.INVISIBLE
        pagerAdapter?.setImages(false, imageUrls!!)
        imagePager.currentItem = startIndex
        updateArrowVisibility()
        pagerAdapter?.notifyDataSetChanged()
    }

    private fun showGif() {
        overlayLayout?.visibility = View.INVISIBLE
        imageUrl?.let { GlideImageDisplayer.displayUrl(gifImage, it) }
    }

    /**
     * INVISIBLE rather than GONE, so the arrows keep their space in the layout.
     */
    private fun hideArrows() {
        leftArrow.visibility = View.INVISIBLE
        rightArrow.visibility = View.INVISIBLE
    }

    /**
     * For example, with 3 URLs: index 0 shows only the right arrow, index 1 shows both, and index
     * 2 shows only the left. A single URL hides both.
     */
    private fun updateArrowVisibility() {
        if (currentIndex > 0) {
            leftArrow.visibility = View.VISIBLE
        } else {
            leftArrow.visibility = View.INVISIBLE
        }
        if (currentIndex < imageUrls!!.size - 1) {
            rightArrow.visibility = View.VISIBLE
        } else {
            rightArrow.visibility = View.INVISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val extras = intent.extras
        // Without extras there is nothing to show, so the activity closes at once.
        if (extras == null) {
            Timber.d("ImageViewActivity extras empty finishing")
            finish()
            return
        }

        imageUrl = extras.getString(IMAGE_VERSIONS_2)
        imageUrls = extras.getStringArrayList(URL)
        startIndex = extras.getInt(INDEX, 0)
        showCloseButton = extras.getBoolean(SHOW_CLOSE_BUTTON, true)
        Timber.d("ImageViewActivity extras not empty. urls=$imageUrls index=$startIndex imageUrl=$imageUrl")

        // Status and navigation bars are set to black to match the viewer's background.
        val color = ContextCompat.getColor(this, android.R.color.black)
        WindowExt.setStatusBarColor(window, color)
        WindowExt.setNavigationBarColor(window, color)
        enableImmersiveMode(this)

        setContentView(R.layout.image_viewer)

        // The activity is also passed in as the zoom listener the adapter reports to.
        val adapter = ImageViewAdapter(this, this)
        pagerAdapter = adapter
        closeButton = findViewById(R.id.b1)
        closeButton.visibility = if (showCloseButton) View.VISIBLE else View.GONE
        closeButton.setOnClickListener { finish() }

        gifImage = findViewById(R.id.p2)
        imagePager = findViewById(R.id.a3)
        imageListContainer = findViewById(R.id.b3)
        overlayLayout = findViewById(R.id.Z2)
        leftArrow = findViewById(R.id.B1)
        rightArrow = findViewById(R.id.C1)

        // The arrows stay hidden until list mode runs updateArrowVisibility.
        leftArrow.visibility = View.GONE
        rightArrow.visibility = View.GONE

        imagePager.adapter = adapter
        imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // This is the only place where currentIndex changes, and the arrows follow it.
            override fun onPageSelected(position: Int) {
                currentIndex = position
                updateArrowVisibility()
            }
        })

        leftArrow.setOnClickListener {
            // Stops at the first page. From page 0 it stays at 0.
            imagePager.currentItem = (imagePager.currentItem - 1).coerceAtLeast(0)
        }
        rightArrow.setOnClickListener {
            // Stops at the last page. With 3 images on page 2, the target is min(2, 3), which is
            // 2.
            imagePager.currentItem = (adapter.count - 1).coerceAtMost(imagePager.currentItem + 1)
        }

        // Mode depends only on whether the key is present, not on its value. A present but null
        // URL still chooses single-image mode, and then showGif has nothing to load.
        if (extras.containsKey(IMAGE_VERSIONS_2)) {
            imageListContainer.visibility = View.GONE
            showGif()
        } else {
            gifImage.visibility = View.GONE
            showImagePager()
        }
    }
}
