/*
 * Sets the feedLoadStateFactories field on a ScheduledFeedFragment. The injector holds a Provider,
 * and injectMembers() asks it for a value on every call and writes that value straight into the
 * fragment's field. The static injectFeedLoadStateFactories() assigns an already obtained value,
 * bypassing the provider.
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.post.ui.wallfeed.FeedLoadStateFactories;

@QualifierMetadata
@DaggerGenerated
public final class ScheduledFeedFragment_MembersInjector implements MembersInjector<ScheduledFeedFragment> {
    private final Provider<FeedLoadStateFactories> feedLoadStateFactoriesProvider;

    public ScheduledFeedFragment_MembersInjector(Provider<FeedLoadStateFactories> provider) {
        this.feedLoadStateFactoriesProvider = provider;
    }

    public static MembersInjector<ScheduledFeedFragment> create(Provider<FeedLoadStateFactories> provider) {
        return new ScheduledFeedFragment_MembersInjector(provider);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment.feedLoadStateFactories")
    public static void injectFeedLoadStateFactories(ScheduledFeedFragment scheduledFeedFragment, FeedLoadStateFactories feedLoadStateFactories) {
        scheduledFeedFragment.feedLoadStateFactories = feedLoadStateFactories;
    }

    @Override // dagger.MembersInjector
    public void injectMembers(ScheduledFeedFragment scheduledFeedFragment) {
        injectFragment(scheduledFeedFragment);
    }

    public void injectFragment(ScheduledFeedFragment scheduledFeedFragment) {
        // A fresh get() runs for each injection, so whether fragments share one
        // FeedLoadStateFactories depends on the provider's scope, not on this class.
        injectFeedLoadStateFactories(scheduledFeedFragment, this.feedLoadStateFactoriesProvider.get());
    }
}
