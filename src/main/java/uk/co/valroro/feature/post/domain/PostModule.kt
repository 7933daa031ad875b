/*
 * Hilt binding so that asking for PostsRepositoryV2 anywhere injects the PostsRepositoryV2Impl
 * instance.
 */
package uk.co.valroro.feature.post.domain

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object PostModule {

    @Provides
    fun providePostsRepository(impl: PostsRepositoryV2Impl): PostsRepositoryV2 = impl
}
