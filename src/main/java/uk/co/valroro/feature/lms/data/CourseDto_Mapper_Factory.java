/*
 * Dagger-generated factory for CourseDto.Mapper, which needs four collaborators: an image mapper,
 * a pagination meta mapper, a user enrollment mapper and a dedicated group mapper. get pulls one
 * value from each provider and passes them to newInstance, which calls the constructor directly.
 * create is the provider-based entry point.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class CourseDto_Mapper_Factory implements Factory<CourseDto.Mapper> {
    private final Provider<DedicatedGroupDto.Mapper> dedicatedGroupMapperProvider;
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider;

    /**
     * Argument order is image, meta, user enrollment, then dedicated group. Fields are declared in
     * a different order, so wiring by position must follow this constructor, not the field list.
     */
    public CourseDto_Mapper_Factory(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3, Provider<DedicatedGroupDto.Mapper> provider4) {
        this.imageMapperProvider = provider;
        this.metaMapperProvider = provider2;
        this.userEnrollmentMapperProvider = provider3;
        this.dedicatedGroupMapperProvider = provider4;
    }

    @Override
    public CourseDto.Mapper get() {
        // The providers are queried in constructor-argument order, image first and dedicated group
        // last, each time get runs, and a fresh Mapper is produced per call.
        return newInstance((ImageMapper) this.imageMapperProvider.get(), (MetaDto.Mapper) this.metaMapperProvider.get(), (UserEnrollmentDto.Mapper) this.userEnrollmentMapperProvider.get(), (DedicatedGroupDto.Mapper) this.dedicatedGroupMapperProvider.get());
    }

    public static CourseDto_Mapper_Factory create(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3, Provider<DedicatedGroupDto.Mapper> provider4) {
        return new CourseDto_Mapper_Factory(provider, provider2, provider3, provider4);
    }

    /**
     * The meta and user enrollment parameters share the simple type name Mapper but are different
     * nested types, so swapping them at a call site fails to compile.
     */
    public static CourseDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2, DedicatedGroupDto.Mapper mapper3) {
        return new CourseDto.Mapper(imageMapper, mapper, mapper2, mapper3);
    }
}
