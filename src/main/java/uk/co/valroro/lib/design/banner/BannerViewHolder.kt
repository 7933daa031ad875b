/*
 * Wraps an inflated banner layout that has a title and a close button, and adds it to or removes
 * it from its parent on demand. The private constructor means inflate is the only way to build
 * one.
 */
package uk.co.valroro.lib.design.banner

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import uk.co.valroro.lib.design.R

class BannerViewHolder private constructor(
    private val parent: ViewGroup,
    val root: View,
) {

    private val titleView: TextView = root.findViewById(R.id.title)
    private val closeButton: ImageView = root.findViewById(R.id.close)

    /**
     * Guards show and hide, so repeated calls neither add the root twice nor try to remove it when
     * it is absent.
     */
    private var attached = false

    /**
     * Reads always come from the view, so the stored field only mirrors the last value set.
     */
    var title: CharSequence? = null
        get() = titleView.text
        set(value) {
            field = value
            titleView.text = value
        }

    fun setOnCloseListener(onClosed: () -> Unit) {
        closeButton.setOnClickListener {
            // Hides the banner before running the callback, so the callback sees the banner
            // already removed.
            hide()
            onClosed()
        }
    }

    fun setBannerColor(@ColorInt color: Int) {
        root.setBackgroundColor(color)
    }

    fun setAccentColor(@ColorInt color: Int) {
        titleView.setTextColor(color)
        closeButton.imageTintList = ColorStateList.valueOf(color)
    }

    fun show() {
        if (!attached) {
            parent.addView(root)
            attached = true
        }
    }

    fun hide() {
        if (attached) {
            parent.removeView(root)
            attached = false
        }
    }

    companion object {
        fun inflate(parent: ViewGroup): BannerViewHolder {
            // Inflated without attaching to the parent; the root only joins the parent when show
            // is called.
            val root = LayoutInflater.from(parent.context)
                .inflate(R.layout.include_banner, parent, false)

            return BannerViewHolder(parent, root)
        }
    }
}
