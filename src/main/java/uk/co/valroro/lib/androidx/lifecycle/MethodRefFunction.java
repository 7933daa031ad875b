/*
 * Packs thirteen different callbacks into one Function1, so a single class can stand in for each
 * of them. A caller builds it with a case number and two captured values, and invoke later passes
 * those values plus its own argument to the static method chosen by that number, returning that
 * method's result. The targets live in SingleLiveData, the billing client classes, AvatarView,
 * DateTimePickerDialog and the PubNub classes. Instances share no state; each keeps its selector
 * and captured values in final fields.
 */
package uk.co.valroro.lib.androidx.lifecycle;

import android.app.Activity;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.InAppMessageParams;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.pubnub.api.PubNub;
import com.pubnub.api.models.consumer.presence.PNHereNowResult;

import io.reactivex.SingleEmitter;
import io.reactivex.subjects.BehaviorSubject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.image.domain.Image;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.feature.image.ui.Placeholder;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.billingclient.BillingClientRxImpl;
import uk.co.valroro.lib.billingclient.BillingEvent;
import uk.co.valroro.lib.design.avatar.AvatarView;
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog;
import uk.co.valroro.lib.pubnub.PubNubClient;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;

public final class MethodRefFunction implements Function1 {
  /**
   * Chooses the target in invoke: 0 to 11 pick their own case, and any other value, negative
   * included, falls to the PubNubContext.Factory call.
   */
  public final int classId;
  /**
   * First captured value; its type depends on classId, e.g. ConsumeParams for 2 but an Activity
   * for 3, and a mismatch fails with ClassCastException only when invoke runs.
   */
  public final Object first;
  /**
   * Second captured value, passed to the target between first and the invoke argument, as in case
   * 8, where it is the callback Function1 handed to onDatePicked.
   */
  public final Object second;

  public MethodRefFunction(int classId, Object first, Object second) {
    this.classId = classId;
    this.first = first;
    this.second = second;
  }

  // classId selects which captured lambda body runs with the two captured values
  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // Example: new MethodRefFunction(9, callback, date).invoke(time) casts first to Function1,
    // second to LocalDate and the argument to LocalTime, then returns
    // DateTimePickerDialog.onTimePicked(callback, date, time).
    switch (this.classId) {
    case 0:
      return SingleLiveData.notifyPendingObserver((SingleLiveData) first, (Observer) second, obj);
    case 1: {
      BehaviorSubject subject = (BehaviorSubject) second;
      BillingEvent.Disconnected disconnected = (BillingEvent.Disconnected) obj;
      return BillingClientRxFactory.onDisconnected((BillingClientRxFactory) first, subject, disconnected);
    }
    // Cases 2, 4, 5 and 6 share one shape: first holds the request params, second the
    // BillingClientRxImpl, and the argument is the BillingClient to run them on.
    case 2: {
      BillingClientRxImpl impl = (BillingClientRxImpl) second;
      BillingClient client = (BillingClient) obj;
      return BillingClientRxImpl.consumeWithClient((ConsumeParams) first, impl, client);
    }
    case 3: {
      InAppMessageParams params = (InAppMessageParams) second;
      BillingClient client = (BillingClient) obj;
      return BillingClientRxImpl.showInAppMessagesWithClient((Activity) first, params, client);
    }
    case 4: {
      BillingClientRxImpl impl = (BillingClientRxImpl) second;
      BillingClient client = (BillingClient) obj;
      return BillingClientRxImpl.queryProductDetailsWithClient((QueryProductDetailsParams) first, impl, client);
    }
    case 5: {
      BillingClientRxImpl impl = (BillingClientRxImpl) second;
      BillingClient client = (BillingClient) obj;
      return BillingClientRxImpl.queryPurchasesWithClient((QueryPurchasesParams) first, impl, client);
    }
    case 6: {
      BillingClientRxImpl impl = (BillingClientRxImpl) second;
      BillingClient client = (BillingClient) obj;
      return BillingClientRxImpl.acknowledgePurchaseWithClient((AcknowledgePurchaseParams) first, impl, client);
    }
    case 7: {
      Placeholder placeholder = (Placeholder) second;
      ImageLoader.Spec spec = (ImageLoader.Spec) obj;
      return AvatarView.loadAvatarImage((Image) first, placeholder, spec);
    }
    case 8: {
      Function1 callback = (Function1) second;
      LocalDate date = (LocalDate) obj;
      return DateTimePickerDialog.onDatePicked((DateTimePickerDialog) first, callback, date);
    }
    case 9: {
      LocalDate date = (LocalDate) second;
      LocalTime time = (LocalTime) obj;
      return DateTimePickerDialog.onTimePicked((Function1) first, date, time);
    }
    case 10: {
      SingleEmitter emitter = (SingleEmitter) second;
      PNHereNowResult result = (PNHereNowResult) obj;
      return PubNubClientImpl.onHereNowResult((Map) first, emitter, result);
    }
    case 11: {
      List list = (List) second;
      PubNubClient.Event event = (PubNubClient.Event) obj;
      return PubNubClientImpl.onClientEvent((PubNub) first, list, event);
    }
    // Here both the captured value and the argument are Strings, passed after the factory held in
    // first.
    default: {
      String value = (String) second;
      String s = (String) obj;
      return PubNubContext.Factory.buildContext((PubNubContext.Factory) first, value, s);
    }
    }
  }
}
