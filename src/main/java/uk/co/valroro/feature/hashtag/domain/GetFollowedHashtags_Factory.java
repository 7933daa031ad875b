/*
 * Declares the Dagger factory binding for GetFollowedHashtags, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata annotations.
 */
package uk.co.valroro.feature.hashtag.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class GetFollowedHashtags_Factory implements Factory<GetFollowedHashtags> {
  @Override
  public final GetFollowedHashtags get() {
    throw null;
  }
}
