/*
 * Collects every view under a root, including the root itself, that is an instance of the given
 * class.
 */
package view

import android.view.View
import android.view.ViewGroup
import java.util.LinkedList

object ViewExt {

    @JvmStatic
    fun <T : View> findViewsByClass(rootView: View, targetClass: Class<T>): List<T> {
        val result = mutableListOf<T>()
        val stack = LinkedList<View>().apply {
            add(rootView)
        }
        while (stack.isNotEmpty()) {
            // poll takes views from the head while children join the tail, so matches come back in
            // breadth-first order.
            val node = stack.poll()
            if (targetClass.isInstance(node)) {
                result.add(node as T)
            }
            if (node is ViewGroup) {
                val childCount = node.childCount
                for (i in 0 until childCount) {
                    stack.add(node.getChildAt(i))
                }
            }
        }
        return result
    }
}
