/*
 * Dagger-generated factory that constructs GetCourses from a Retrofit instance and a
 * CourseDto.Mapper, the same mapper type GetCourse depends on. get pulls both values from their
 * providers and delegates to newInstance.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourses_Factory implements Factory<GetCourses> {
    private final Provider<CourseDto.Mapper> courseMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    public GetCourses_Factory(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2) {
        this.retrofitProvider = provider;
        this.courseMapperProvider = provider2;
    }

    @Override
    public GetCourses get() {
        // Retrofit is requested before the mapper on every call, and each call yields a new
        // GetCourses.
        return newInstance((Retrofit) this.retrofitProvider.get(), (CourseDto.Mapper) this.courseMapperProvider.get());
    }

    public static GetCourses_Factory create(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2) {
        return new GetCourses_Factory(provider, provider2);
    }

    public static GetCourses newInstance(Retrofit retrofit, CourseDto.Mapper mapper) {
        return new GetCourses(retrofit, mapper);
    }
}
