/*
 * Fills three fields of an AddCommentsFragmentV2 from providers held since construction.
 * injectMembers resolves the mention-watcher factory and the event bus at injection time. It hands
 * over the view model provider itself, unresolved. The static setters can also be called alone
 * with ready values.
 */
package uk.co.valroro.domain.post;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;

@DaggerGenerated
@QualifierMetadata
public final class AddCommentsFragmentV2_MembersInjector implements MembersInjector<AddCommentsFragmentV2> {
    private final Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

    /**
     * Raw Provider with no type argument, so nothing here checks what type it yields.
     */
    private final Provider viewModelProviderProvider;

    private final Provider<DiscipleEventBus> discipleEventBusProvider;

    public AddCommentsFragmentV2_MembersInjector(
            Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
            Provider viewModelProviderProvider,
            Provider<DiscipleEventBus> discipleEventBusProvider) {
        this.atMentionWatcherFactoryProvider = atMentionWatcherFactoryProvider;
        this.viewModelProviderProvider = viewModelProviderProvider;
        this.discipleEventBusProvider = discipleEventBusProvider;
    }

    /**
     * Forwards its three providers, in the same order, to the constructor.
     */
    public static MembersInjector<AddCommentsFragmentV2> create(
            Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
            Provider viewModelProviderProvider,
            Provider<DiscipleEventBus> discipleEventBusProvider) {
        return new AddCommentsFragmentV2_MembersInjector(atMentionWatcherFactoryProvider, viewModelProviderProvider, discipleEventBusProvider);
    }

    @Override
    public void injectMembers(AddCommentsFragmentV2 instance) {
        injectAtMentionWatcherFactory(instance, atMentionWatcherFactoryProvider.get());
        // Unlike the other two steps, this passes the Provider, not a value from it. The fragment
        // therefore decides when, and how often, to call get.
        injectViewModelProvider(instance, viewModelProviderProvider);
        injectDiscipleEventBus(instance, discipleEventBusProvider.get());
    }

    /**
     * Each setter is a plain field assignment: a null argument is stored as is and overwrites any
     * earlier value.
     */
    public static void injectAtMentionWatcherFactory(AddCommentsFragmentV2 instance,
            AtMentionWatcherFactory atMentionWatcherFactory) {
        instance.atMentionWatcherFactory = atMentionWatcherFactory;
    }

    public static void injectViewModelProvider(AddCommentsFragmentV2 instance,
            Provider viewModelProvider) {
        instance.viewModelProvider = viewModelProvider;
    }

    public static void injectDiscipleEventBus(AddCommentsFragmentV2 instance,
            DiscipleEventBus discipleEventBus) {
        instance.discipleEventBus = discipleEventBus;
    }
}
