/*
 * Gives fragments a single call that builds a SelectGroupNavigation, registers its launcher on
 * this fragment and subscribes it to the fragment's lifecycle.
 */
@file:JvmName("SelectGroupNavigationKt")

package uk.co.valroro.feature.group.ui

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

private fun registerResultLauncher(
    fragment: Fragment,
    onResult: (Result<String>) -> Unit
): ActivityResultLauncher<String?> =
    fragment.registerForActivityResult(SelectGroupActivity.Contract()) {
        onResult.invoke(it)
    }

fun Fragment.rememberSelectGroupNavigation(): SelectGroupNavigation {
    // Registration happens during construction. Call this early, for example at field init or in
    // onCreate, because registerForActivityResult rejects late calls.
    val nav = SelectGroupNavigation { onResult -> registerResultLauncher(this, onResult) }
    lifecycle.addObserver(nav)
    return nav
}
