/*
 * Declares the method the fragment-level Hilt component uses to inject
 * BuyInAppProductDialogFragment.EntryPoint. The generated base class casts its component to this
 * interface and calls the method once, on attach.
 */
package uk.co.valroro.feature.iap.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BuyInAppProductDialogFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector {
  void injectBuyInAppProductDialogFragment_EntryPoint(
      BuyInAppProductDialogFragment.EntryPoint buyInAppProductDialogFragment);
}
