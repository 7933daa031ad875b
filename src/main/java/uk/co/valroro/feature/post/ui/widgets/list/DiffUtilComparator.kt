/*
 * Equality checks on wrapped view models that also receive the old and new positions.
 */
package uk.co.valroro.feature.post.ui.widgets.list

interface DiffUtilComparator<T : ViewModelWrap> {

  fun areItemsTheSame(oldPosition: Int, oldItem: T, newPosition: Int, newItem: T): Boolean

  fun areContentsTheSame(oldPosition: Int, oldItem: T, newPosition: Int, newItem: T): Boolean
}
