/*
 * Builds AccountConverter objects, which take no arguments, through one shared factory object.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class AccountConverter_Factory implements Factory<AccountConverter> {
  @Override
  public AccountConverter get() {
    return newInstance();
  }

  public static AccountConverter_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static AccountConverter newInstance() {
    return new AccountConverter();
  }

  /**
   * The holder idiom lets the JVM create INSTANCE once, the first time InstanceHolder is used, so
   * create() returns the same factory with no locking. newInstance still makes a new
   * AccountConverter on every call.
   */
  public static final class InstanceHolder {
    private static final AccountConverter_Factory INSTANCE = new AccountConverter_Factory();

    private InstanceHolder() {}

    public static AccountConverter_Factory getInstance() {
      return INSTANCE;
    }
  }
}
