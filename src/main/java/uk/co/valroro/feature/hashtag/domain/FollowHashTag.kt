/*
 * Builds a HashtagApi client from the injected Retrofit instance once, when the class is
 * constructed.
 */
package uk.co.valroro.feature.hashtag.domain

import dagger.Reusable
import javax.inject.Inject
import retrofit2.Retrofit
import uk.co.valroro.feature.hashtag.data.HashtagApi

@Reusable
class FollowHashTag @Inject constructor(retrofit: Retrofit) {
    val api: HashtagApi = retrofit.create(HashtagApi::class.java)



}
