/*
 * Fills four fields of a PostOnWallFragment from providers: the at-mention watcher factory, the
 * navigation handler, the submit error mapper and the account repository. injectMembers delegates
 * to injectFragment, which resolves each provider and passes the value to a matching static setter
 * that writes the field directly. The static setters can also be called with ready values and no
 * injector instance. Each injection writes whatever the providers return at that moment.
 */
package uk.co.valroro.feature.post.ui.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.deeplink.INavigationHandler;
import uk.co.valroro.feature.mention.ui.AtMentionWatcherFactory;

@QualifierMetadata
@DaggerGenerated
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  private final Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

  private final Provider<INavigationHandler> navigationHandlerProvider;

  private final Provider<PostSubmitErrorMapper> submitErrorMapperProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until injectMembers or injectFragment
   * runs.
   */
  public PostOnWallFragment_MembersInjector(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostSubmitErrorMapper> submitErrorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.atMentionWatcherFactoryProvider = atMentionWatcherFactoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.submitErrorMapperProvider = submitErrorMapperProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  /**
   * Static entry point equal to the constructor, with the result typed as MembersInjector.
   */
  public static MembersInjector<PostOnWallFragment> create(
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<INavigationHandler> navigationHandlerProvider,
      Provider<PostSubmitErrorMapper> submitErrorMapperProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new PostOnWallFragment_MembersInjector(atMentionWatcherFactoryProvider, navigationHandlerProvider, submitErrorMapperProvider, accountRepositoryProvider);
  }

  @Override
  public void injectMembers(PostOnWallFragment instance) {
    injectFragment(instance);
  }

  public void injectFragment(PostOnWallFragment fragment) {
    // Each provider is called exactly once per injection, in this order. If a provider throws, the
    // fields set before it stay set and the later ones are left untouched.
    injectAtMentionWatcherFactory(fragment, atMentionWatcherFactoryProvider.get());
    injectNavigationHandler(fragment, navigationHandlerProvider.get());
    injectPostSubmitErrorMapper(fragment, submitErrorMapperProvider.get());
    injectAccountRepository(fragment, accountRepositoryProvider.get());
  }

  /**
   * The annotation records the fully qualified field this setter writes. The setter assigns
   * without a null check, so a null argument clears the field.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.atMentionWatcherFactory")
  public static void injectAtMentionWatcherFactory(PostOnWallFragment instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.navigationHandler")
  public static void injectNavigationHandler(PostOnWallFragment instance,
      INavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.postSubmitErrorMapper")
  public static void injectPostSubmitErrorMapper(PostOnWallFragment instance,
      PostSubmitErrorMapper postSubmitErrorMapper) {
    instance.postSubmitErrorMapper = postSubmitErrorMapper;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment.accountRepository")
  public static void injectAccountRepository(PostOnWallFragment instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }
}
