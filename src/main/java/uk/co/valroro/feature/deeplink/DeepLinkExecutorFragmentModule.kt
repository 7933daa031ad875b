/*
 * Supplies the fragment-bound DeepLinkExecutor under the FragmentScoped qualifier, which
 * ButtonNavigationImpl injects. It mirrors the activity module but derives LMS navigation from the
 * fragment and passes the fragment as the last argument. Because the provider is unscoped, each
 * injection creates a new executor.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import retrofit2.Retrofit
import retrofit2.create
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.lms.ui.lmsNavigationFor
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

@Module
@InstallIn(FragmentComponent::class)
class DeepLinkExecutorFragmentModule {
    @Provides
    @DeepLinkExecutor.FragmentScoped
    fun provide(fragment: Fragment, retrofit: Retrofit, getGroup: GetGroup, analyticsClient: AnalyticsClient
    ): DeepLinkExecutor {
        val navigation = fragment.lmsNavigationFor()
        // This local retrofit shadows the parameter and holds the created posts service, not the
        // Retrofit instance.
        val retrofit = retrofit.create<PostsServiceRetrofit>()
        return DeepLinkExecutorImpl(retrofit, analyticsClient, navigation, getGroup, fragment)
    }
}
