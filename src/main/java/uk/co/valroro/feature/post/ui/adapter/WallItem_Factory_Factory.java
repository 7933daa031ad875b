/*
 * Supplies WallItem.Factory objects to the dependency graph by keeping one Provider for each
 * constructor argument and resolving all four each time get() is called. create() wraps the four
 * providers in a new factory object. newInstance() builds a WallItem.Factory directly from values
 * that are already resolved. get() is newInstance() fed from the providers, so each call builds a
 * new WallItem.Factory from whatever the providers return at that moment.
 */
package uk.co.valroro.feature.post.ui.adapter;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.post.domain.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallItem_Factory_Factory implements Factory<WallItem.Factory> {
  /**
   * Providers are kept instead of values, so nothing is resolved when this factory is built, only
   * when get() runs.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  public WallItem_Factory_Factory(Provider<Application> applicationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    this.applicationProvider = applicationProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeAccountProvider = observeAccountProvider;
  }

  @Override
  public WallItem.Factory get() {
    // Providers are resolved in constructor-argument order: application, posts repository, account
    // groups, then account.
    return newInstance(applicationProvider.get(), postsRepositoryProvider.get(), observeAccountGroupsProvider.get(), observeAccountProvider.get());
  }

  public static WallItem_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveAccount> observeAccountProvider) {
    return new WallItem_Factory_Factory(applicationProvider, postsRepositoryProvider, observeAccountGroupsProvider, observeAccountProvider);
  }

  public static WallItem.Factory newInstance(Application application,
      PostsRepositoryV2 postsRepository, ObserveAccountGroups observeAccountGroups,
      ObserveAccount observeAccount) {
    return new WallItem.Factory(application, postsRepository, observeAccountGroups, observeAccount);
  }
}
