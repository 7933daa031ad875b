/*
 * Registers the group-selection launcher on the fragment and hands back navigation tied to its
 * lifecycle.
 */
@file:JvmName("SelectGroupNavigationKt")

package uk.co.valroro.domain.groupselect

import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment

fun Fragment.attachSelectGroupNavigation(): SelectGroupNavigation {
    // registerForActivityResult runs right away, so this must be called before the fragment
    // reaches CREATED.
    val navigation = SelectGroupNavigation { onResult ->
        registerForActivityResult(
            SelectGroupActivity.Contract(),
            ActivityResultCallback { result -> onResult(result) }
        )
    }
    lifecycle.addObserver(navigation)
    return navigation
}
