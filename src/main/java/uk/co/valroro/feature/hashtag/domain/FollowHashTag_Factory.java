/*
 * Declares the Dagger factory binding for FollowHashTag, a final Factory whose get() is the
 * provision method for that type, with scope and qualifier metadata.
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
public final class FollowHashTag_Factory implements Factory<FollowHashTag> {
  @Override
  public final FollowHashTag get() {
    throw null;
  }
}
