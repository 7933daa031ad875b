/*
 * Dagger-generated factory that builds a CompleteLesson from a Retrofit instance and a GetLesson.
 * It fetches each dependency from its Provider on every get call. create wraps the providers, and
 * newInstance is the direct constructor path that get uses and that callers with ready-made values
 * can use too.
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
public final class CompleteLesson_Factory implements Factory<CompleteLesson> {
    private final Provider<GetLesson> getLessonProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Parameter order is Retrofit, then GetLesson, which differs from the field declaration order;
     * create keeps the constructor order.
     */
    public CompleteLesson_Factory(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        this.retrofitProvider = provider;
        this.getLessonProvider = provider2;
    }

    @Override
    public CompleteLesson get() {
        // Each call asks both providers again and creates a new CompleteLesson. Whether the
        // dependencies are shared between calls depends on how those providers are scoped.
        return newInstance((Retrofit) this.retrofitProvider.get(), (GetLesson) this.getLessonProvider.get());
    }

    public static CompleteLesson_Factory create(Provider<Retrofit> provider, Provider<GetLesson> provider2) {
        return new CompleteLesson_Factory(provider, provider2);
    }

    public static CompleteLesson newInstance(Retrofit retrofit, GetLesson getLesson) {
        return new CompleteLesson(retrofit, getLesson);
    }
}
