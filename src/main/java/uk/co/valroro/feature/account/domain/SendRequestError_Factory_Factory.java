/*
 * Supplies SendRequestError.Factory, a nested class named Factory, to Dagger. Every get builds a
 * new one with no dependencies. create hands back a single shared factory kept in a lazily loaded
 * holder class.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SendRequestError_Factory_Factory implements Factory<SendRequestError.Factory> {
  @Override
  public SendRequestError.Factory get() {
    return newInstance();
  }

  public static SendRequestError_Factory_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SendRequestError.Factory newInstance() {
    return new SendRequestError.Factory();
  }

  public static final class InstanceHolder {
    /**
     * The JVM loads InstanceHolder on its first use and runs this initialiser once, without extra
     * locking.
     */
    private static final SendRequestError_Factory_Factory INSTANCE = new SendRequestError_Factory_Factory();

    private InstanceHolder() {}

    public static SendRequestError_Factory_Factory getInstance() {
      return INSTANCE;
    }
  }
}
