package uk.co.valroro.kernel.ext

import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the screen on while this fragment exists: the flag is set on the activity's window now
 * and cleared when the fragment is destroyed. Call it from onCreate or later.
 */
fun Fragment.keepScreenOn() {
    val window = requireActivity().window
    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    })
}
