/*
 * Turns one Kotlin single-argument function type into five callbacks on a
 * StreamerAgora.AgoraViewModel, choosing the callback by an integer fixed at construction. invoke
 * casts its argument to the type that callback takes, passes it with the bound view model, and
 * returns whatever the callback returns.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.configuration.domain.Configuration;
import uk.co.valroro.lib.pubnub.PubNubClient;

/**
 * Shared implementation of several lambdas bound to an {@link StreamerAgora.AgoraViewModel}.
 */
public final class AgoraLambdaDispatcher implements Function1 {
  public final int lambdaId;
  public final StreamerAgora.AgoraViewModel viewModel;

  public AgoraLambdaDispatcher(StreamerAgora.AgoraViewModel agoraViewModel, int i) {
    this.lambdaId = i;
    this.viewModel = agoraViewModel;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    switch (this.lambdaId) {
      case 0:
        return StreamerAgora.AgoraViewModel.onConfiguration(this.viewModel, (Configuration) obj);
      case 1:
        // Unboxing throws NullPointerException for a null argument, and the cast throws
        // ClassCastException for anything that is not a Boolean.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        return StreamerAgora.AgoraViewModel.onConnectionChanged(this.viewModel, booleanValue);
      case 2:
        return StreamerAgora.AgoraViewModel.onMessage(this.viewModel, (PubNubClient.Event.Message) obj);
      case 3:
        return StreamerAgora.AgoraViewModel.onViewerCountUpdate(this.viewModel, (StreamerAgora.AgoraViewModel.CountUpdateDto) obj);
      // Reached for id 4 and for any id outside 0 to 3, such as -1 or 9.
      default:
        return StreamerAgora.AgoraViewModel.applyCountUpdate(this.viewModel, (StreamerAgora.AgoraViewModel.CountUpdateDto) obj);
    }
  }
}
