/*
 * Shows sticker packs as ViewPager pages with a tab strip of pack thumbnails, and passes sticker
 * taps to a callback. On attach it finds the StickersViewModel of the enclosing fragment, gives
 * the pager a StickerPageAdapter, and observes the view model's loading and state LiveData with
 * the view tree lifecycle owner. A successful state replaces the adapter's packs and rebuilds the
 * tabs, while a failed one shows a snackbar error. Page selection is written back to the view
 * model's selectedPack.
 */
package uk.co.valroro.feature.comment.ui.sticker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import uk.co.valroro.feature.comment.databinding.StickersPagerTabBinding
import uk.co.valroro.feature.comment.databinding.WidgetStickerPageListBinding
import uk.co.valroro.feature.sticker.domain.Sticker
import uk.co.valroro.ui.Snackbars

class StickerPageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated on first access and attached to this FrameLayout; no locking is used, so it must
     * only be touched from the UI thread.
     */
    private val binding: WidgetStickerPageListBinding by lazy(LazyThreadSafetyMode.NONE) {
        createBinding(context, this)
    }

    private fun bindTabs(state: StickersViewModel.State) {
        binding.pagerTabs.apply {
            // Clearing first means the tabs that setupWithViewPager made, and any from an earlier
            // state, are replaced rather than appended to.
            removeAllTabs()
            state.packs.forEachIndexed { index, pack ->
                val tabBinding = StickersPagerTabBinding.inflate(
                    LayoutInflater.from(context),
                    this,
                    false
                )
                tabBinding.root.tag = "sticker_page_$index"
                // Waits for layout so the icon's measured size is known and findVersionFitting can
                // choose an image version for it; with no preferred image, the version is null and
                // Glide is given a null URL.
                tabBinding.tabIcon.doOnLayout { view ->
                    val version = pack.thumbnail.preferredImage?.findVersionFitting(
                        view.measuredWidth.toFloat(),
                        view.measuredHeight.toFloat()
                    )
                    Glide.with(view)
                        .load(version?.baseUrl)
                        .into(tabBinding.tabIcon)
                }

                addTab(
                    newTab().setCustomView(tabBinding.root)
                )
            }
        }
    }

    private fun setupViewPager(
        adapter: StickerPageAdapter,
        viewModel: StickersViewModel,
    ) {
        binding.stickerPager.apply {
            this.adapter = adapter
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) = Unit
                override fun onPageSelected(position: Int) { viewModel.selectedPack = position }
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) = Unit
            })
            // Links the tab strip to this pager so tapping a tab changes page and swiping moves
            // the tab selection.
            binding.pagerTabs.setupWithViewPager(this)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The delegate resolves lazily, scoped to the fragment that hosts this view; findFragment
        // throws if the view is not inside a fragment.
        val viewModel: StickersViewModel by findFragment<Fragment>().viewModels()
        // Without a lifecycle owner, nothing is wired up and the widget stays empty.
        val viewLifecycleOwner = findViewTreeLifecycleOwner() ?: return
        // Taps go through the companion to the current onStickerSelected value, so a callback set
        // after attach still receives them.
        val adapter = StickerPageAdapter { sticker -> Companion.onStickerSelected(this, sticker) }

        setupViewPager(adapter, viewModel)
        observeStickers(viewModel, viewLifecycleOwner)
        observeErrors(viewModel, viewLifecycleOwner, adapter)
    }

    /**
     * While null, sticker taps are ignored.
     */
    var onStickerSelected: ((sticker: Sticker) -> Unit)? = null

    private fun observeStickers(
        viewModel: StickersViewModel,
        viewLifecycleOwner: LifecycleOwner,
    ) {
        viewModel.loading.observe(viewLifecycleOwner) { loading -> onLoadingChanged(this, loading) }
    }

    private fun observeErrors(
        viewModel: StickersViewModel,
        viewLifecycleOwner: LifecycleOwner,
        adapter: StickerPageAdapter,
    ) {
        val snackbars = Snackbars(this)
        // Despite the method name, this observes the full state, so it handles both successful
        // data and errors.
        viewModel.state.observe(viewLifecycleOwner) { result -> onStateResult(snackbars, adapter, this, result) }
    }

    companion object {
        private fun onStateResult(
            snackbars: Snackbars,
            adapter: StickerPageAdapter,
            list: StickerPageWidget,
            result: Result<StickersViewModel.State>,
        ) {
            // A failure only shows an error, so the pages and tabs from the last success stay
            // visible.
            result.exceptionOrNull()?.let { snackbars.showError(it) }
            if (result.isSuccess) {
                val resultState = result.getOrThrow()
                adapter.setPacks(resultState.packs)
                list.bindTabs(resultState)
            }
        }

        fun onLoadingChanged(
            list: StickerPageWidget,
            loading: Boolean,
        ) {
            list.binding.stickerPagerProgressBar.isVisible = loading
        }

        fun onStickerSelected(
            list: StickerPageWidget,
            sticker: Sticker,
        ) {
            list.onStickerSelected?.invoke(sticker)
        }

        private fun createBinding(
            context: Context,
            list: StickerPageWidget,
        ): WidgetStickerPageListBinding {
            // attachToParent is true, so the inflated layout becomes a child of this widget.
            return WidgetStickerPageListBinding.inflate(LayoutInflater.from(context), list, true)
        }
    }
}
