/*
 * Builds AddCommentFragmentV2VM from nine dependencies, including the Application, the sticker,
 * comment and post-cache stores, the event bus, the subscription view model, file-upload helpers
 * and configuration. get resolves one value from each provider field and passes them to the static
 * newInstance, which calls the constructor.
 */
package uk.co.valroro.domain.post;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.feature.comment.domain.CommentsRepositoryV2;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.post.domain.PostsV2Cache;
import uk.co.valroro.feature.sticker.domain.StickersRepository;
import uk.co.valroro.feature.upload.domain.BatchFileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.kernel.subscription.SubscriptionVM;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AddCommentFragmentV2VM_Factory implements Factory<AddCommentFragmentV2VM> {
    /**
     * The nine provider fields map one to one, in this order, to the constructor's parameters.
     */
    public Provider<Application> applicationProvider;

    public Provider<StickersRepository> stickersRepositoryProvider;

    public Provider<CommentsRepositoryV2> commentsRepositoryProvider;

    public Provider<DiscipleEventBus> eventBusProvider;

    public Provider<PostsV2Cache> postsCacheProvider;

    public Provider<SubscriptionVM> subscriptionVmProvider;

    public Provider<BatchFileUpload> batchFileUploadProvider;

    public Provider<UploadFile.Factory> uploadFileFactoryProvider;

    public Provider<GetConfiguration> configurationProvider;

    @Override
    public AddCommentFragmentV2VM get() {
        // Arguments are evaluated left to right, so the providers are asked in field order on
        // every call, and each call yields a new view model. If one provider throws, the providers
        // after it are not asked and no view model is made.
        return newInstance(applicationProvider.get(), stickersRepositoryProvider.get(), commentsRepositoryProvider.get(), eventBusProvider.get(), postsCacheProvider.get(), subscriptionVmProvider.get(), batchFileUploadProvider.get(), uploadFileFactoryProvider.get(), configurationProvider.get());
    }

    /**
     * Static route for callers that already hold every dependency. It needs no providers and
     * passes the nine values to the constructor untouched.
     */
    public static AddCommentFragmentV2VM newInstance(Application application,
            StickersRepository stickersRepository,
            CommentsRepositoryV2 commentsRepository,
            DiscipleEventBus eventBus,
            PostsV2Cache postsCache,
            SubscriptionVM subscriptionVm,
            BatchFileUpload batchFileUpload,
            UploadFile.Factory uploadFileFactory,
            GetConfiguration configuration) {
        return new AddCommentFragmentV2VM(application, stickersRepository, commentsRepository, eventBus, postsCache, subscriptionVm, batchFileUpload, uploadFileFactory, configuration);
    }
}
