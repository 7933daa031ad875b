/*
 * Fills one list row from a Group: its name, a formatted member count, and either a lock view or a
 * Glide-loaded image sized to the image view. The row is also shown as selected when the group's
 * id matches selectedId. Child views are looked up lazily by id on first use. The click listener
 * set in init reads whatever group was bound last. bind resets the footer, check and selected
 * state on every call, so selectedId must be set before bind for the check to appear.
 */
package uk.co.valroro.feature.group.ui

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import uk.co.valroro.adapter.BaseEndlessListViewHolder2
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.post.R
import uk.co.valroro.helpers.LargeNumbersFormatter

class SelectGroupViewHolder(
    val root: View,
    onClick: (Group, Int) -> Unit
) : BaseEndlessListViewHolder2<Group, Void>(root) {
    private fun requireImageView() = imageView.value

    private fun requireNameView() = nameText.value

    private fun requireCheckView() = checkView.value

    private fun requireCountView() = countView.value

    private fun requireFooterView() = footerView.value

    private fun requireLockView() = lockView.value

    var group: Group? = null

    /** The id of the selected group entity, if available. */
    var selectedId: String? = null

    init {
        root.setOnClickListener {
            // Clicks before the first bind find no group and are ignored.
            val clickedGroup = group ?: return@setOnClickListener
            // The Int argument is always 0 from this holder.
            onClick(clickedGroup, 0)
        }
    }

    override fun bind(element: Group, viewState: Void?) {
        group = element

        requireNameView().setText(element.name)
        val countText = requireCountView()
        // The context comes from the count view; any view in the row would give the same
        // resources.
        val context = requireCountView().context
        // With 0 members the row shows the zeroRes string instead of a plural with "0".
        countText.setText(
            formatCount(
                context = context,
                pluralRes = uk.co.valroro.lib.resources.R.plurals.d,
                count = element.membersCount,
                zeroRes = uk.co.valroro.lib.resources.R.string.b6
            )
        )
        // Groups with the default small image show the lock view instead of the image.
        if (element.hasDefaultSmallImage()) {
            requireImageView().setVisibility(View.GONE)
            requireLockView().setVisibility(View.VISIBLE)
        } else {
            requireImageView().setVisibility(View.VISIBLE)
            requireLockView().setVisibility(View.GONE)
            val targetView = requireImageView()
            // && binds tighter than ||, so the image loads now if the view is laid out with no
            // pending layout, or whenever it already has a non-zero measured height.
            if (targetView.isLaidOut() && !targetView.isLayoutRequested() || targetView.getMeasuredHeight() != 0) {
                // If the element has no image, a null URL is passed to Glide.
                val imageVersion = element.image?.findVersionFitting(
                    targetView.getMeasuredWidth().toFloat(),
                    targetView.getMeasuredHeight().toFloat()
                )
                Glide.with(requireImageView()).load(imageVersion?.baseUrl).into(requireImageView())
            } else {
                // Wait for the first layout pass so the image version can match the measured size
                targetView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        view: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // The listener removes itself first, so it loads the image at most once.
                        view.removeOnLayoutChangeListener(this)
                        // This uses the element captured at bind time and the size measured after
                        // layout.
                        val imageVersion = element.image?.findVersionFitting(
                            view.getMeasuredWidth().toFloat(),
                            view.getMeasuredHeight().toFloat()
                        )
                        Glide.with(requireImageView())
                            .load(if (imageVersion != null) imageVersion.baseUrl else null)
                            .into(requireImageView())
                    }
                })
            }
        }
        // These defaults are set on every bind so that nothing from an earlier element stays
        // visible.
        requireFooterView().setVisibility(View.VISIBLE)
        requireCheckView().setVisibility(View.GONE)
        root.setSelected(false)
        // The footer is hidden when the group has no members or its members are not viewable.
        if (element.membersCount == 0 || !element.membersViewable) {
            requireFooterView().setVisibility(View.GONE)
        }
        // The check mark and the selected state are shown only for the group whose id equals
        // selectedId.
        if (element.id == selectedId) {
            requireCheckView().setVisibility(View.VISIBLE)
            root.setSelected(true)
        }
    }

    /** Uses [zeroRes] for a zero count when given, otherwise the plural text with the formatted count. */
    private fun formatCount(context: Context, pluralRes: Int, count: Int, zeroRes: Int = -1): String {
        // A zeroRes of -1 means no zero text, so a count of 0 then goes through the plural, e.g.
        // count 0, zeroRes -1 gives the plural text with "0".
        if (count == 0 && zeroRes > -1) {
            return context.resources.getString(zeroRes)
        }
        // getQuantityText picks the plural form for count, and the formatted number then fills
        // that text's single placeholder.
        return String.format(
            context.resources.getQuantityText(pluralRes, count).toString(),
            LargeNumbersFormatter.format(count.toLong())
        )
    }

    /**
     * Each lookup runs once on first access, and !! throws if the layout lacks the id.
     */
    private val imageView = lazy { itemView.findViewById<ImageView>(R.id.w1)!! }

    private val nameText = lazy { itemView.findViewById<TextView>(R.id.x1)!! }

    private val checkView = lazy { itemView.findViewById<View>(R.id.D1)!! }

    private val countView = lazy { itemView.findViewById<TextView>(R.id.P1)!! }

    private val footerView = lazy { itemView.findViewById<View>(R.id.Q1)!! }

    private val lockView = lazy { itemView.findViewById<View>(R.id.k2)!! }
}
