/*
 * Shows one Folder as a list row: title, plan ribbon and a cover image loaded with Glide. bind
 * stores the folder in currentFolder, then fills the title, card stroke and plan views, and either
 * sets the offline cover drawable or calls setCardImage. setCardImage picks the image version that
 * fits the image view's measured size, and waits for the first layout when the view has not been
 * measured yet. Taps on the row or the ribbon pass currentFolder to onItemClick, so nothing is
 * reported before the first bind.
 */
package uk.co.valroro.feature.folder.ui.main

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.target.Target
import com.google.android.material.card.MaterialCardView
import timber.log.Timber
import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.folder.domain.Folder
import uk.co.valroro.feature.paywall.ui.loadPlanImage
import uk.co.valroro.feature.paywall.ui.getPlanTitle
import uk.co.valroro.feature.paywall.ui.slantRibbonX
import uk.co.valroro.image.addActionListener
import uk.co.valroro.image.addReadyListener
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.widget.layout.setStrokeEnabled

class FolderViewHolder(
    rootView: View,
    private val onItemClick: (Folder) -> Unit
) : RecyclerView.ViewHolder(rootView) {

    /**
     * Null until the first bind, so earlier taps do nothing; the deferred layout listener compares
     * it by identity to drop a load for a folder the holder no longer shows.
     */
    private var currentFolder: Folder? = null

    /**
     * Each view is looked up once, on first access, and reused across binds; the nullable ones let
     * a layout leave them out.
     */
    private val titleView: TextView? by lazy { findTitleView() }
    private val cardImage: ImageView by lazy { findCardImageView() }
    private val ribbonView: View? by lazy { findFooterView() }
    private val planIcon: ImageView? by lazy { findIconView() }
    private val planText: TextView? by lazy { findDescriptionView() }
    private val card: MaterialCardView? by lazy { findCardView() }
    private val placeholderView: View? by lazy { findOverlayView() }

    /**
     * Reading ribbonView here triggers its lookup at construction, and the slant is applied once
     * per holder rather than on every bind.
     */
    init {
        itemView.setOnClickListener { notifyRootSelected() }
        ribbonView?.setOnClickListener { notifyButtonSelected() }
        ribbonView?.slantRibbonX()
    }

    private fun findTitleView(): TextView? = itemView.findViewById(R.id.folder_title)

    private fun findFooterView(): View? = itemView.findViewById(R.id.folder_ribbon)

    private fun findCardImageView(): ImageView = itemView.findViewById(R.id.folder_image)

    private fun findCardView(): MaterialCardView? = itemView.findViewById(R.id.folder_card)

    private fun findDescriptionView(): TextView? = itemView.findViewById(R.id.folder_plan_text)

    private fun findOverlayView(): View? = itemView.findViewById(R.id.folder_placeholder)

    private fun findIconView(): ImageView? = itemView.findViewById(R.id.folder_plan_icon)

    /**
     * With no display image the placeholder is shown, and any pending Glide request is cleared
     * along with the drawable, so a recycled row does not keep or receive the previous folder's
     * image.
     */
    private fun setCardImage(folder: Folder) {
        val folderImage = folder.getDisplayImage()
        if (folderImage == null) {
            placeholderView?.visibility = View.VISIBLE
            Glide.with(cardImage).clear(cardImage)
            cardImage.setImageDrawable(null)
            return
        } else {
            placeholderView?.visibility = View.GONE
        }

        // Shared by every load below: once the resource is ready, the placeholder is hidden.
        val callback: (Drawable?, Any, Target<Drawable>, DataSource, Boolean) -> Unit = { _, _, _, _, _ ->
            placeholderView?.visibility = View.GONE
        }

        with(cardImage) {
            // A non-zero height means the view is already measured, so the version is chosen for
            // its real size, for example 300 by 200 pixels.
            if (measuredHeight != 0) {
                val imageHeight = measuredHeight.toFloat()
                val imageWidth = measuredWidth.toFloat()

                val imageMeta = folderImage.findVersionFitting(imageWidth, imageHeight)?.baseUrl
                if (imageMeta?.isNotBlank() == true) {
                    // The placeholder stays visible until the ready callback hides it; the failure
                    // listener keeps it visible and logs the error.
                    placeholderView?.visibility = View.VISIBLE
                    Glide.with(cardImage)
                        .load(imageMeta)
                        .addActionListener { e, _, _, _ ->
                            placeholderView?.visibility = View.VISIBLE
                            Timber.e(e, "Failed to load image")
                        }
                        .addReadyListener(callback)
                        .into(cardImage)
                } else {
                    // With no fitting version or a blank URL, no request is made and the
                    // placeholder stays.
                    placeholderView?.visibility = View.VISIBLE
                }
            } else if (!isLaidOut || isLayoutRequested) {
                // Wait for the first layout so the image version can be picked for the real size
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
                        oldBottom: Int
                    ) {
                        // The listener is removed first so it runs only once, and later layout
                        // changes on a reused view do not load the image again; a holder bound to
                        // another folder since then loads nothing.
                        v.removeOnLayoutChangeListener(this)
                        if (currentFolder !== folder) return

                        // Read after layout from cardImage, the receiver of the surrounding with
                        // block, not from the listener's coordinates.
                        val imageHeight = measuredHeight.toFloat()
                        val imageWidth = measuredWidth.toFloat()

                        val imageMeta = folderImage.findVersionFitting(imageWidth, imageHeight)?.baseUrl
                        if (imageMeta?.isNotBlank() == true) {
                            placeholderView?.visibility = View.VISIBLE
                            Glide.with(cardImage)
                                .load(imageMeta)
                                .addActionListener { e, _, _, _ ->
                                    placeholderView?.visibility = View.VISIBLE
                                    Timber.e(e, "Failed to load image")
                                }
                                .addReadyListener(callback)
                                .into(cardImage)
                        } else {
                            placeholderView?.visibility = View.VISIBLE
                        }
                    }
                })
            } else {
                // Reached when the view is laid out with no layout pending but has zero height;
                // the version is picked for that size as it is.
                val imageHeight = measuredHeight.toFloat()
                val imageWidth = measuredWidth.toFloat()

                val imageMeta = folderImage.findVersionFitting(imageWidth, imageHeight)?.baseUrl
                if (imageMeta?.isNotBlank() == true) {
                    placeholderView?.visibility = View.VISIBLE
                    Glide.with(cardImage)
                        .load(imageMeta)
                        .addActionListener { e, _, _, _ ->
                            placeholderView?.visibility = View.VISIBLE
                            Timber.e(e, "Failed to load image")
                        }
                        .addReadyListener(callback)
                        .into(cardImage)
                } else {
                    placeholderView?.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Ribbon, icon and text are shown only when the folder has a current plan and are hidden
     * otherwise, so a recycled row drops the previous plan; the icon and text content is set only
     * when a plan exists.
     */
    private fun bindSubscriptionPlan(folder: Folder) {
        val plan = folder.premiumStatus.currentPlan
        val hasPlan = plan != null
        ribbonView?.isVisible = hasPlan
        planIcon?.isVisible = hasPlan
        planText?.isVisible = hasPlan
        if (plan != null) {
            planIcon?.let { plan.loadPlanImage(it) }

            planText?.let { it.text = plan.getPlanTitle(it.context) }
        }
    }

    /**
     * A tap on the ribbon reports the same folder as a tap on the row.
     */
    private fun notifyButtonSelected() {
        currentFolder?.let(onItemClick)
    }

    private fun notifyRootSelected() {
        currentFolder?.let(onItemClick)
    }

    fun bind(element: Folder) {
        // Stored first so that taps and any pending layout listener see the new folder.
        currentFolder = element
        titleView?.text = element.name
        // Check if names should be hidden
        titleView?.isVisible = !element.hideNames

        card?.setStrokeEnabled(true)

        bindSubscriptionPlan(element)

        if (element.isOffline) {
            // Clearing the request stops an earlier network load from replacing the offline cover
            // when it completes.
            Glide.with(cardImage).clear(cardImage)
            placeholderView?.visibility = View.GONE
            cardImage.setImageDrawable(
                ContextCompat.getDrawable(
                    cardImage.context,
                    LibResources.drawable.offline_folder_cover
                )
            )
        } else {
            setCardImage(element)
        }
    }
}
