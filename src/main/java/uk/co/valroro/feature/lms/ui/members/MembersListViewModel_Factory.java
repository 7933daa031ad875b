/*
 * Builds MembersListViewModel from three providers. get resolves each provider anew and passes the
 * results to newInstance, so every call yields a new view model.
 */
package uk.co.valroro.feature.lms.ui.members;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.data.GetCourseMembers;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MembersListViewModel_Factory implements Factory<MembersListViewModel> {
    private final Provider<Application> applicationProvider;
    private final Provider<SavedStateHandle> handleProvider;
    private final Provider<GetCourseMembers> membersProvider;

    /**
     * Parameters are ordered handle, GetCourseMembers, Application, unlike the field declarations.
     * Callers must follow this order.
     */
    public static MembersListViewModel_Factory create(Provider<SavedStateHandle> provider, Provider<GetCourseMembers> provider2, Provider<Application> provider3) {
        return new MembersListViewModel_Factory(provider, provider2, provider3);
    }

    public static MembersListViewModel newInstance(SavedStateHandle savedStateHandle, GetCourseMembers getCourseMembers, Application application) {
        return new MembersListViewModel(savedStateHandle, getCourseMembers, application);
    }

    public MembersListViewModel_Factory(Provider<SavedStateHandle> provider, Provider<GetCourseMembers> provider2, Provider<Application> provider3) {
        this.handleProvider = provider;
        this.membersProvider = provider2;
        this.applicationProvider = provider3;
    }

    @Override
    public MembersListViewModel get() {
        // Nothing is cached here. Each get builds a fresh instance from fresh provider results.
        return newInstance(this.handleProvider.get(), this.membersProvider.get(), this.applicationProvider.get());
    }
}
