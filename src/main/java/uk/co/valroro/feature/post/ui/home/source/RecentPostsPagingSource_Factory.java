/*
 * Dagger factory that produces a RecentPostsPagingSource from three providers: the Application,
 * the GetPosts use case and a Highlight.Mapper. Each get call resolves all three providers and
 * builds a fresh source, and nothing besides the providers is held between calls.
 */
package uk.co.valroro.feature.post.ui.home.source;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.domain.GetPosts;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RecentPostsPagingSource_Factory implements Factory<RecentPostsPagingSource> {
    private final Provider<Application> applicationProvider;

    private final Provider<GetPosts> getPostsProvider;

    private final Provider<Highlight.Mapper> mapperProvider;

    /**
     * The order is application, posts, then mapper, and create passes its providers in that same
     * order.
     */
    public RecentPostsPagingSource_Factory(Provider<Application> provider, Provider<GetPosts> provider2, Provider<Highlight.Mapper> mapper) {
        this.applicationProvider = provider;
        this.getPostsProvider = provider2;
        this.mapperProvider = mapper;
    }

    public static RecentPostsPagingSource_Factory create(Provider<Application> provider, Provider<GetPosts> provider2, Provider<Highlight.Mapper> mapper) {
        return new RecentPostsPagingSource_Factory(provider, provider2, mapper);
    }

    public static RecentPostsPagingSource newInstance(Application application, GetPosts getposts, Highlight.Mapper mapper) {
        return new RecentPostsPagingSource(application, getposts, mapper);
    }

    @Override
    public RecentPostsPagingSource get() {
        // Providers are read left to right, Application first, then GetPosts, then the mapper,
        // before the constructor runs.
        return RecentPostsPagingSource_Factory.newInstance((Application)this.applicationProvider.get(), (GetPosts)this.getPostsProvider.get(), (Highlight.Mapper)this.mapperProvider.get());
    }
}
