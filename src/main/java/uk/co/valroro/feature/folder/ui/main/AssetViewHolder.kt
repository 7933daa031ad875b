/*
 * Binds one asset row or card in a RecyclerView list: `bind` takes a `UiAsset`, remembers it in
 * `currentAsset`, then fills title, type, duration, date, download footer, preview image and plan
 * pricing from it. The click listeners are wired once in `init` and read `currentAsset` at click
 * time, so a recycled holder always reports the item it currently shows. Several views are written
 * by more than one step (the clock icon, placeholder and card stroke), so the order of calls
 * inside `bind` decides their final state. Most views are looked up lazily as nullable, so a
 * layout may leave any of them out, except `cardImage`.
 */
package uk.co.valroro.feature.folder.ui.main

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.android.material.card.MaterialCardView

import java.time.ZoneId
import java.util.Locale

import org.joda.time.Period

import uk.co.valroro.feature.folder.R as ResourceIds
import uk.co.valroro.feature.folder.domain.Asset
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.ui.getPlanTitle
import uk.co.valroro.feature.paywall.ui.loadPlanImage
import uk.co.valroro.lib.date.DateUtils.formatRelativeTime
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.widget.getThemeFromContext
import uk.co.valroro.theme.widget.layout.setStrokeEnabled

class AssetViewHolder(
    private val rootView: View,
    private val onItemClick: (Asset) -> Unit,
    private val onLongItemClick: (UiAsset) -> Unit,
    private val onDownloadClick: (Asset) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    /**
     * The item last passed to `bind`; null until the first bind, so clicks before then do nothing,
     * and the image layout listener compares against it by identity to drop stale loads.
     */
    private var currentAsset: UiAsset? = null

    private val title by lazy { rootView.findViewById<TextView?>(ResourceIds.id.title) }
    private val cardImage by lazy { rootView.findViewById<ImageView>(ResourceIds.id.card_image) }
    private val elapsedText by lazy { rootView.findViewById<TextView?>(ResourceIds.id.elapsed_text) }
    private val typeImage by lazy { rootView.findViewById<ImageView?>(ResourceIds.id.type_image) }
    private val typeText by lazy { rootView.findViewById<TextView?>(ResourceIds.id.type_text) }
    private val totalText by lazy { rootView.findViewById<TextView?>(ResourceIds.id.total_text) }
    private val clockIcon by lazy { rootView.findViewById<ImageView?>(ResourceIds.id.clock_icon) }
    private val dateText by lazy { rootView.findViewById<TextView?>(ResourceIds.id.date_text) }
    private val footer by lazy { rootView.findViewById<RelativeLayout?>(ResourceIds.id.footer) }
    private val downloadIcon by lazy { rootView.findViewById<ImageView?>(ResourceIds.id.download_icon) }
    private val progress by lazy { rootView.findViewById<ProgressBar?>(ResourceIds.id.progress) }
    private val card by lazy { rootView.findViewById<MaterialCardView?>(ResourceIds.id.card) }
    private val placeholder by lazy { rootView.findViewById<ImageView?>(ResourceIds.id.placeholder) }
    private val overlay by lazy { rootView.findViewById<RelativeLayout?>(ResourceIds.id.overlay) }
    private val clickArea by lazy { rootView.findViewById<View?>(ResourceIds.id.click_area) }
    private val priceText by lazy { rootView.findViewById<TextView?>(ResourceIds.id.price_text) }

    private val priceImage by lazy { rootView.findViewById<ImageView?>(ResourceIds.id.price_image) }
    private val priceGroup by lazy { rootView.findViewById<View?>(ResourceIds.id.price_group) }
    private val ribbon by lazy { rootView.findViewById<View?>(ResourceIds.id.ribbon) }

    /**
     * Listeners are installed once per holder, not per bind; each one resolves the item through
     * `currentAsset` when it fires.
     */
    init {
        rootView.setOnClickListener {
            currentAsset?.asset?.let { onItemClick(it) }
        }
        clickArea?.setOnClickListener {
            currentAsset?.asset?.let { onItemClick(it) }
        }
        footer?.setOnClickListener { currentAsset?.let(::onDownloadClicked) }
        // Returns true even when nothing is bound, so the long press is always consumed and never
        // also becomes a normal click.
        rootView.setOnLongClickListener {
            currentAsset?.also { onLongItemClick(it) }
            true
        }

        // Rotates the ribbon into the top corner after its next layout pass
        clickArea?.let { layoutTargetView ->
            layoutTargetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing itself on the first callback makes the shift and rotation run once
                    // for this holder's view, so later relayouts do not keep adding the offsets.
                    v.removeOnLayoutChangeListener(this)
                    // Pivot values are in pixels, so the 45-degree turn is about a point near the
                    // view's left edge, not its centre.
                    layoutTargetView.pivotX = 1f
                    layoutTargetView.pivotY = 0.5f
                    // Integer division on the measured width: for a width of 320, x moves right by
                    // 160 - 10 = 150 and, on the next line, y moves up by 40 + 10 = 50 pixels.
                    layoutTargetView.x = layoutTargetView.x + (layoutTargetView.measuredWidth / 2 - layoutTargetView.measuredWidth / 32)
                    layoutTargetView.y = layoutTargetView.y - ((layoutTargetView.measuredWidth / 8 + layoutTargetView.measuredWidth / 32))
                    layoutTargetView.rotation = 45f
                }
            })
        }
    }

    fun bind(element: UiAsset) {
        currentAsset = element
        val asset = element.asset
        title?.text = asset.name
        // Only tracks, documents and articles get a stroke here; `bindCardImage` turns it off
        // again when the item has a preview image.
        card?.setStrokeEnabled(
            asset is Asset.Track || asset is Asset.Document || asset is Asset.Article
        )
        bindType(asset)
        // Must run before `bindCardImage`, which hides the placeholder this step shows whenever a
        // preview image exists.
        bindTypeIcon(element)
        bindDownloadState(element)
        bindTime(asset)
        // Runs after `bindTime`, so its clock icon setting wins: tracks and videos end with the
        // icon hidden, and it is shown only for articles with a visible published date.
        bindDate(asset)
        updateFolderVisibility(element)
        bindCardImage(element)
        // Plan state and colours come last because they depend on the same `premiumStatus` and
        // override visibility of the click area and overlay.
        updateViews(element)
    }

    private fun updateFolderVisibility(uiasset: UiAsset) {
        // Names are hidden only for the folder view type when `hideNames` is set; every other view
        // type always shows the title.
        if (uiasset.viewType == Folder.ViewType.FOLDER) {
            val shouldHideNames = uiasset.hideNames
            title?.isVisible = shouldHideNames.not()
        } else {
            title?.isVisible = true
        }
    }

    private fun updateViews(uiasset: UiAsset) {
        bindSubscription(uiasset)
        bindWallColors(uiasset)
    }

    private fun bindDate(asset: Asset) {
        if (asset is Asset.Article) {
            if (asset.hidePublishedDate) {
                clockIcon?.isVisible = false
                dateText?.text = ""
            } else {
                // A null published date is treated the same as a hidden one: empty text and no
                // clock icon.
                val publishedDateTime = asset.publishedDateTime
                if (publishedDateTime != null) {
                    // Moving to UTC does not change the instant, so the epoch millis are the same
                    // for any source zone; only the relative-time formatter sees them.
                    dateText?.text = publishedDateTime.withZoneSameInstant(ZoneId.of("UTC"))
                        .toInstant()
                        .toEpochMilli()
                        .formatRelativeTime(itemView.context)
                    clockIcon?.isVisible = true
                } else {
                    clockIcon?.isVisible = false
                    dateText?.text = ""
                }
            }
        } else {
            clockIcon?.isVisible = false
            dateText?.text = ""
        }
    }

    private fun bindSubscription(uiasset: UiAsset) {
        val plan = uiasset.asset.premiumStatus.currentPlan
        // A present `currentPlan` means the item is behind a plan: the price badge and click area
        // show and the overlay hides, and the reverse when there is no plan.
        val hasPlan = plan != null

        clickArea?.isVisible = hasPlan
        priceImage?.isVisible = hasPlan
        priceText?.isVisible = hasPlan
        priceGroup?.isVisible = hasPlan
        overlay?.isVisible = !hasPlan
        // The ribbon needs both a plan and a preview image, so plan items without artwork show the
        // price group but no ribbon.
        ribbon?.isVisible = (uiasset.previewImage != null) && hasPlan

        if (plan != null) {
            priceImage?.let { plan.loadPlanImage(it) }
            priceText?.text = plan.getPlanTitle(priceText!!.context)
        }
    }

    private fun bindWallColors(uiasset: UiAsset) {
        val subscriptionPlan = uiasset.asset.premiumStatus.currentPlan != null
        // Colours are changed only in list view; in other views this method leaves the text and
        // icon colours as they are.
        if (uiasset.isListView) {
            val currentTheme = rootView.context.getThemeFromContext()
            val wallTextColor = currentTheme.getColorValue("wall_text")
            val wallDetailColor = currentTheme.getColorValue("wall_detail")

            val textColor =
                Color.argb(Color.alpha(wallTextColor), Color.red(wallTextColor), Color.green(wallTextColor), Color.blue(wallTextColor))
            val detailColor =
                Color.argb(Color.alpha(wallDetailColor), Color.red(wallDetailColor), Color.green(wallDetailColor), Color.blue(wallDetailColor))

            // With a plan the wall colours keep their RGB but get alpha 76 out of 255, about 30%
            // opacity, to dim the row; without one the theme colours are used with their own
            // alpha.
            val finalTextColor =
                if (subscriptionPlan) Color.argb(76, Color.red(wallTextColor), Color.green(wallTextColor), Color.blue(wallTextColor)) else textColor
            val finalDetailColor =
                if (subscriptionPlan) Color.argb(76, Color.red(wallDetailColor), Color.green(wallDetailColor), Color.blue(wallDetailColor)) else detailColor

            title?.setTextColor(ColorStateList.valueOf(finalTextColor))
            typeImage?.setColorFilter(finalDetailColor, PorterDuff.Mode.SRC_IN)
            clockIcon?.setColorFilter(finalDetailColor, PorterDuff.Mode.SRC_IN)
            typeText?.setTextColor(ColorStateList.valueOf(finalDetailColor))
            dateText?.setTextColor(ColorStateList.valueOf(finalDetailColor))
            totalText?.setTextColor(ColorStateList.valueOf(finalDetailColor))
        }
    }

    private fun bindCardImage(uiasset: UiAsset) {
        val asset = uiasset.asset
        val previewImage = uiasset.previewImage
        // Clearing through Glide cancels any request still pending for this recycled view before
        // the drawable is emptied, so an older item's image cannot arrive later.
        if (previewImage == null) {
            Glide.with(cardImage).clear(cardImage)
            cardImage.setImageDrawable(null)
            return
        }

        fun loadFittingImageInternal() {
            val imageVariant =
                previewImage.findVersionFitting(cardImage.measuredWidth.toFloat(), cardImage.measuredHeight.toFloat())
            val targetUrl =
                (if (asset is Asset.Video) imageVariant?.thumbnailUrl else imageVariant?.baseUrl)
                    ?.takeIf { it.isNotBlank() }
            if (targetUrl != null) {
                Glide.with(cardImage)
                    .load(targetUrl)
                    .into(cardImage)
            } else {
                cardImage.setImageDrawable(null)
            }
        }

        placeholder?.isVisible = false
        card?.setStrokeEnabled(false)

        with(cardImage) {
            when {
                measuredHeight == 0 -> {
                    // A zero height before the first layout, or with a layout pending, defers
                    // loading to the next layout pass; a view already laid out at zero height
                    // loads at once with zero sizes.
                    if (!isLaidOut || isLayoutRequested) {
                        addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View,
                                left: Int,
                                top: Int,
                                right: Int,
                                bottom: Int,
                                oldLeft: Int,
                                oldTop: Int,
                                oldRight: Int,
                                oldBottom: Int,
                            ) {
                                v.removeOnLayoutChangeListener(this)
                                // The holder may have been rebound while waiting for layout, so
                                // the load only goes ahead if the same `UiAsset` instance is still
                                // current.
                                if (currentAsset !== uiasset) return
                                loadFittingImageInternal()
                            }
                        })
                    } else {
                        loadFittingImageInternal()
                    }
                }

                else -> {
                    loadFittingImageInternal()
                }
            }
        }
    }

    private fun bindTypeIcon(uiasset: UiAsset) {
        val asset = uiasset.asset
        val typeImageResId = asset.getTypeDrawable()
        // `getTypeDrawable` returns 0 for videos, images and any other type, meaning no
        // placeholder icon and no padding on the card image.
        if (typeImageResId != 0) {
            placeholder?.setImageDrawable(
                ContextCompat.getDrawable(placeholder!!.context, typeImageResId)
            )
            placeholder?.isVisible = true
        } else {
            cardImage.setPadding(0, 0, 0, 0)
            placeholder?.isVisible = false
        }
    }

    private fun bindDownloadState(uiasset: UiAsset) {
        val asset = uiasset.asset
        // Both indicators are reset first so a recycled holder never keeps the spinner or icon of
        // its previous item.
        downloadIcon?.isVisible = false
        progress?.isVisible = false

        // The footer only appears for free, downloadable assets that are not yet downloaded; while
        // downloading, the progress bar replaces the download icon.
        if (asset.premiumStatus.isFree && asset.isDownloadable) {
            footer?.isVisible = !uiasset.isDownloaded
            downloadIcon?.isVisible = !uiasset.isDownloading
            progress?.isVisible = uiasset.isDownloading
        } else {
            footer?.isVisible = false
        }
    }

    private fun bindTime(asset: Asset) {
        fun hideTime() {
            elapsedText?.isVisible = false
            totalText?.isVisible = false
            clockIcon?.isVisible = false
            // Hidden fields are still reset to "00:00" so stale durations never reappear when the
            // views are shown again.
            elapsedText?.text = formatTime(0)
            totalText?.text = formatTime(0)
        }

        fun showTime(elapsed: Long) {
            elapsedText?.isVisible = true
            clockIcon?.isVisible = true
            totalText?.isVisible = true
            elapsedText?.text = formatTime(elapsed)
            totalText?.text = formatTime(elapsed)
        }

        // The `when` has no else branch, so every `Asset` subtype is expected to be listed here.
        when (asset) {
            is Asset.Article -> hideTime()
            is Asset.Document -> hideTime()
            is Asset.Image -> hideTime()
            is Asset.Track -> showTime(asset.durationSeconds.toLong())
            is Asset.Video -> showTime(asset.duration)
        }
    }

    private fun bindType(asset: Asset) {
        // Unlike `getTypeDrawable`, this always resolves an icon, falling back to the document
        // icon for unknown types.
        typeImage?.setImageDrawable(
            ContextCompat.getDrawable(rootView.context, asset.getTypeDrawableId())
        )

        typeText?.text =
            when {
                asset is Asset.Track -> rootView.context.getString(LibResources.string.asset_type_track)
                asset is Asset.Document -> rootView.context.getString(LibResources.string.asset_type_document)
                asset is Asset.Video -> rootView.context.getString(LibResources.string.asset_type_video)
                asset is Asset.Image -> rootView.context.getString(LibResources.string.asset_type_image)
                asset is Asset.Article -> rootView.context.getString(LibResources.string.asset_type_article)
                else -> null
            }
    }

    @DrawableRes
    private fun Asset.getTypeDrawable(): Int {
        return when (this) {
            is Asset.Track -> LibResources.drawable.ic_track
            is Asset.Document -> LibResources.drawable.ic_document
            is Asset.Article -> LibResources.drawable.ic_article
            else -> 0
        }
    }

    @DrawableRes
    private fun Asset.getTypeDrawableId(): Int {
        return when (this) {
            is Asset.Track -> LibResources.drawable.ic_track
            is Asset.Document -> LibResources.drawable.ic_document
            is Asset.Video -> LibResources.drawable.ic_video
            is Asset.Image -> LibResources.drawable.ic_image
            is Asset.Article -> LibResources.drawable.ic_article
            else -> LibResources.drawable.ic_document
        }
    }

    private fun formatTime(seconds: Long): String {
        // Seconds are folded into hours, minutes and seconds: 3725 gives 1 h 2 min 5 s, formatted
        // as "01:02:05", while 125 gives "02:05" because the hour part is 0.
        val period: Period = Period().plusSeconds(seconds.toInt()).normalizedStandard()
        if (period.hours > 0) {
            return String.format(
                Locale.getDefault(),
                "%02d:%02d:%02d",
                period.hours,
                period.minutes,
                period.seconds
            )
        }
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            period.minutes,
            period.seconds
        )
    }

    private fun onDownloadClicked(asset: UiAsset) {
        // Already downloaded items ignore the tap; otherwise the spinner is shown right away,
        // before the callback, and the next `bind` resets it from the `UiAsset` download flags.
        if (asset.isDownloaded) {
            return
        }
        downloadIcon?.isVisible = false
        progress?.isVisible = true
        onDownloadClick(asset.asset)
    }
}
