/*
 * Base fragment that inflates getLayoutResId() without attaching it to the container. It binds
 * widget to viewModel once the view exists and unsubscribes the widget when the view is destroyed.
 */
package uk.co.valroro.kernel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

abstract class ModelFragment<
    VM,
    W: Widget<VM>
> : Fragment() {

    abstract val widget: W

    abstract val viewModel: VM

    abstract fun getLayoutResId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // viewLifecycleOwner ends observation at onDestroyView rather than at fragment destroy,
        // and bind runs again for each recreated view.
        widget.bind(viewLifecycleOwner, viewModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        widget.unsubscribe()
    }
}
