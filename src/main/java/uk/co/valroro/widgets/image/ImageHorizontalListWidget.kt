/*
 * Shows a swipeable row of post media pages with a dot indicator and left and right arrow buttons,
 * all fed by a view model's LiveData. After inflation the views are looked up, then the arrows,
 * pager and indicator are wired in that order. bind() then subscribes to the view model, and each
 * ImageHorizontalListUiData it emits is pushed into the ImageListAdapter, which reports whether
 * its pages must be rebuilt. Arrow visibility is recomputed from the pager's current item on every
 * data update and every scroll callback. Page taps travel from the adapter to onPageClicked and on
 * to the view model's selectItem.
 */
package uk.co.valroro.widgets.image

import android.app.Application
import android.content.Context
import android.database.DataSetObserver
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import me.relex.circleindicator.CircleIndicator
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.image.PageClickListener
import uk.co.valroro.feature.account.ui.showDialogIfUnconfirmed
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.theme.ShapeFactory
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

class ImageHorizontalListWidget @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    Widget<ImageHorizontalListWidgetVM>,
    PageClickListener {

    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    private lateinit var dotsIndicator: CircleIndicator
    private lateinit var imagePager: ViewPager
    /**
     * Current view model, set by bind and cleared by unsubscribe. Arrow visibility reads its item
     * count and page clicks call into it.
     */
    override var vm: ImageHorizontalListWidgetVM? = null

    /**
     * One adapter serves the widget's whole lifetime; bind swaps only its lifecycle owner and
     * data, never the adapter itself.
     */
    private val adapter = ImageListAdapter(context)

    private val dataObserver =
        Observer<ImageHorizontalListUiData> { data -> onUiDataChanged(data) }

    private fun onUiDataChanged(data: ImageHorizontalListUiData) {
        setMediaList(data)
    }

    private fun setMediaList(data: ImageHorizontalListUiData) {
        val adapterReset = adapter.updateData(data.items)

        // dotsIndicator and the indicator wired in setupIndicator are the same view. When the
        // adapter reports a reset, notifyDataSetChanged runs the count observer after this line,
        // so that rule overrides showDots: with one page the dots stay hidden even if showDots is
        // true. Without a reset the existing pages were rebound in place and no notification is
        // sent.
        dotsIndicator.isGone = !data.showDots
        if (adapterReset) {
            adapter.notifyDataSetChanged()
        }
        updateArrowVisibility()
    }

    /**
     * Must run before any other setup, since the lateinit views are assigned only here.
     */
    private fun bindViews() {
        inflate(context, R.layout.x0, this)

        leftArrow = findViewById(R.id.B1)
        rightArrow = findViewById(R.id.C1)
        dotsIndicator = findViewById(R.id.M1)
        imagePager = findViewById(R.id.Y2)
    }

    private fun setupIndicator() {
        val indicator = findViewById<CircleIndicator>(R.id.M1)
        indicator.setViewPager(imagePager)
        // The indicator's own observer redraws its dots when the page count changes. The second
        // observer hides the indicator when there are zero or one pages, e.g. count 1 hides it and
        // count 3 shows it.
        adapter.registerDataSetObserver(indicator.dataSetObserver)
        adapter.registerDataSetObserver(object : DataSetObserver() {
            override fun onChanged() {
                indicator.isGone = (imagePager.adapter?.count ?: 0) <= 1
            }
        })

        val dotColor = ThemeColor.POST_TINT.colorInt(context)
        val selectedDotColor = ThemeColor.POST_TEXT.colorInt(context)
        indicator.tintIndicator(dotColor, selectedDotColor)
    }

    private fun setupPager() {
        adapter.setClickListener(this)
        imagePager.adapter = adapter
        // Arrow visibility is refreshed on each scroll callback, so it follows currentItem while
        // the user swipes and not only when data changes.
        imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                updateArrowVisibility()
            }

            override fun onPageSelected(position: Int) {
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    private fun setupArrows() {
        // Both arrows share one Drawable instance built from the application context.
        val background = CircleBackground(context.applicationContext as Application).createShape()
        leftArrow.background = background
        rightArrow.background = background
        // Clamped at the first page, so a tap on page 0 stays on page 0.
        leftArrow.setOnClickListener { imagePager.currentItem = max(0, imagePager.currentItem - 1) }
        // Clamped at the last adapter page: with 3 pages, a tap on page 2 stays on page 2.
        rightArrow.setOnClickListener {
            imagePager.currentItem =
                min(adapter.count - 1, imagePager.currentItem + 1)
        }
    }

    private fun updateArrowVisibility() {
        leftArrow.isGone = imagePager.currentItem <= 0
        // The right arrow hides on the last item by the view model's count: with itemCount 3 it is
        // gone at item 2. With no view model the limit is 0, so it is gone at every item.
        rightArrow.isGone = imagePager.currentItem >= (vm?.let { it.itemCount - 1 } ?: 0)
    }

    /**
     * unsubscribe first detaches the observer from any previous view model, so a rebound widget
     * follows only the new one. The adapter gets the owner before observe because LiveData
     * delivers the current value at once to an active owner, and the adapter needs that owner to
     * bind its pages.
     */
    override fun bind(lifecycleOwner: LifecycleOwner, vm: ImageHorizontalListWidgetVM) {
        unsubscribe()
        this.vm = vm
        adapter.setLifecycleOwner(lifecycleOwner)
        vm.liveData.observe(lifecycleOwner, dataObserver)
    }

    /**
     * Requires the widget to sit inside a Fragment, since findFragment throws otherwise. The
     * selection is forwarded only when showDialogIfUnconfirmed returns true.
     */
    override fun onPageClicked(position: Int) {
        val manager = findFragment<Fragment>().parentFragmentManager
        if (showDialogIfUnconfirmed(context, manager)) {
            vm?.selectItem(position)
        }
    }

    /**
     * Order matters: the views come first, then the arrows and pager, and the indicator last, so
     * it attaches to a pager that already has the adapter and can observe that adapter.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        bindViews()
        setupArrows()
        setupPager()
        setupIndicator()
    }

    override fun unsubscribe() {
        vm?.liveData?.removeObserver(dataObserver)
        vm = null
    }

    /**
     * Builds the arrow button background as a shadow oval layered under an oval filled with the
     * theme background color.
     */
    class CircleBackground(val application: Application) : ShapeFactory {
        override fun createShape(): Drawable {
            // 2dp converted to whole pixels, e.g. 6 px at density 3.
            val thickness =
                with(Density(application)) { 2.dp.toPx() }.roundToInt()

            val shadow = DrawableBuilder()
                .oval()
                .solidColor(withAlpha(0, 0.1f))
                .build()
            val background = DrawableBuilder()
                .oval()
                .solidColor(ThemeColor.POST_BACKGROUND.colorInt(application))
                .build()

            // The shadow is inset only on the left and top, while the fill is inset on all four
            // sides. The shadow therefore shows as a band one thickness wide along the right and
            // bottom edges.
            return LayerDrawable(arrayOf(shadow, background)).apply {
                setLayerInset(0, thickness, thickness, 0, 0)
                setLayerInset(1, thickness, thickness, thickness, thickness)
            }
        }
    }
}
