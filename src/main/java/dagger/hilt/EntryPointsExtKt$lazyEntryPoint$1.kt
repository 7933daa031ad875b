/*
 * Invoking it calls Intrinsics.m() and then throws NullPointerException, so it never returns a
 * value.
 */
package dagger.hilt

import kotlin.jvm.internal.Intrinsics

class `EntryPointsExtKt$lazyEntryPoint$1` : () -> Any {
    override fun invoke(): Any {
        Intrinsics.m()
        throw NullPointerException()
    }
}
