/*
 * Holds the views of the buy-in-app layout and switches them between four exclusive display
 * states: buy, retry, loading and purchase progress. bindViews must run first, because every other
 * member reads lateinit fields that it assigns; calling a show method earlier throws
 * UninitializedPropertyAccessException. Binding also creates a ProgressDialogPresenter tied to the
 * view tree's lifecycle owner and hosts its view inside progressLayout, which only
 * showProgressLayout makes visible.
 */
package uk.co.valroro.feature.iap.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.findViewTreeLifecycleOwner
import uk.co.valroro.feature.iap.R
import uk.co.valroro.lib.dialog.ProgressDialogPresenter
import uk.co.valroro.ui.Snackbars

internal class BuyInAppView {

    @LayoutRes
    val layoutId: Int = R.layout.view_buy_in_app

    lateinit var brandingImage: ImageView
    lateinit var iapBuyButton: TextView
    lateinit var iapTitle: TextView
    lateinit var iapDescription: TextView
    lateinit var retryButton: TextView

    lateinit var purchaseProgressView: ProgressDialogPresenter

    private lateinit var layoutBuy: Group
    private lateinit var progressBar: ProgressBar
    private lateinit var progressLayout: ViewGroup
    private lateinit var snackbars: Snackbars

    /**
     * Requires the view to be attached to a tree that has a lifecycle owner, or error throws
     * IllegalStateException. It also reads progressLayout, so it must run after that field is
     * bound.
     */
    private fun View.attachProgressView() {
        val lifecycleOwner = findViewTreeLifecycleOwner()
            ?: error("should be attached to a view with a lifecycle owner")
        val presenter = ProgressDialogPresenter.create(context, lifecycleOwner)
        purchaseProgressView = presenter
        // Clearing first leaves a single presenter view in the container if bindViews is called
        // again on the same layout.
        progressLayout.removeAllViews()
        progressLayout.addView(presenter.view)
    }

    fun bindViews(view: View) {
        brandingImage = view.findViewById(R.id.brandingImage)
        iapBuyButton = view.findViewById(R.id.iapBuyButton)
        layoutBuy = view.findViewById(R.id.layoutBuy)
        progressBar = view.findViewById(R.id.progressBar)
        retryButton = view.findViewById(R.id.retryButton)
        iapTitle = view.findViewById(R.id.iapTitle)
        iapDescription = view.findViewById(R.id.iapDescription)
        progressLayout = view.findViewById(R.id.progressLayout)
        snackbars = Snackbars(view)
        // Runs last because attachProgressView uses progressLayout, which is assigned above.
        view.attachProgressView()
    }

    fun showBuyState() {
        progressLayout.visibility = View.GONE
        layoutBuy.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        retryButton.visibility = View.GONE
    }

    fun showRetryState() {
        progressLayout.visibility = View.GONE
        retryButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // INVISIBLE, unlike GONE in the other states, keeps the buy group's space in the layout
        // while the retry button shows.
        layoutBuy.visibility = View.INVISIBLE
    }

    fun showLoading() {
        progressLayout.visibility = View.GONE
        layoutBuy.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
    }

    fun showProgressLayout() {
        progressLayout.visibility = View.VISIBLE
        retryButton.visibility = View.GONE
        progressBar.visibility = View.GONE
        layoutBuy.visibility = View.GONE
    }
}
