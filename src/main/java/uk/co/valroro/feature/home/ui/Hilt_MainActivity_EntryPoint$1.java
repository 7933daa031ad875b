/*
 * Injects its MainActivity.EntryPoint when a context becomes available, by casting the entry
 * point's generated component to MainActivity_EntryPoint_GeneratedInjector.
 */
package uk.co.valroro.feature.home.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

class Hilt_MainActivity_EntryPoint$1 implements OnContextAvailableListener {
  public final MainActivity.EntryPoint entryPoint;
  public Hilt_MainActivity_EntryPoint$1(MainActivity.EntryPoint entryPoint) { this.entryPoint = entryPoint; }
  @Override
  public final void onContextAvailable(Context context) {
    MainActivity.EntryPoint entryPoint = this.entryPoint;
    // Injects the entry point only once
    if (!entryPoint.injected) {
      // The flag is set before inject runs, so an injection that throws is not retried on a later
      // callback.
      entryPoint.injected = true;
      ((MainActivity_EntryPoint_GeneratedInjector) entryPoint.generatedComponent()).inject(entryPoint);
    }
  }
}
