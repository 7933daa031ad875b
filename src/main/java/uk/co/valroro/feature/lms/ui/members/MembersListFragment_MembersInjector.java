/*
 * Sets MembersListFragment's openProfile field from a provider. injectMembers delegates to
 * injectFields, which asks the provider for a value on every run and writes it through the static
 * injectOpenProfile.
 */
package uk.co.valroro.feature.lms.ui.members;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.lms.ui.OpenProfile;

@DaggerGenerated
@QualifierMetadata
public final class MembersListFragment_MembersInjector implements MembersInjector<MembersListFragment> {
    private final Provider<OpenProfile> openProfileProvider;

    public MembersListFragment_MembersInjector(Provider<OpenProfile> openProfileProvider) {
        this.openProfileProvider = openProfileProvider;
    }

    @Override
    public void injectMembers(MembersListFragment membersListFragment) {
        injectFields(membersListFragment);
    }

    public static MembersInjector<MembersListFragment> create(Provider<OpenProfile> provider) {
        return new MembersListFragment_MembersInjector(provider);
    }

    public void injectFields(MembersListFragment membersListFragment) {
        // get() is called on every injection, so whether fragments share one OpenProfile depends
        // on how the provider is bound.
        injectOpenProfile(membersListFragment, this.openProfileProvider.get());
    }

    @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.members.MembersListFragment.openProfile")
    public static void injectOpenProfile(MembersListFragment membersListFragment, OpenProfile openProfile) {
        // A plain field write, so openProfile must stay visible to this package.
        membersListFragment.openProfile = openProfile;
    }
}
