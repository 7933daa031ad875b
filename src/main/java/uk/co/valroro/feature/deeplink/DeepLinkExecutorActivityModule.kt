/*
 * Supplies the activity-bound DeepLinkExecutor under the ActivityScoped qualifier. Anything that
 * injects with that qualifier gets an executor built around the hosting FragmentActivity. The
 * posts Retrofit service is created from the shared Retrofit instance, LMS navigation is derived
 * from the activity, and the activity itself is passed as the last constructor argument.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.lms.ui.lmsNavigationForActivity
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

@Module
@InstallIn(ActivityComponent::class)
class DeepLinkExecutorActivityModule {
    /**
     * This provider carries no scope annotation, so every injection builds a fresh executor and a
     * fresh posts service.
     */
    @Provides
    @DeepLinkExecutor.ActivityScoped
    fun provide(fragmentActivity: FragmentActivity, analyticsClient: AnalyticsClient, retrofit: Retrofit, getGroup: GetGroup): DeepLinkExecutor =
        DeepLinkExecutorImpl(
            retrofit.create<PostsServiceRetrofit>(),
            analyticsClient,
            fragmentActivity.lmsNavigationForActivity(),
            getGroup,
            fragmentActivity,
        )
}
