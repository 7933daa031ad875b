/*
 * Adapts a Kotlin one-argument function into an RxJava Function. The integer given at construction
 * picks the branch: selectors 0 to 2 pass both the function and the input to a helper, and any
 * other value calls the function directly.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import io.reactivex.functions.Function
import uk.co.valroro.feature.account.data.ChangeDisplayNameResponseDto
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem
import uk.co.valroro.feature.search.data.NetworkSearchFolders

class WallFeedApplyDispatcher(private val selector: Int, private val function: Function1<Any?, Any?>) : Function<Any, Any?> { 
    /**
     * The fallback branch casts the function's result to ChangeDisplayNameResponseDto, so any
     * other result type throws ClassCastException here.
     */
    override fun apply(p1: Any): Any? =
        when (selector) {
            0 -> {
                val p: Any = p1
                WallPostPagingSource.invokeLoadResultMapper(function, p)
            }
            1 -> {
                val p: Any = p1
                GoogleBillingPurchaseItem.invokeFunction(function, p)
            }
            2 -> {
                val p: Any = p1
                NetworkSearchFolders.applyNavigationFunction(function, p)
            }
            else -> function(p1) as ChangeDisplayNameResponseDto
        }
}
