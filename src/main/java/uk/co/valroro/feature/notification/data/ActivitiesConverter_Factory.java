/*
 * Supplies ActivitiesConverter instances to Dagger through one shared factory object. Both get and
 * newInstance build a fresh converter with the no-argument constructor, while create returns the
 * same factory every time.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Reusable scope metadata lets Dagger cache and share a converter, even though get itself builds a
 * new one on every call.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class ActivitiesConverter_Factory implements Factory<ActivitiesConverter> {
  @Override
  public ActivitiesConverter get() {
    return newInstance();
  }

  public static ActivitiesConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static ActivitiesConverter newInstance() {
    return new ActivitiesConverter();
  }

  /**
   * The holder is initialised only when getInstance is first reached, so INSTANCE is created once,
   * through class initialisation.
   */
  public static final class InstanceHolder {
    private static final ActivitiesConverter_Factory INSTANCE = new ActivitiesConverter_Factory();

    private InstanceHolder() {}

    public static ActivitiesConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
