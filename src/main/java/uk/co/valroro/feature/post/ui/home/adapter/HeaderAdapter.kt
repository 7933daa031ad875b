/*
 * Shows an optional single header row with a title and an optional action button. The visible flag
 * drives both getItemCount and the notifications sent when it changes. Each holder wires its
 * button to onSeeAllClicked once when created, and every bind copies the fixed Data into the
 * views.
 */
package uk.co.valroro.feature.post.ui.home.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.IdRes
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.post.databinding.ItemHeaderBinding

class HeaderAdapter(
    private val data: Data,
    @IdRes private val headerId: Int = android.R.id.title,
    private val onSeeAllClicked: () -> Unit = {},
) : RecyclerView.Adapter<HeaderAdapter.ViewHolder>() {

    // Starts false, so the header is absent until visible is set to true.
    var visible: Boolean = false
        set(newVisible) {
            // The old value is read before assignment. False to true inserts row 0, true to true
            // rebinds it, and true to false removes it.
            val oldVisible = visible
            field = newVisible
            // False to false matches no branch and sends nothing.
            if (!oldVisible && newVisible) {
                notifyItemInserted(0)
            } else if (oldVisible && newVisible) {
                notifyItemChanged(0)
            } else if (oldVisible && !newVisible) {
                notifyItemRemoved(0)
            }
        }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val binding = ItemHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Every header view gets headerId, android.R.id.title unless another id is passed.
        binding.root.id = headerId
        return ViewHolder(binding, onSeeAllClicked)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Data is fixed at construction, so a rebind from visible staying true shows the same
        // content.
        holder.bind(data)
    }

    override fun getItemCount(): Int = if (visible) 1 else 0

    data class Data(val title: CharSequence, val seeAllLabel: CharSequence? = null, val seeAll: Boolean = false)

    class ViewHolder(
        private val binding: ItemHeaderBinding,
        onSeeAllClicked: () -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            // Set once per holder here rather than on each bind.
            binding.actionButton.setOnClickListener { onSeeAllClicked() }
        }

        fun bind(data: Data) = with(binding) {
            titleText.text = data.title
            actionButton.setText(data.seeAllLabel)
            // The label is set even when the button is hidden; only seeAll decides visibility.
            actionButton.visibility = if (data.seeAll) View.VISIBLE else View.GONE
        }
    }
}
