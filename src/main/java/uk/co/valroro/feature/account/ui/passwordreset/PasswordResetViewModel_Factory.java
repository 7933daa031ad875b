/*
 * Dagger factory that builds PasswordResetViewModel from a SavedStateHandle and an
 * AccountRepository. It holds providers and resolves them only in get, so each get call asks both
 * providers again and constructs a fresh view model.
 */
package uk.co.valroro.feature.account.ui.passwordreset;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    /**
     * Takes saved state first and the repository second, in the same order as the view model
     * constructor, so swapping the arguments at a call site would not compile.
     */
    public PasswordResetViewModel_Factory(Provider<SavedStateHandle> savedStateHandle, Provider<AccountRepository> accountRepository) {
        this.savedStateHandleProvider = savedStateHandle;
        this.accountRepositoryProvider = accountRepository;
    }

    @Override
    public PasswordResetViewModel get() {
        // Dependencies are resolved in argument order, saved state first and then the repository.
        return newInstance(this.savedStateHandleProvider.get(), this.accountRepositoryProvider.get());
    }

    public static PasswordResetViewModel_Factory create(Provider<SavedStateHandle> savedStateHandle, Provider<AccountRepository> accountRepository) {
        return new PasswordResetViewModel_Factory(savedStateHandle, accountRepository);
    }

    /**
     * Static path for a caller that already holds both dependencies and needs no providers.
     */
    public static PasswordResetViewModel newInstance(SavedStateHandle savedStateHandle, AccountRepository accountRepository) {
        return new PasswordResetViewModel(savedStateHandle, accountRepository);
    }
}
