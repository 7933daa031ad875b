/*
 * Looks up a declared field of T by name and makes it accessible, logging and returning null on
 * any failure.
 */
package com.google.android.material.datepicker

import java.lang.reflect.Field
import timber.log.Timber

inline fun <reified T> getField(name: String): Field? {
    return try {
        T::class.java.getDeclaredField(name).apply { isAccessible = true }
    } catch (e: Exception) {
        Timber.e(e, "Failed to get $name")
        null
    }
}
