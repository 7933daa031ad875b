/*
 * Dagger factory for ChatMessageConverter, which needs no dependencies. create always returns one
 * shared factory held by InstanceHolder, which the JVM initialises once on first access. get and
 * newInstance build a new converter on every call.
 */
package uk.co.valroro.feature.livestream.data;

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
public final class ChatMessageConverter_Factory implements Factory<ChatMessageConverter> {
  @Override
  public ChatMessageConverter get() {
    return newInstance();
  }

  public static ChatMessageConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ChatMessageConverter newInstance() {
    return new ChatMessageConverter();
  }

  public static final class InstanceHolder {
    private static final ChatMessageConverter_Factory INSTANCE = new ChatMessageConverter_Factory();

    private InstanceHolder() {
    }
  }
}
