/*
 * A Dagger Factory for TimeNowImpl. create returns one shared factory from a lazily loaded holder
 * class, while get and newInstance build a new TimeNowImpl with no dependencies on every call.
 */
package uk.co.valroro.feature.event.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("dagger.Reusable")
public final class TimeNowImpl_Factory implements Factory<TimeNowImpl> {

    /**
     * The holder class is initialised on first access, so class loading creates the single factory
     * lazily and only once.
     */
    public static final class InstanceHolder {
        private static final TimeNowImpl_Factory instance = new TimeNowImpl_Factory();

        private InstanceHolder() {
        }

        public static TimeNowImpl_Factory getInstance() {
            return instance;
        }
    }

    public static TimeNowImpl_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static TimeNowImpl newInstance() {
        return new TimeNowImpl();
    }

    @Override
    public TimeNowImpl get() {
        return newInstance();
    }
}
