/*
 * Captures an account, a live stream response, a stream key and a timestamp, and when invoked
 * turns an Integer into the result of FetchLiveStreamUrl.buildAgora; FunctionDispatcher kind 11
 * applies it.
 */
package app.livestream.callbacks;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.livestream.data.LiveStreamResponseDto;
import uk.co.valroro.feature.livestream.domain.FetchLiveStreamUrl;

public final class LiveStreamUrlFunction implements Function1 {
    public final Account account;
    public final LiveStreamResponseDto response;
    public final String streamKey;
    public final long timestamp;

    public LiveStreamUrlFunction(Account account, LiveStreamResponseDto response, String streamKey, long timestamp) {
        this.account = account;
        this.response = response;
        this.streamKey = streamKey;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an Integer or null, since any other type fails the cast; a null
        // argument is passed on as null.
        return FetchLiveStreamUrl.buildAgora(this.account, this.response, this.streamKey, this.timestamp, (Integer) obj);
    }
}
