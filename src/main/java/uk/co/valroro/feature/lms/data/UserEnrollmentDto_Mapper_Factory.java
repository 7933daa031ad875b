/*
 * Dagger factory for a UserEnrollmentDto.Mapper that needs no dependencies; create always returns
 * one shared factory, while get builds a fresh mapper on each call.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserEnrollmentDto_Mapper_Factory implements Factory<UserEnrollmentDto.Mapper> {
  @Override
  public UserEnrollmentDto.Mapper get() {
    return newInstance();
  }

  public static UserEnrollmentDto_Mapper_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static UserEnrollmentDto.Mapper newInstance() {
    return new UserEnrollmentDto.Mapper();
  }

  /**
   * JVM class-initialisation rules create INSTANCE on the first call to getInstance, which gives a
   * lazily built singleton without explicit locking.
   */
  public static final class InstanceHolder {
    private static final UserEnrollmentDto_Mapper_Factory INSTANCE = new UserEnrollmentDto_Mapper_Factory();

    private InstanceHolder() {}

    public static UserEnrollmentDto_Mapper_Factory getInstance() {
      return INSTANCE;
    }
  }
}
