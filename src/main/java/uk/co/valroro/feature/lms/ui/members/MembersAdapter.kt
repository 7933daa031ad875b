/*
 * Shows paged member cells as an avatar with a label, and forwards a tap on a row to openProfile
 * with that cell's id. Each ViewHolder registers one click listener when it is created and stores
 * the last cell bound to it, so a tap always acts on the currently bound item. Item changes are
 * diffed with Cell.ItemCallback.
 */
package uk.co.valroro.feature.lms.ui.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.lms.databinding.ListMembersItemBinding
import uk.co.valroro.lib.design.member.MembersGroupView

internal class MembersAdapter(
    private val openProfile: (profilePublicId: String) -> Unit
) : PagingDataAdapter<MembersGroupView.Cell, MembersAdapter.ViewHolder>(
    MembersGroupView.Cell.ItemCallback()
) {

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A null item, such as a placeholder, leaves the holder showing its previous cell and
        // still opening that cell's profile on tap.
        getItem(position)?.let { item -> holder.bindCell(item) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ListMembersItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding, openProfile)
    }

    internal class ViewHolder(
        private val binding: ListMembersItemBinding,
        private val openProfile: (profilePublicId: String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Stays null until the first bind, so taps before then do nothing.
         */
        private var cell: MembersGroupView.Cell? = null

        fun bindCell(item: MembersGroupView.Cell) {
            cell = item
            with(binding) {
                avatarView.avatar = item.avatar
                nameView.text = item.label
            }
        }

        init {
            // The listener is set once here rather than on each bind, because bindCell only swaps
            // the stored cell.
            binding.root.setOnClickListener(::openCellProfile)
        }

        private fun openCellProfile(
            @Suppress("UNUSED_PARAMETER") view: View
        ) {
            // A cell with a null id is ignored.
            cell?.id?.let { openProfile(it) }
        }
    }
}
