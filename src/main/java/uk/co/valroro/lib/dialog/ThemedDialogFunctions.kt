/*
 * Builder-style factories that run the caller's block on a new ThemedDialog.Builder and construct
 * a ThemedDialog from it. The fragment variant calls requireContext, which throws when the
 * fragment is detached.
 */
@file:JvmName("ThemedDialogKt")

package uk.co.valroro.lib.dialog

import android.content.Context
import androidx.fragment.app.Fragment

inline fun Context.createThemedDialog(builder: ThemedDialog.Builder.() -> Unit): ThemedDialog {
  val dialogBuilder = ThemedDialog.Builder()
  dialogBuilder.builder()
  return ThemedDialog(this, dialogBuilder)
}

inline fun Fragment.createThemedDialogFromFragment(builder: ThemedDialog.Builder.() -> Unit): ThemedDialog {
  val dialogBuilder = ThemedDialog.Builder()
  dialogBuilder.builder()
  return ThemedDialog(this.requireContext(), dialogBuilder)
}
