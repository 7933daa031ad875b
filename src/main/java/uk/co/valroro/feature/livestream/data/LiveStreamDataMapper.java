/*
 * Kotlin Function1 that binds a Single and, on invoke, passes it with the argument to a static
 * helper chosen by selector. Selector 0 calls mapToOccupancy with a List, 1 calls the chat view
 * model with a ControlChannelDto, and any other value calls the posts repository with a
 * PostsResponseDto.
 */
package uk.co.valroro.feature.livestream.data;

import io.reactivex.Single;

import java.util.List;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.livestream.ui.chat.ChatViewModel;
import uk.co.valroro.feature.post.data.PostsResponseDto;
import uk.co.valroro.feature.post.domain.PostsRepository;

/**
 * Applies one of several functions taking a Single, chosen by the selector.
 */
@SuppressWarnings("unchecked")
public final class LiveStreamDataMapper implements Function1 {
    public final Single single;
    public final int selector;

    /**
     * Unlike ChannelListFunction, this constructor takes the bound value first and the selector
     * second.
     */
    public LiveStreamDataMapper(Single single, int selector) {
        this.selector = selector;
        this.single = single;
    }

    @Override
    public Object invoke(Object o) {
        switch (selector) {
            case 0:
                return PubNubGetLiveStreamPresence.mapToOccupancy(single, (List) o);
            case 1:
                return ChatViewModel.mapControlSingle(single, (ControlChannelDto) o);
            default:
                return PostsRepository.singleForDto(single, (PostsResponseDto) o);
        }
    }
}
