package uk.co.valroro.domain.image

/**
 * Receives taps on a page of an image pager, by page index.
 */
interface PageClickListener {
    fun onPageClicked(position: Int)
}
