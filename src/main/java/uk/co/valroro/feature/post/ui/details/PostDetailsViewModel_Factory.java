/*
 * Builds PostDetailsViewModel instances for Dagger from eight providers. The constructor, or
 * create, stores the providers. get pulls one value from each and passes them to newInstance,
 * which calls the view model constructor directly. Each get builds a new view model, so any reuse
 * is up to whatever holds the factory.
 */
package uk.co.valroro.feature.post.ui.details;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.comment.domain.CommentsRepository;
import uk.co.valroro.feature.comment.ui.UIReadyListData;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PostDetailsViewModel_Factory implements Factory<PostDetailsViewModel> {
    /**
     * Field declaration order does not matter. Only the constructor's parameter order, mirrored in
     * get and newInstance, decides the wiring.
     */
    private final Provider<Application> application;
    private final Provider<CommentsRepository> commentsRepository;
    private final Provider<GetConfiguration> getConfiguration;
    private final Provider<AnalyticsClient> analyticsClient;
    private final Provider<PostsRepositoryV2> postsRepository;
    private final Provider<ObserveAccount> observeAccount;
    private final Provider<UIReadyListData.Factory> uiReadyListDataFactory;
    private final Provider<SavedStateHandle> savedStateHandle;

    /**
     * provider2 is the SavedStateHandle, second here and second in the view model constructor, so
     * positions line up all the way through.
     */
    public PostDetailsViewModel_Factory(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<PostsRepositoryV2> provider4, Provider<AnalyticsClient> provider5, Provider<CommentsRepository> provider6, Provider<ObserveAccount> provider7, Provider<UIReadyListData.Factory> provider8) {
        this.application = provider;
        this.savedStateHandle = provider2;
        this.getConfiguration = provider3;
        this.postsRepository = provider4;
        this.analyticsClient = provider5;
        this.commentsRepository = provider6;
        this.observeAccount = provider7;
        this.uiReadyListDataFactory = provider8;
    }

    public static PostDetailsViewModel_Factory create(Provider<Application> provider, Provider<SavedStateHandle> provider2, Provider<GetConfiguration> provider3, Provider<PostsRepositoryV2> provider4, Provider<AnalyticsClient> provider5, Provider<CommentsRepository> provider6, Provider<ObserveAccount> provider7, Provider<UIReadyListData.Factory> provider8) {
        return new PostDetailsViewModel_Factory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    /**
     * Takes ready values instead of providers and passes them in the same order straight to the
     * view model constructor.
     */
    public static PostDetailsViewModel newInstance(Application application, SavedStateHandle savedStateHandle, GetConfiguration getConfiguration, PostsRepositoryV2 postsRepositoryV2, AnalyticsClient analyticsClient, CommentsRepository commentsRepository, ObserveAccount observeAccount, UIReadyListData.Factory factory) {
        return new PostDetailsViewModel(application, savedStateHandle, getConfiguration, postsRepositoryV2, analyticsClient, commentsRepository, observeAccount, factory);
    }

    @Override // javax.inject.Provider
    public PostDetailsViewModel get() {
        // Calls get on all eight providers every time, so an unscoped dependency is created again
        // for each view model.
        return newInstance(this.application.get(), this.savedStateHandle.get(), this.getConfiguration.get(), this.postsRepository.get(), this.analyticsClient.get(), this.commentsRepository.get(), this.observeAccount.get(), this.uiReadyListDataFactory.get());
    }
}
