/*
 * Wraps a PaywallFragment and a shared snackbar holder as a one-argument function that sends its
 * input to one of two static PaywallFragment handlers, chosen by a kind code fixed at
 * construction.
 */
package uk.co.valroro.feature.paywall.ui

import kotlin.jvm.internal.Ref

// kind 0 forwards a Unit event, any other kind forwards a Boolean update
internal class PaywallFragmentCallback private constructor(
    private val kind: Int,
    private val fragment: PaywallFragment,
    private val snackBarHolder: Ref.ObjectRef<Any?>
) : Function1<Any?, Any?> {

    /**
     * Holder-first argument order selects kind 1, the Boolean path.
     */
    constructor(snackBarHolder: Ref.ObjectRef<Any?>, fragment: PaywallFragment) : this(1, fragment, snackBarHolder)

    /**
     * Fragment-first argument order selects kind 0.
     */
    constructor(fragment: PaywallFragment, snackBarHolder: Ref.ObjectRef<Any?>) : this(0, fragment, snackBarHolder)

    /**
     * A value whose type does not match the kind fails the cast with ClassCastException.
     */
    override operator fun invoke(value: Any?): Any? = when (kind) {
        0 -> PaywallFragment.onEventReceived(fragment, snackBarHolder, value as Unit)
        else -> PaywallFragment.updateSnackbarBridge(snackBarHolder, fragment, value as Boolean)
    }
}
