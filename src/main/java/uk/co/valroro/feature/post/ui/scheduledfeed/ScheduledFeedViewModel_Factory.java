/*
 * Builds ScheduledFeedViewModel instances. The factory keeps providers for the wall-post use case
 * and the wall-item factory, and each get() pulls one value from each and hands them to the
 * constructor through newInstance().
 */
package uk.co.valroro.feature.post.ui.scheduledfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.post.domain.GetWallPosts;
import uk.co.valroro.feature.post.ui.adapter.WallItem;

@QualifierMetadata
@ScopeMetadata
@DaggerGenerated
public final class ScheduledFeedViewModel_Factory implements Factory<ScheduledFeedViewModel> {
    private final Provider<GetWallPosts> postsProvider;
    private final Provider<WallItem.Factory> wallItemFactoryProvider;

    public ScheduledFeedViewModel_Factory(Provider<GetWallPosts> provider, Provider<WallItem.Factory> provider2) {
        this.postsProvider = provider;
        this.wallItemFactoryProvider = provider2;
    }

    public static ScheduledFeedViewModel_Factory create(Provider<GetWallPosts> provider, Provider<WallItem.Factory> provider2) {
        return new ScheduledFeedViewModel_Factory(provider, provider2);
    }

    public static ScheduledFeedViewModel newInstance(GetWallPosts getWallPosts, WallItem.Factory factory) {
        return new ScheduledFeedViewModel(getWallPosts, factory);
    }

    @Override // javax.inject.Provider
    public ScheduledFeedViewModel get() {
        // Nothing is cached here, so every get() calls both providers again and constructs a new
        // view model.
        return newInstance(this.postsProvider.get(), this.wallItemFactoryProvider.get());
    }
}
