/*
 * Dagger-generated factory that builds GetCourseMembers from a Retrofit instance, a pagination
 * meta mapper and an image mapper, each drawn from its own provider. create stores the three
 * providers; get reads them and forwards the values to newInstance, which is a plain constructor
 * call.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pagination.data.MetaDto;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourseMembers_Factory implements Factory<GetCourseMembers> {
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<MetaDto.Mapper> metaMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Provider order here is Retrofit, meta mapper, image mapper; create and newInstance keep that
     * order, while the fields are declared in a different one.
     */
    public GetCourseMembers_Factory(Provider<Retrofit> provider, Provider<MetaDto.Mapper> provider2, Provider<ImageMapper> provider3) {
        this.retrofitProvider = provider;
        this.metaMapperProvider = provider2;
        this.imageMapperProvider = provider3;
    }

    @Override
    public GetCourseMembers get() {
        // Every get returns a new GetCourseMembers; whether the three dependencies are shared
        // depends only on their providers.
        return newInstance((Retrofit) this.retrofitProvider.get(), (MetaDto.Mapper) this.metaMapperProvider.get(), (ImageMapper) this.imageMapperProvider.get());
    }

    public static GetCourseMembers_Factory create(Provider<Retrofit> provider, Provider<MetaDto.Mapper> provider2, Provider<ImageMapper> provider3) {
        return new GetCourseMembers_Factory(provider, provider2, provider3);
    }

    public static GetCourseMembers newInstance(Retrofit retrofit, MetaDto.Mapper mapper, ImageMapper imageMapper) {
        return new GetCourseMembers(retrofit, mapper, imageMapper);
    }
}
