package uk.co.valroro.domain.groupInfo;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.domain.FiltersDataSource;
import uk.co.valroro.feature.deeplink.NavigationHandler;

/**
 * Static setters that write each dependency straight into a field of GroupInfoFragment, so those
 * fields cannot be private. None of the setters checks for null, so a null argument is stored as
 * it is.
 */
@QualifierMetadata
@DaggerGenerated
public final class GroupInfoFragment_MembersInjector implements MembersInjector<GroupInfoFragment> {
  /**
   * Injects the given {@link AccountRepository} into the
   * {@code accountRepository} property of {@code GroupInfoFragment}.
   */
  public static void injectAccountRepository(GroupInfoFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  /**
   * Injects the given {@link FiltersDataSource} into the
   * {@code filtersDataSource} property of {@code GroupInfoFragment}.
   */
  public static void injectFiltersDataSource(GroupInfoFragment instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  /**
   * Injects the given {@link NavigationHandler} into the
   * {@code navigationHandler} property of {@code GroupInfoFragment}.
   */
  public static void injectNavigationHandler(GroupInfoFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }
}
