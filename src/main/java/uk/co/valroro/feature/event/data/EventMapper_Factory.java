/*
 * Builds EventMapper objects by wiring together an image mapper, an event button mapper, a time
 * zone mapper nested in TimeZoneDto and a group mapper. create keeps the four providers. get asks
 * each provider for a value in constructor order and passes the values to newInstance, which calls
 * the EventMapper constructor. Nothing is cached, so each get produces a new EventMapper.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.group.data.GroupMapper;
import uk.co.valroro.feature.image.data.ImageMapper;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventMapper_Factory implements Factory<EventMapper> {
  private final Provider<ImageMapper> imageMapperProvider;

  private final Provider<EventButtonMapper> eventButtonMapperProvider;

  /**
   * Typed on the nested TimeZoneDto.Mapper class, so it is distinct from any other Mapper type and
   * must be bound under that exact type.
   */
  private final Provider<TimeZoneDto.Mapper> timeZoneMapperProvider;

  private final Provider<GroupMapper> groupMapperProvider;

  public EventMapper_Factory(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    this.imageMapperProvider = imageMapperProvider;
    this.eventButtonMapperProvider = eventButtonMapperProvider;
    this.timeZoneMapperProvider = timeZoneMapperProvider;
    this.groupMapperProvider = groupMapperProvider;
  }

  @Override
  public EventMapper get() {
    return newInstance(imageMapperProvider.get(), eventButtonMapperProvider.get(), timeZoneMapperProvider.get(), groupMapperProvider.get());
  }

  public static EventMapper_Factory create(Provider<ImageMapper> imageMapperProvider,
      Provider<EventButtonMapper> eventButtonMapperProvider,
      Provider<TimeZoneDto.Mapper> timeZoneMapperProvider,
      Provider<GroupMapper> groupMapperProvider) {
    return new EventMapper_Factory(imageMapperProvider, eventButtonMapperProvider, timeZoneMapperProvider, groupMapperProvider);
  }

  /**
   * Argument order matches the EventMapper constructor. Because the four types differ, passing
   * them in the wrong order fails at compile time.
   */
  public static EventMapper newInstance(ImageMapper imageMapper, EventButtonMapper eventButtonMapper,
      TimeZoneDto.Mapper timeZoneMapper, GroupMapper groupMapper) {
    return new EventMapper(imageMapper, eventButtonMapper, timeZoneMapper, groupMapper);
  }
}
