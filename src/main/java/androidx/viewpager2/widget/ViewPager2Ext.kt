package androidx.viewpager2.widget

import androidx.recyclerview.widget.RecyclerView

/**
 * The RecyclerView a ViewPager2 pages with, read from its package-private field, so callers can
 * reach the pages' view holders.
 */
val ViewPager2.recyclerView: RecyclerView
    get() = mRecyclerView
