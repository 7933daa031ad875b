/*
 * Dagger factory for TimeZoneDto.Mapper, which needs no dependencies. create() hands out one
 * shared factory, while get() still builds a new Mapper on every call.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TimeZoneDto_Mapper_Factory implements Factory<TimeZoneDto.Mapper> {
  @Override
  public TimeZoneDto.Mapper get() {
    return newInstance();
  }

  public static TimeZoneDto_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static TimeZoneDto.Mapper newInstance() {
    return new TimeZoneDto.Mapper();
  }

  /**
   * The JVM initialises this nested class only on its first access, which gives a single factory
   * instance without explicit locking.
   */
  public static final class InstanceHolder {
    private static final TimeZoneDto_Mapper_Factory INSTANCE = new TimeZoneDto_Mapper_Factory();

    private InstanceHolder() {}

    public static TimeZoneDto_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
