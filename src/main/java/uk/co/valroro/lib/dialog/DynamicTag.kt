/*
 * Returns a new random UUID string on each call, so generated tags practically never repeat.
 */
package uk.co.valroro.lib.dialog

import java.util.UUID

internal fun generateTag(): String = UUID.randomUUID().toString()
