/*
 * Supplies WidgetCustomField.Factory objects to Dagger through the Provider contract. One shared
 * instance of this factory class is held in InstanceHolder and returned by create. Every get call
 * builds a new WidgetCustomField.Factory through newInstance, so callers never share a product
 * object.
 */
package uk.co.valroro.feature.post.ui.widgets.account;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class WidgetCustomField_Factory_Factory implements Factory<WidgetCustomField.Factory> {

    public static final class InstanceHolder {
        /**
         * The JVM runs this initializer once, the first time InstanceHolder is used, so create
         * always returns this same object.
         */
        private static final WidgetCustomField_Factory_Factory INSTANCE = new WidgetCustomField_Factory_Factory();

        private InstanceHolder() {
        }

        public static WidgetCustomField_Factory_Factory instance() {
            return INSTANCE;
        }
    }

    @Override // javax.inject.Provider
    public WidgetCustomField.Factory get() {
        return newInstance();
    }

    public static WidgetCustomField_Factory_Factory create() {
        return InstanceHolder.instance();
    }

    public static WidgetCustomField.Factory newInstance() {
        return new WidgetCustomField.Factory();
    }
}
