/*
 * Supplies Highlight.Mapper to Dagger. The mapper needs no dependencies, so one shared factory
 * builds a new mapper on every get() call.
 */
package uk.co.valroro.feature.mention.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class Highlight_Mapper_Factory implements Factory<Highlight.Mapper> {
  @Override
  public Highlight.Mapper get() {
    return newInstance();
  }

  public static Highlight_Mapper_Factory create() {
    return InstanceHolder.instance();
  }

  public static Highlight.Mapper newInstance() {
    return new Highlight.Mapper();
  }

  // INSTANCE is built on first use of this holder, which is the first create() call, and is reused
  // from then on.
  public static final class InstanceHolder {
    private static final Highlight_Mapper_Factory INSTANCE = new Highlight_Mapper_Factory();

    private InstanceHolder() {}

    public static Highlight_Mapper_Factory instance() {
      return INSTANCE;
    }
  }
}
