/*
 * Pushes a palette into the CalendarStyle objects of a date picker's RecyclerView, either for each
 * month page or, through a reflected field, for the year grid's calendar. For months, a scroll
 * listener and an adapter data observer both restyle the first visible page and its two
 * neighbours. They share one LruCache per call that remembers which style object each position
 * last received, so unchanged pages are skipped. The listeners stay registered only while the view
 * is attached.
 */
package com.google.android.material.datepicker

import android.annotation.SuppressLint
import android.util.LruCache
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Field
import timber.log.Timber

class PagerStylesCustomizer private constructor(
    private val recyclerView: RecyclerView,
    private val adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>,
    private val layoutManager: RecyclerView.LayoutManager,
) {
    companion object {
        fun of(recyclerView: RecyclerView): PagerStylesCustomizer {
            val adapter = recyclerView.adapter ?: throw IllegalArgumentException("Can not customize colors without adapter")
            // Any layout manager other than a LinearLayoutManager, or none at all, makes this cast
            // throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager

            @Suppress("UNCHECKED_CAST")
            return PagerStylesCustomizer(recyclerView, adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>, layoutManager)
        }

        private const val POOL_SIZE = 50

        /**
         * Resolved once on first use and stays null if the lookup fails, which turns
         * applyPaletteToYears into a no-op.
         */
        private val materialCalendar: Field? by lazy {
            var field: Field? = null
            try {
                field = YearGridAdapter::class.java.getDeclaredField("materialCalendar")
                field?.isAccessible = true
            } catch (e: Exception) {
                Timber.e(e, "Failed to get materialCalendar")
                field = null
            }
            field
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun applyPaletteToMonths(palette: CalendarItemStyleCompat.Palette) {
        val manager = layoutManager as? LinearLayoutManager ?: return
        // A fresh cache for each call means a new palette is applied even to pages that an earlier
        // palette already styled.
        val cache = LruCache<Int, CalendarStyle>(POOL_SIZE)

        /*
         * Style the first visible month and its direct neighbours while scrolling
         */
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                val first: Int = manager.findFirstVisibleItemPosition()

                // Neighbours may be out of range: first = 0 gives position -1, which finds no
                // holder and is skipped.
                applyPaletteToMonths(palette, first-1, cache)
                applyPaletteToMonths(palette, first, cache)
                applyPaletteToMonths(palette, first+1, cache)
            }
        }
        recyclerView.addOnScrollListener(scrollListener)

        /*
         * Re-apply styles when the adapter data changes
         */
        val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                val first: Int = manager.findFirstVisibleItemPosition()
                applyPaletteToMonths(palette, first-1, cache)
                applyPaletteToMonths(palette, first, cache)
                applyPaletteToMonths(palette, first+1, cache)
            }
        }
        adapter.registerAdapterDataObserver(adapterDataObserver)

        // Observers are called synchronously here, so onChanged styles the current pages once even
        // when the listeners are removed just below.
        adapter.notifyDataSetChanged()

        if (!recyclerView.isAttachedToWindow) {
            adapter.unregisterAdapterDataObserver(adapterDataObserver)
            recyclerView.removeOnScrollListener(scrollListener)
            return
        }
        recyclerView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            override fun onViewDetachedFromWindow(v: View) {
                recyclerView.removeOnAttachStateChangeListener(this)
                adapter.unregisterAdapterDataObserver(adapterDataObserver)
                recyclerView.removeOnScrollListener(scrollListener)
            }
        })
    }

    private fun applyPaletteToMonths(palette: CalendarItemStyleCompat.Palette, position: Int, cache: LruCache<Int, CalendarStyle>) {
        val holder = recyclerView.findViewHolderForAdapterPosition(position)
        if (holder !is MonthsPagerAdapter.ViewHolder) {
            return
        }

        val calendarStyle = getOrCreateCalendarStyle(holder)
        // Skip only when this position last received the very same style object; a rebound or
        // recycled holder with another style is restyled.
        val cachedStyle = cache[position]

        if (cachedStyle === calendarStyle) {
            return
        }

        palette.applyTo(calendarStyle)
        // The month grid redraws its day cells with the updated style.
        holder.monthGrid.adapter.notifyDataSetChanged()

        cache.put(position, calendarStyle)
    }

    private fun getOrCreateCalendarStyle(holder: MonthsPagerAdapter.ViewHolder): CalendarStyle {
        var style = holder.monthGrid.adapter.calendarStyle

        // A grid without its own style gets one that is stored on its adapter, so the cache can
        // recognise it next time.
        if (style == null) {
            style = CalendarStyle(holder.itemView.context)
            holder.monthGrid.adapter.calendarStyle = style
        }
        return style
    }

    @SuppressLint("RestrictedApi")
    fun applyPaletteToYears(palette: CalendarItemStyleCompat.Palette) {
        val adapter = adapter
        if (adapter !is YearGridAdapter) {
            return
        }
        // A wrong adapter type, or a missing field, calendar or style, ends the call quietly.
        val field = materialCalendar ?: return

        val calendar = field.get(adapter) as? MaterialCalendar<*> ?: return
        val style = calendar.calendarStyle ?: return

        palette.applyTo(style)
    }
}
