/*
 * Returns a new HashtagsConverter constructed with the argument 0 on every get call; it needs no
 * providers, keeps no state, and its nested InstanceHolder declares no members.
 */
package uk.co.valroro.feature.hashtag.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class HashtagsConverter_Factory implements Factory<HashtagsConverter> {
  @Override
  public HashtagsConverter get() {
    return newInstance();
  }

  public static HashtagsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static HashtagsConverter newInstance() {
    return new HashtagsConverter(0);
  }

  public static final class InstanceHolder {
    private static final HashtagsConverter_Factory INSTANCE = new HashtagsConverter_Factory();

    private InstanceHolder() {}
  }
}
