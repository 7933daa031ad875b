/*
 * A single Function1 implementation shared across several features. The operation code given at
 * construction picks which static helper receives the stored callback along with the argument,
 * cast to the type that helper expects. Code 0 forwards a GifResult to
 * GiphyNavigation.notifyResult; the other codes serve in-app purchase, media picker,
 * purchase-status dialog and single-use event helpers.
 */
package uk.co.valroro.feature.gif.ui;

import androidx.appcompat.app.AlertDialog;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.gif.data.GifResult;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogExt;
import uk.co.valroro.feature.iap.ui.InAppProductPurchase;
import uk.co.valroro.feature.mediapicker.MediaPickerDialog;
import uk.co.valroro.feature.purchase.ui.PurchasedItemStatusDialog;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent;
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEventExtKt;
import uk.co.valroro.lib.dialog.TextItem;

// Shared callback wrapper; the operation selects which handler receives the argument.
public final class DialogConfigurer implements Function1 {

    public final int operation;
    public final Function1 callback;

    public DialogConfigurer(int operation, Function1 function1) {
        this.operation = operation;
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each cast happens before its helper runs, so a mismatched code and argument throw
        // ClassCastException; null passes any cast.
        switch (this.operation) {
            case 0:
                return GiphyNavigation.notifyResult(this.callback, (GifResult) obj);
            case 1:
                return BuyInAppProductDialogExt.notifyPurchase(this.callback, (InAppProductPurchase) obj);
            case 2:
                return MediaPickerDialog.Manager.onItemSelected(this.callback, (TextItem) obj);
            case 3:
                return PurchasedItemStatusDialog.configureBuilder(this.callback, (AlertDialog.Builder) obj);
            default:
                // Every code outside 0 to 3 ends up here, so an unknown code only works when the
                // argument is a SingleUseEvent.
                return SingleUseEventExtKt.consumeEvent(this.callback, (SingleUseEvent) obj);
        }
    }
}
