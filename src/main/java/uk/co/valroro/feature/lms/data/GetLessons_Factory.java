/*
 * Dagger-generated factory that builds GetLessons from Retrofit, a LessonDto.Mapper and a
 * GetCourse, each obtained from its provider when get is called. create and newInstance give the
 * provider-based and the direct construction paths.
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
public final class GetLessons_Factory implements Factory<GetLessons> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> lessonMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Order is Retrofit, lesson mapper, then GetCourse, while the fields declare GetCourse first;
     * wiring by position must follow this constructor.
     */
    public GetLessons_Factory(Provider<Retrofit> provider, Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> provider2, Provider<GetCourse> provider3) {
        this.retrofitProvider = provider;
        this.lessonMapperProvider = provider2;
        this.getCourseProvider = provider3;
    }

    @Override
    public GetLessons get() {
        // A GetCourse is requested on every call, so if that provider creates a new one each time,
        // each GetLessons receives its own GetCourse.
        return newInstance((Retrofit) this.retrofitProvider.get(), (uk.co.valroro.feature.lms.data.LessonDto.Mapper) this.lessonMapperProvider.get(), (GetCourse) this.getCourseProvider.get());
    }

    public static GetLessons_Factory create(Provider<Retrofit> provider, Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> provider2, Provider<GetCourse> provider3) {
        return new GetLessons_Factory(provider, provider2, provider3);
    }

    public static GetLessons newInstance(Retrofit retrofit, uk.co.valroro.feature.lms.data.LessonDto.Mapper mapper, GetCourse getCourse) {
        return new GetLessons(retrofit, mapper, getCourse);
    }
}
