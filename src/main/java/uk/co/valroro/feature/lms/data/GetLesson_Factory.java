/*
 * Dagger-generated factory that builds GetLesson from Retrofit and a LessonDto.Mapper. The mapper
 * type is written fully qualified throughout, yet it names this same package, so it resolves to
 * this package's LessonDto.Mapper. The GetLesson it yields is a constructor input of
 * CompleteLesson and ToggleLessonCompletion.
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
public final class GetLesson_Factory implements Factory<GetLesson> {
    private final Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> lessonMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    public GetLesson_Factory(Provider<Retrofit> provider, Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> provider2) {
        this.retrofitProvider = provider;
        this.lessonMapperProvider = provider2;
    }

    @Override
    public GetLesson get() {
        // Each get requests fresh values from both providers and creates a new GetLesson.
        return newInstance((Retrofit) this.retrofitProvider.get(), (uk.co.valroro.feature.lms.data.LessonDto.Mapper) this.lessonMapperProvider.get());
    }

    public static GetLesson_Factory create(Provider<Retrofit> provider, Provider<uk.co.valroro.feature.lms.data.LessonDto.Mapper> provider2) {
        return new GetLesson_Factory(provider, provider2);
    }

    public static GetLesson newInstance(Retrofit retrofit, uk.co.valroro.feature.lms.data.LessonDto.Mapper mapper) {
        return new GetLesson(retrofit, mapper);
    }
}
