/*
 * Dagger-generated factory for LessonDto.Mapper, built from an image mapper, a pagination meta
 * mapper and a user enrollment mapper. It takes the same first three dependencies, in the same
 * order, as CourseDto_Mapper_Factory, but no dedicated group mapper. get pulls each value from its
 * provider and delegates to newInstance.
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
public final class LessonDto_Mapper_Factory implements Factory<LessonDto.Mapper> {
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaMapperProvider;
    private final Provider<UserEnrollmentDto.Mapper> userEnrollmentMapperProvider;

    public LessonDto_Mapper_Factory(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3) {
        this.imageMapperProvider = provider;
        this.metaMapperProvider = provider2;
        this.userEnrollmentMapperProvider = provider3;
    }

    @Override
    public LessonDto.Mapper get() {
        // Each call queries all three providers and returns a fresh Mapper.
        return newInstance((ImageMapper) this.imageMapperProvider.get(), (MetaDto.Mapper) this.metaMapperProvider.get(), (UserEnrollmentDto.Mapper) this.userEnrollmentMapperProvider.get());
    }

    public static LessonDto_Mapper_Factory create(Provider<ImageMapper> provider, Provider<MetaDto.Mapper> provider2, Provider<UserEnrollmentDto.Mapper> provider3) {
        return new LessonDto_Mapper_Factory(provider, provider2, provider3);
    }

    /**
     * Two parameters share the simple type name Mapper, but they are the distinct nested types
     * MetaDto.Mapper and UserEnrollmentDto.Mapper, so passing them in the wrong positions fails to
     * compile.
     */
    public static LessonDto.Mapper newInstance(ImageMapper imageMapper, MetaDto.Mapper mapper, UserEnrollmentDto.Mapper mapper2) {
        return new LessonDto.Mapper(imageMapper, mapper, mapper2);
    }
}
