/*
 * Builds a ViewPump from the optional init block plus every interceptor that
 * ViewInterceptorComponent provides. It installs that ViewPump globally and returns the context
 * wrapped so inflation goes through it.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import io.github.inflationx.viewpump.ViewPump
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import uk.co.valroro.lib.theme.aggregator.ViewInterceptorComponent

@JvmOverloads
fun wrapContextWithInit(
  context: Context,
  init: ViewPump.Builder.() -> Unit = {}
): Context {
  val component = ViewInterceptorComponent.instance
  // init runs first, so anything it adds comes before the component's interceptors.
  val builder = ViewPump.builder().apply(init)
  component.provideInterceptors().forEach { interceptor ->
    builder.addInterceptor(
      interceptor
    )
  }

  val viewPump = builder.build()
  // Replaces the global ViewPump on every call.
  ViewPump.init(viewPump)
  return ViewPumpContextWrapper.wrap(context)
}
