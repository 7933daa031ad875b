/*
 * Card view holder that keeps its WallWidget reachable while the base holder receives it wrapped
 * in a WallWrap.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

class WallViewHolder(val widget: WallWidget) : BasicEndlessVMWrapViewHolder(WallWrap(widget))
