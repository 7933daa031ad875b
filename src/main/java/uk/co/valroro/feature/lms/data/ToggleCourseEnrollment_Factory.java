/*
 * Dagger-generated factory that builds ToggleCourseEnrollment from Retrofit and a GetCourse,
 * drawing both from providers on each get. It follows the same split between create, get and
 * newInstance as the other factories in this package.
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
public final class ToggleCourseEnrollment_Factory implements Factory<ToggleCourseEnrollment> {
    private final Provider<GetCourse> getCourseProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Retrofit comes first and GetCourse second; create and newInstance use the same order, while
     * the fields are declared the other way round.
     */
    public ToggleCourseEnrollment_Factory(Provider<Retrofit> provider, Provider<GetCourse> provider2) {
        this.retrofitProvider = provider;
        this.getCourseProvider = provider2;
    }

    @Override
    public ToggleCourseEnrollment get() {
        // Each call creates a new ToggleCourseEnrollment from the current provider values.
        return newInstance((Retrofit) this.retrofitProvider.get(), (GetCourse) this.getCourseProvider.get());
    }

    public static ToggleCourseEnrollment_Factory create(Provider<Retrofit> provider, Provider<GetCourse> provider2) {
        return new ToggleCourseEnrollment_Factory(provider, provider2);
    }

    public static ToggleCourseEnrollment newInstance(Retrofit retrofit, GetCourse getCourse) {
        return new ToggleCourseEnrollment(retrofit, getCourse);
    }
}
