/*
 * Adapts thirty static mapping methods to the RxJava Function interface, so one class can stand in
 * for many small lambdas. A caller builds an instance with a case number and a captured object.
 * When Rx calls apply, the switch on index picks the static method, casts the captured object to
 * the type that method expects, and passes it along with the incoming value. Both fields are final
 * and set once, so an instance always forwards to the same method.
 */
package uk.co.valroro.feature.account.data.deleteaccount;

import adapters.SwitchFunctionAdapter;

import app.binding.BoundDispatchFunction;
import app.binding.ForwardingFunction;

import dispatch.DispatchFunction;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.data.onboarding.NetworkMarkStepAsSeen;
import uk.co.valroro.feature.account.data.onboarding.SubscriptionCallDispatcher;
import uk.co.valroro.feature.account.data.onboarding.SubscriptionRepository;
import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.AccountRepositoryDispatcher;
import uk.co.valroro.feature.account.domain.FriendAccountRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsRepository;
import uk.co.valroro.feature.account.domain.SettingsRepository;
import uk.co.valroro.feature.account.domain.FriendRequestsFunction;
import uk.co.valroro.feature.account.domain.onboarding.OnAvatarUpload;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFunction;
import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountViewModel;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountViewModel;
import uk.co.valroro.feature.account.ui.onboarding.ObservableMapper;
import uk.co.valroro.feature.account.ui.onboarding.ConfigurationPremiumFunction;
import uk.co.valroro.feature.account.ui.openid.OpenidConnect;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFactory;
import uk.co.valroro.feature.account.ui.openid.OpenidRequestFunction;

/**
 * Rx mapping function that forwards to one of several static mappers, selected by index.
 */
public final class AccountCallDispatcher implements Function {
  /**
   * Chooses the target mapper. Values 0 to 28 pick a named case, and every other value, including
   * 29 or a negative number, falls to the default branch.
   */
  public final int index;

  /**
   * The captured object is handed to the chosen mapper as its first argument. Its runtime type
   * must match the cast in that index's case, otherwise apply throws ClassCastException.
   */
  public final Function1 argument;

  /**
   * The index and argument must be chosen together. For example, index 4 needs an
   * AccountRepositoryDispatcher, while index 3 needs an a_2 instance.
   */
  public AccountCallDispatcher(int index, Function1 thisArgument) {
    this.index = index;
    this.argument = thisArgument;
  }

  /**
   * Called by RxJava for each emitted value p0 and returns whatever the selected mapper returns.
   * Any exception from the cast or the mapper is thrown out of apply for the calling operator to
   * handle.
   */
  @Override
  public final Object apply(Object p0) {
    // Example: index 12 with a FriendRequestsFunction argument forwards to
    // FriendRequestsRepository.mapRequests(argument, p0). The same index with a DispatchFunction
    // argument fails the cast before any mapping runs.
    switch (this.index) {
            // Cases 0, 11, 17, 19 and 28 all cast to DispatchFunction, so one such object can feed
            // different mappers depending only on index.
            case 0: return DeleteAccountNetwork.mapDeleteResponse((DispatchFunction) this.argument, p0);
            case 1: return NetworkMarkStepAsSeen.mapMarkResponse((BoundDispatchFunction) this.argument, p0);
            case 2: return SubscriptionRepository.mapSubscriptionResult((SubscriptionCallDispatcher) this.argument, p0);
            // Cases 3, 5, 8, 9, 16 and 18 share the a_2 argument type, and cases 4, 6, 7 and 10
            // share AccountRepositoryDispatcher.
            case 3: return SubscriptionRepository.mapMembershipResult((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 4: return AccountRepository.mapAccount((AccountRepositoryDispatcher) this.argument, p0);
            case 5: return AccountRepository.mapMembership((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 6: return AccountRepository.mapAccountUpdate((AccountRepositoryDispatcher) this.argument, p0);
            case 7: return AccountRepository.mapAccountResponse((AccountRepositoryDispatcher) this.argument, p0);
            case 8: return AccountRepository.mapMembershipUpdate((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 9: return AccountRepository.mapMembershipResponse((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 10: return AccountRepository.mapAccountResult((AccountRepositoryDispatcher) this.argument, p0);
            case 11: return FriendAccountRepository.mapFriendAccount((DispatchFunction) this.argument, p0);
            case 12: return FriendRequestsRepository.mapRequests((FriendRequestsFunction) this.argument, p0);
            case 13: return FriendRequestsRepository.mapRequestResponse((FriendRequestsFunction) this.argument, p0);
            case 14: return FriendRequestsRepository.mapRequestResult((FriendRequestsFunction) this.argument, p0);
            case 15: return FriendRequestsRepository.mapRequestUpdate((FriendRequestsFunction) this.argument, p0);
            case 16: return SettingsRepository.mapSettings((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 17: return OnAvatarUpload.mapUploadResult((DispatchFunction) this.argument, p0);
            case 18: return OnAvatarUpload.mapUploadResponse((com.pubnub.internal.endpoints.objects_api.memberships.a_2) this.argument, p0);
            case 19: return UpgradeStrategy.Factory.mapStrategy((DispatchFunction) this.argument, p0);
            case 20: return UpgradeStrategy.Factory.mapStrategyResult((BoundDispatchFunction) this.argument, p0);
            case 21: return DeleteAccountViewModel.mapDeleteResult((DeleteAccountFunction) this.argument, p0);
            case 22: return SetupAccountViewModel.mapSetupResult((SwitchFunctionAdapter) this.argument, p0);
            case 23: return SetupAccountViewModel.mapObservable((ObservableMapper) this.argument, p0);
            case 24: return SetupAccountViewModel.mapBoundResult((BoundDispatchFunction) this.argument, p0);
            case 25: return SetupAccountViewModel.mapConfiguration((ConfigurationPremiumFunction) this.argument, p0);
            case 26: return SetupAccountViewModel.mapForwardedResult((ForwardingFunction) this.argument, p0);
            case 27: return OpenidConnect.mapRequest((BoundDispatchFunction) this.argument, p0);
            case 28: return OpenidRequestFactory.mapDispatchResult((DispatchFunction) this.argument, p0);
            // Catch-all branch, so an out-of-range index is not rejected. It is treated like 29,
            // and the argument must then be an OpenidRequestFunction.
            default: return OpenidRequestFactory.mapRequestResult((OpenidRequestFunction) this.argument, p0);
    }
  }
}
