/*
 * Dagger-generated factory that builds ToggleLessonCompletion from Retrofit and a GetLesson, the
 * same two inputs CompleteLesson_Factory takes. Both are drawn from providers on each get, and
 * newInstance is the direct constructor path.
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
public final class ToggleLessonCompletion_Factory implements Factory<ToggleLessonCompletion> {
    private final Provider<GetLesson> getLessonProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Retrofit comes first and GetLesson second; create and newInstance match, unlike the field
     * declaration order.
     */
    public ToggleLessonCompletion_Factory(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        this.retrofitProvider = provider;
        this.getLessonProvider = provider2;
    }

    @Override
    public ToggleLessonCompletion get() {
        // Each call requests both dependencies again and returns a new ToggleLessonCompletion.
        return newInstance((Retrofit) this.retrofitProvider.get(), (GetLesson) this.getLessonProvider.get());
    }

    public static ToggleLessonCompletion_Factory create(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        return new ToggleLessonCompletion_Factory(provider, provider2);
    }

    public static ToggleLessonCompletion newInstance(Retrofit retrofit, GetLesson getLesson) {
        return new ToggleLessonCompletion(retrofit, getLesson);
    }
}
