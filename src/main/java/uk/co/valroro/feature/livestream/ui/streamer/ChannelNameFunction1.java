/*
 * Binds a PubNub channel name and message to a one-argument Kotlin function that reports on a
 * single publish call in LivestreamBroadcastViewModel.
 */
package uk.co.valroro.feature.livestream.ui.streamer;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.pubnub.PubNubClient;

public final class ChannelNameFunction1 implements Function1 {
    /** Selects which publish callback this instance runs. */
    public final int kind;
    public final PubNubClient.ChannelName $channelName;
    public final Object $message;

    public ChannelNameFunction1(PubNubClient.ChannelName channelName, Object obj, int kind) {
        this.kind = kind;
        this.$channelName = channelName;
        this.$message = obj;
    }

    @Override
    public final Object invoke(Object p1) {
        // Kind 0 treats the argument as a Throwable and passes it to logPublishFailureCallback.
        // Any other kind treats it as the Disposable handed to onPublishSubscribed. Both calls
        // receive the stored channel and message.
        switch (kind) {
            case 0:
                return LivestreamBroadcastViewModel.logPublishFailureCallback(this.$channelName, this.$message, (Throwable) p1);
            default:
                return LivestreamBroadcastViewModel.onPublishSubscribed(this.$channelName, this.$message, (Disposable) p1);
        }
    }
}
