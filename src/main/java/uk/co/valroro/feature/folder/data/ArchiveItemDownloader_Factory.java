/*
 * Supplies ArchiveItemDownloader instances to Dagger from six providers: the application, the
 * account repository, the redirect HEAD request helper, a GsonBuilder, the archive item mapper and
 * Retrofit. The annotations record a Singleton scope and the BaseGsonBuilder qualifier on one
 * dependency. get still constructs a new downloader on each call, so a single shared instance has
 * to come from whatever the Dagger graph wraps this factory in, not from this class.
 */
package uk.co.valroro.feature.folder.data;

import android.app.Application;

import com.google.gson.GsonBuilder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.lib.network.RedirectHeadRequest;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("uk.co.valroro.lib.network.BaseGsonBuilder")
@DaggerGenerated
public final class ArchiveItemDownloader_Factory implements Factory<ArchiveItemDownloader> {
  /**
   * Each field holds a provider rather than a value, so dependencies are looked up only when get
   * runs and never while the graph is being wired.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<RedirectHeadRequest> redirectHeadRequestProvider;

  private final Provider<GsonBuilder> gsonBuilderProvider;

  private final Provider<ArchiveItem.Mapper> mapperProvider;

  private final Provider<Retrofit> retrofitProvider;

  public ArchiveItemDownloader_Factory(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<ArchiveItem.Mapper> mapperProvider,
      Provider<Retrofit> retrofitProvider) {
    this.applicationProvider = applicationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.redirectHeadRequestProvider = redirectHeadRequestProvider;
    this.gsonBuilderProvider = gsonBuilderProvider;
    this.mapperProvider = mapperProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ArchiveItemDownloader get() {
    // All six providers are resolved in one pass, in the constructor's parameter order; if any
    // provider throws, no downloader is built.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), redirectHeadRequestProvider.get(), gsonBuilderProvider.get(), mapperProvider.get(), retrofitProvider.get());
  }

  public static ArchiveItemDownloader_Factory create(Provider<Application> applicationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<RedirectHeadRequest> redirectHeadRequestProvider,
      Provider<GsonBuilder> gsonBuilderProvider, Provider<ArchiveItem.Mapper> mapperProvider,
      Provider<Retrofit> retrofitProvider) {
    return new ArchiveItemDownloader_Factory(applicationProvider, accountRepositoryProvider, redirectHeadRequestProvider, gsonBuilderProvider, mapperProvider, retrofitProvider);
  }

  /**
   * Static, so it builds a downloader directly from ready-made values without any providers; the
   * parameter order mirrors the downloader's constructor and must change with it.
   */
  public static ArchiveItemDownloader newInstance(Application application,
      AccountRepository accountRepository, RedirectHeadRequest redirectHeadRequest,
      GsonBuilder gsonBuilder, ArchiveItem.Mapper mapper, Retrofit retrofit) {
    return new ArchiveItemDownloader(application, accountRepository, redirectHeadRequest, gsonBuilder, mapper, retrofit);
  }
}
