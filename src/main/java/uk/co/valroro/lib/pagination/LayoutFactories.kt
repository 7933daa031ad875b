/*
 * Builds LayoutFactory objects for the empty, loading and retry-on-error rows of a paging list. In
 * createViewHolder, each factory inflates its binding and tints it from the given ColorFamily, or
 * from a ColorFamily.Post built from the parent's context when none is passed. It then wraps the
 * root in a NoOpViewHolder. bindViewHolder forces the row to the height captured at construction,
 * and the error row also rewrites its message from the current LoadState on every bind, so one
 * holder can show successive errors.
 */
package uk.co.valroro.lib.pagination

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.pagination.ConcreteStateAdapter.LayoutFactory
import uk.co.valroro.lib.pagination.databinding.PaginationListEmptyBinding
import uk.co.valroro.lib.pagination.databinding.PaginationListErrorBinding
import uk.co.valroro.lib.pagination.databinding.PaginationListLoadingBinding

class LayoutFactories {
    fun emptyBindingLayout(
        @StringRes messageRes: Int,
        height: Int,
        family: ColorFamily? = null
    ): LayoutFactory {
        return object : LayoutFactory {
            override fun createViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
                val colorFamily = family ?: ColorFamily.Post(parent.context)
                // attachToParent is false because RecyclerView attaches the row itself; the parent
                // is passed only so the root receives layout params.
                val binding = PaginationListEmptyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.messageView.setTextColor(colorFamily.textColor)
                binding.messageView.setText(messageRes)

                return NoOpViewHolder(binding.root)
            }

            override fun bindViewHolder(holder: ViewHolder, loadState: LoadState) {
                holder.itemView.apply {
                    // The params exist because the view was inflated against the parent; height
                    // replaces the XML value on every bind, so height 200 gives a 200-pixel row
                    // whatever the layout declares.
                    val layoutParams = layoutParams
                    layoutParams.height = height
                    // Passing the params back through setLayoutParams is what requests a new
                    // layout; changing the field alone does not.
                    setLayoutParams(layoutParams)
                }
            }
        }
    }

    fun loadingLayout(height: Int, family: ColorFamily? = null): LayoutFactory {
        return object : LayoutFactory {
            override fun createViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
                val colorFamily = family ?: ColorFamily.Post(parent.context)
                val binding = PaginationListLoadingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.progressBar.indeterminateTintList = ColorStateList.valueOf(colorFamily.tintColor)

                return NoOpViewHolder(binding.root)
            }

            override fun bindViewHolder(holder: ViewHolder, loadState: LoadState) {
                holder.itemView.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = height
                    setLayoutParams(layoutParams)
                }
            }
        }
    }

    /**
     * mapError turns the Throwable of a LoadState.Error into the shown text; by default it is the
     * exception message, or empty text when there is none.
     */
    fun retryOnErrorLayout(
        adapter: PagingDataAdapter<*, *>,
        height: Int,
        family: ColorFamily? = null,
        mapError: (Throwable) -> CharSequence = { it.message ?: "" }
    ): LayoutFactory {
        return object : LayoutFactory {
            override fun createViewHolder(parent: ViewGroup, loadState: LoadState): ViewHolder {
                val colorFamily = family ?: ColorFamily.Post(parent.context)

                val binding = PaginationListErrorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                binding.messageView.setTextColor(colorFamily.textColor)
                binding.retryButton.apply {
                    backgroundTintList = ColorStateList.valueOf(colorFamily.tintColor)
                    setTextColor(colorFamily.backgroundColor)
                }

                // retry() makes the adapter re-run its failed loads, which in turn changes the
                // LoadState this row is bound with.
                binding.retryButton.setOnClickListener { adapter.retry() }
                binding.retryButton.setOnClickListener { adapter.retry() }

                return NoOpViewHolder(binding.root)
            }

            override fun bindViewHolder(holder: ViewHolder, loadState: LoadState) {
                holder.itemView.apply {
                    val layoutParams = layoutParams
                    layoutParams.height = height
                    setLayoutParams(layoutParams)
                }

                // bind() attaches to the views already inflated in createViewHolder instead of
                // inflating again, so it works on any recycled holder of this layout.
                PaginationListErrorBinding.bind(holder.itemView).messageView.let {
                    // Any state other than Error clears the text, so a reused row never keeps an
                    // old message.
                    it.text = when (loadState) {
                        is LoadState.Error -> mapError(loadState.error)
                        else -> ""
                    }
                }
            }
        }
    }
}
