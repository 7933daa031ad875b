/*
 * Dagger-generated factory that builds GetCourse from Retrofit, a CourseDto.Mapper and a
 * BillingClientRx.Factory. Each comes from its provider when get is called. GetCourse is itself a
 * constructor input of GetLessons and ToggleCourseEnrollment, which receive it through their own
 * providers.
 */
package uk.co.valroro.feature.lms.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.lib.billingclient.BillingClientRx;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class GetCourse_Factory implements Factory<GetCourse> {
    private final Provider<BillingClientRx.Factory> billingClientFactoryProvider;
    private final Provider<CourseDto.Mapper> courseMapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    /**
     * Argument order is Retrofit, course mapper, then billing client factory, unlike the field
     * declaration order; create and newInstance match the constructor.
     */
    public GetCourse_Factory(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2, Provider<BillingClientRx.Factory> provider3) {
        this.retrofitProvider = provider;
        this.courseMapperProvider = provider2;
        this.billingClientFactoryProvider = provider3;
    }

    @Override
    public GetCourse get() {
        // A new GetCourse is built on each call from whatever the three providers return at that
        // moment.
        return newInstance((Retrofit) this.retrofitProvider.get(), (CourseDto.Mapper) this.courseMapperProvider.get(), (BillingClientRx.Factory) this.billingClientFactoryProvider.get());
    }

    public static GetCourse_Factory create(Provider<Retrofit> provider, Provider<CourseDto.Mapper> provider2, Provider<BillingClientRx.Factory> provider3) {
        return new GetCourse_Factory(provider, provider2, provider3);
    }

    public static GetCourse newInstance(Retrofit retrofit, CourseDto.Mapper mapper, BillingClientRx.Factory factory) {
        return new GetCourse(retrofit, mapper, factory);
    }
}
