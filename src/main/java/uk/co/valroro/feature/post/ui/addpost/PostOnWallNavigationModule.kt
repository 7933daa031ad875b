/*
 * Hilt module in the singleton component that binds PostOnWallNavigation to
 * PostOnWallNavigationImpl, so injection points get the implementation.
 */
package uk.co.valroro.feature.post.ui.addpost

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class PostOnWallNavigationModule {
    @Binds
    abstract fun bindPostOnWallNavigation(impl: PostOnWallNavigationImpl): PostOnWallNavigation
}
