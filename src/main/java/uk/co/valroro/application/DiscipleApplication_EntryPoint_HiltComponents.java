/*
 * Declares the Dagger component tree that Hilt uses to inject this Android app, with one component
 * per lifetime: application (SingletonC), retained activity, activity, fragment, view, view inside
 * a fragment, view model and service. Each component lists, through the interfaces it implements,
 * the injectors and entry points for app classes of that lifetime, so a class can reach bindings
 * only from its own component or an ancestor. Children are built top-down through builders. The
 * application component exposes builders for the retained-activity and service components, the
 * retained-activity component exposes the activity builder, and the activity component exposes the
 * fragment and view builders, each wired in by one of the modules at the end. A parent must exist
 * before any child can be built, and scoped instances are shared only within one component
 * instance.
 */
package uk.co.valroro.application;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;
import dagger.hilt.migration.DisableInstallInCheck;

import javax.inject.Singleton;

import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment;
import uk.co.valroro.feature.account.ui.email.EmailConfirmationFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService_GeneratedInjector;
import uk.co.valroro.feature.account.ui.magiclink.MagicLinkFragment_MagicLinkEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.onboarding.EditAccountFragment_EditAccountEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.onboarding.SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.onboarding.WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.openid.HiltWrapper_SSOAuthenticator_Dependencies;
import uk.co.valroro.feature.account.ui.passwordreset.PasswordResetFragment_PasswordResetEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.policy.TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.register.RegisterFragment_RegisterEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.saml.SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.startup.StartupActivity_GeneratedInjector;
import uk.co.valroro.feature.account.ui.welcome.WelcomeImageFragment_WelcomeImageEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.account.ui.welcome.WelcomeVideoFragment_WelcomeVideoEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.analytics.HiltWrapper_SendBatchEventsRxWorker_Dependencies;
import uk.co.valroro.feature.article.ui.ArticleFragment_ArticleEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.article.ui.comments.ArticleCommentsFragment_GeneratedInjector;
import uk.co.valroro.feature.bookmark.ui.BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector;
import uk.co.valroro.feature.comment.ui.CommentInputPresenter;
import uk.co.valroro.feature.deeplink.DeepLinkHandler;
import uk.co.valroro.feature.deeplink.NavigationHandler;
import uk.co.valroro.feature.event.data.EventReminderReceiver_GeneratedInjector;
import uk.co.valroro.feature.event.ui.EventListFragment_EventListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.event.ui.EventViewFragment_EventViewEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.main.ArchiveFolderFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackActivity_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.player.FolderPlaybackService_GeneratedInjector;
import uk.co.valroro.feature.folder.ui.player.HiltWrapper_FolderPlayerConnection_EntryPoint;
import uk.co.valroro.feature.folder.ui.player.HiltWrapper_MediaBrowserController_EntryPoint;
import uk.co.valroro.feature.gif.ui.GiphyActivity_GeneratedInjector;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity_GeneratedInjector;
import uk.co.valroro.feature.group.ui.SelectGroupActivity_GeneratedInjector;
import uk.co.valroro.feature.home.ui.AppStateViewObserver;
import uk.co.valroro.feature.home.ui.MainActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.home.ui.RefreshStartupInfo;
import uk.co.valroro.feature.iap.ui.BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.invite.ui.InviteFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment_GeneratedInjector;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity_StreamerEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment_CourseListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment_MembersListEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.media.MediaViewActivity_GeneratedInjector;
import uk.co.valroro.feature.media.MediaViewFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.filter.FiltersActivity_GeneratedInjector;
import uk.co.valroro.feature.member.ui.follower.FriendsListFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.follower.FriendsPagerFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.groupInfo.GroupInfoFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.member.ui.list.MembersFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.menu.ui.MenuFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ChatFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationCreateFragment_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationMembersFragment_GeneratedInjector;
import uk.co.valroro.feature.message.ui.ConversationsFragment_GeneratedInjector;
import uk.co.valroro.feature.music.ui.MusicAlbumsFragment_GeneratedInjector;
import uk.co.valroro.feature.music.ui.MusicTrackFragment_GeneratedInjector;
import uk.co.valroro.feature.notification.ui.NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallActivity_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.paywall.ui.PaywallNavigationApi;
import uk.co.valroro.feature.post.ui.accountfeed.AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.accountfeed.FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.addpost.PostOnWallFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.details.PostDetailsFragment_GeneratedInjector;
import uk.co.valroro.feature.post.ui.groupfeed.GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedFragment_HashtagFeedEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.home.HomeFragment_HomeEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.image.ImageViewActivity_GeneratedInjector;
import uk.co.valroro.feature.post.ui.immersive.WallPagerImmersiveFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.scheduledfeed.ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.video.PostVideoPlayerFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.wallfeed.OpenNewMembers;
import uk.co.valroro.feature.post.ui.wallfeed.WallFeedFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler;
import uk.co.valroro.feature.purchase.data.verify.HiltWrapper_VerifyPurchaseRxWorker_Dependencies;
import uk.co.valroro.feature.search.ui.SearchFragment_SearchEntryPoint_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SearchNavigation;
import uk.co.valroro.feature.search.ui.SubSearchArticlesFragment_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SubSearchFoldersFragment_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SubSearchGroupsFragment_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SubSearchHashtagsFragment_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SubSearchMembersFragment_GeneratedInjector;
import uk.co.valroro.feature.search.ui.SubSearchPostsFragment_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.SettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.account.DeleteAccountEntryFragment_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.email.ChangeEmailDialogFragment_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.email.EmailsSettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.livestream.LivestreamSettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.name.ChangeNameDialogFragment_GeneratedInjector;
import uk.co.valroro.feature.settings.ui.notification.NotificationSettingsFragment_EntryPoint_GeneratedInjector;
import uk.co.valroro.feature.webview.AppWebViewContainer;
import uk.co.valroro.feature.webview.HiltWrapper_WebViewContainer_Dependencies;
import uk.co.valroro.feature.webview.WebViewFragment_GeneratedInjector;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment_EntryPoint_GeneratedInjector;

/**
 * Only groups the components and builder modules under one name; it holds no state and declares no
 * members of its own.
 */
public final class DiscipleApplication_EntryPoint_HiltComponents {

  /**
   * Holds bindings for a view attached to a fragment and is built through FragmentC's
   * ViewWithFragmentComponentBuilderEntryPoint, so fragment, activity and singleton bindings are
   * visible here. It carries the same ViewScoped annotation as ViewC, but the two are separate
   * components, so a view-scoped object gets one instance per component instance. No app class
   * injects from it, so it carries only the framework interfaces.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
    /**
     * Hilt's view component manager asks for a ViewWithFragmentComponentBuilder, and
     * ViewWithFragmentCBuilderModule maps that request onto this builder.
     */
    @Subcomponent.Builder
    public interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * One instance per fragment, built from ActivityC's fragment builder entry point, so
   * activity-scoped and singleton bindings are reachable here too. Each GeneratedInjector
   * interface lets the matching fragment be field-injected by this component. Each Dependencies
   * interface, for example on OpenNewMembers, WallWidgetEventHandler or SearchNavigation, exposes
   * accessors that those helper classes read from the fragment's component. A new injected
   * fragment needs its interface added here, and a FragmentScoped binding is shared by every user
   * inside the same fragment.
   */
  @Subcomponent
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent, EmailConfirmationFragment_EntryPoint_GeneratedInjector, MagicLinkFragment_MagicLinkEntryPoint_GeneratedInjector, EditAccountFragment_EditAccountEntryPoint_GeneratedInjector, SetupAccountFragment_SetupAccountEntryPoint_GeneratedInjector, WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector, PasswordResetFragment_PasswordResetEntryPoint_GeneratedInjector, TermsPolicyFragment_TermsPolicyEntryPoint_GeneratedInjector, RegisterFragment_RegisterEntryPoint_GeneratedInjector, WelcomeImageFragment_WelcomeImageEntryPoint_GeneratedInjector, WelcomeVideoFragment_WelcomeVideoEntryPoint_GeneratedInjector, ArticleFragment_ArticleEntryPoint_GeneratedInjector, ArticleCommentsFragment_GeneratedInjector, BookmarkListFragment_BookmarkListEmptyPoint_GeneratedInjector, EventListFragment_EventListEntryPoint_GeneratedInjector, EventViewFragment_EventViewEntryPoint_GeneratedInjector, ArchiveFolderFragment_EntryPoint_GeneratedInjector, BuyInAppProductDialogFragment_EntryPoint_GeneratedInjector, InviteFragment_EntryPoint_GeneratedInjector, LicensesListEntryFragment_GeneratedInjector, LicensesListFragment_EntryPoint_GeneratedInjector, LiveStreamFragment_EntryPoint_GeneratedInjector, CourseDetailsPageFragment_CourseDetailsEntryPoint_GeneratedInjector, CourseListFragment_CourseListEntryPoint_GeneratedInjector, LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector, MembersListFragment_MembersListEntryPoint_GeneratedInjector, MediaViewFragment_EntryPoint_GeneratedInjector, MembersDirectoryFragment_EntryPoint_GeneratedInjector, FriendsListFragment_EntryPoint_GeneratedInjector, FriendsPagerFragment_EntryPoint_GeneratedInjector, GroupInfoFragment_EntryPoint_GeneratedInjector, MembersFragment_EntryPoint_GeneratedInjector, MenuFragment_EntryPoint_GeneratedInjector, ChatFragment_EntryPoint_GeneratedInjector, ConversationCreateFragment_GeneratedInjector, ConversationMembersFragment_GeneratedInjector, ConversationsFragment_GeneratedInjector, MusicAlbumsFragment_GeneratedInjector, MusicTrackFragment_GeneratedInjector, NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector, DeleteAccountOnPaywallFragment_GeneratedInjector, PaywallFragment_EntryPoint_GeneratedInjector, AccountFeedFragment_AccountFeedEntryPoint_GeneratedInjector, FriendFeedFragment_FriendFeedEntryPoint_GeneratedInjector, PostOnWallFragment_EntryPoint_GeneratedInjector, PostDetailsFragment_GeneratedInjector, GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector, HashtagFeedFragment_HashtagFeedEntryPoint_GeneratedInjector, HomeFragment_HomeEntryPoint_GeneratedInjector, WallPagerImmersiveFragment_EntryPoint_GeneratedInjector, ScheduledFeedFragment_ScheduledFeedEntryPoint_GeneratedInjector, PostVideoPlayerFragment_EntryPoint_GeneratedInjector, OpenNewMembers.Dependencies, WallFeedFragment_EntryPoint_GeneratedInjector, WallWidgetEventHandler.Dependencies, SearchFragment_SearchEntryPoint_GeneratedInjector, SearchNavigation.Dependencies, SubSearchArticlesFragment_GeneratedInjector, SubSearchFoldersFragment_GeneratedInjector, SubSearchGroupsFragment_GeneratedInjector, SubSearchHashtagsFragment_GeneratedInjector, SubSearchMembersFragment_GeneratedInjector, SubSearchPostsFragment_GeneratedInjector, SettingsFragment_EntryPoint_GeneratedInjector, DeleteAccountEntryFragment_GeneratedInjector, ChangeEmailDialogFragment_GeneratedInjector, EmailsSettingsFragment_EntryPoint_GeneratedInjector, LivestreamSettingsFragment_EntryPoint_GeneratedInjector, ChangeNameDialogFragment_GeneratedInjector, NotificationSettingsFragment_EntryPoint_GeneratedInjector, WebViewFragment_GeneratedInjector, TextSwitchDialogFragment_EntryPoint_GeneratedInjector {
    // Reached through the FragmentComponentBuilder binding in FragmentCBuilderModule. The
    // inherited builder takes the Fragment before build(), so each FragmentC instance belongs to
    // one fragment object.
    @Subcomponent.Builder
    public interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Holds bindings for views not hosted in a fragment and is built from ActivityC's
   * ViewComponentBuilderEntryPoint, so it sees activity and singleton bindings but no fragment
   * bindings. No app class injects from this component.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Reached through the ViewComponentBuilder binding in ViewCBuilderModule; the inherited
     * builder takes the View before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Created once per view model, outside the activity and fragment chain. Its
   * ViewModelFactoriesEntryPoint exposes the view model providers that Hilt's factory looks up by
   * class. A ViewModelScoped binding is shared by everything one view model depends on, but not
   * across view models.
   */
  @Subcomponent
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * ViewModelCBuilderModule binds this as the ViewModelComponentBuilder, which takes the view
     * model's SavedStateHandle before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * One instance per activity object, built from ActivityRetainedC's
   * ActivityComponentBuilderEntryPoint and replaced when the activity is recreated. It exposes the
   * default view model factory, the view model creator entry point and the fragment and view
   * builder entry points, so fragment and view components can be created only after their host
   * activity's component exists. The injector interfaces cover the activities of the account,
   * playback, gif, group, home, livestream, media, member filter, paywall and image features.
   */
  @Subcomponent
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, SamlWebViewAuthFlowActivity_SamlWebViewAuthFlowEntryPoint_GeneratedInjector, StartupActivity_GeneratedInjector, FolderPlaybackActivity_GeneratedInjector, GiphyActivity_GeneratedInjector, GiphyDetailActivity_GeneratedInjector, SelectGroupActivity_GeneratedInjector, MainActivity_EntryPoint_GeneratedInjector, LivestreamBroadcastActivity_StreamerEntryPoint_GeneratedInjector, MediaViewActivity_GeneratedInjector, FiltersActivity_GeneratedInjector, PaywallActivity_EntryPoint_GeneratedInjector, ImageViewActivity_GeneratedInjector {
    /**
     * Bound as ActivityComponentBuilder by ActivityCBuilderModule; the inherited builder takes the
     * Activity before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Outlives configuration changes of one activity, so state that must survive a rotation belongs
   * in ActivityRetainedScoped bindings here and not in ActivityC. Of the components here, only
   * this one exposes the ActivityComponentBuilderEntryPoint. The lifecycle entry point gives Hilt
   * access to the retained lifecycle, so retained objects can react when this component is
   * cleared.
   */
  @Subcomponent
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
    /**
     * Requested by Hilt's retained-component manager through the builder entry point on
     * SingletonC, which resolves to this builder through ActivityRetainedCBuilderModule.
     */
    @Subcomponent.Builder
    public interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per service object, built from SingletonC's ServiceComponentBuilderEntryPoint, so
   * services see singleton bindings but nothing activity- or fragment-scoped. Its two injector
   * interfaces let the Firebase messaging service and the folder playback service be
   * field-injected.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent, DiscipleFirebaseMessagingService_GeneratedInjector, FolderPlaybackService_GeneratedInjector {
    /**
     * ServiceCBuilderModule binds this as ServiceComponentBuilder; the inherited builder takes the
     * Service before build().
     */
    @Subcomponent.Builder
    public interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Root of the tree, living for the whole application, and every Singleton binding is shared by
   * all components below it. Besides exposing the retained-activity and service builders, it
   * implements entry points for classes with no component of their own, such as the event reminder
   * receiver, the two Rx workers, the web view containers and the folder player connection. Those
   * classes fetch their dependencies straight from the application graph.
   * EmailConfirmationFragment appears here through Dependencies and also in FragmentC through its
   * injector, so it can read singleton bindings without a fragment component.
   */
  @Component
  @Singleton
  public abstract static class SingletonC implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent, DiscipleApplication.Dependencies, DiscipleApplication_EntryPoint_GeneratedInjector, EmailConfirmationFragment.Dependencies, HiltWrapper_SSOAuthenticator_Dependencies, HiltWrapper_SendBatchEventsRxWorker_Dependencies, CommentInputPresenter.Dependencies, DeepLinkHandler.Dependencies, NavigationHandler.Dependencies, EventReminderReceiver_GeneratedInjector, HiltWrapper_FolderPlayerConnection_EntryPoint, HiltWrapper_MediaBrowserController_EntryPoint, AppStateViewObserver.Dependencies, RefreshStartupInfo.Dependencies, PaywallNavigationApi.Dependencies, HiltWrapper_VerifyPurchaseRxWorker_Dependencies, AppWebViewContainer.Dependencies, HiltWrapper_WebViewContainer_Dependencies {
  }

  /**
   * Listing the component in subcomponents makes it a child of whichever component installs this
   * module and makes its Builder injectable there. The module carries no InstallIn, so the install
   * check is turned off for it.
   */
  @Module(subcomponents = ViewWithFragmentC.class)
  @DisableInstallInCheck
  public interface ViewWithFragmentCBuilderModule {
    /**
     * Forwards every request for Hilt's ViewWithFragmentComponentBuilder to
     * ViewWithFragmentC.Builder. Without it, FragmentC's builder entry point would have no
     * binding.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  /**
   * Registers FragmentC as a child so that the activity component can hand out fragment builders.
   */
  @Module(subcomponents = FragmentC.class)
  @DisableInstallInCheck
  public interface FragmentCBuilderModule {
    /**
     * Satisfies ActivityC's FragmentComponentBuilderEntryPoint. Each build yields a fresh
     * FragmentC, so two fragments never share FragmentScoped objects.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Registers ViewC as a child so that the activity's ViewComponentBuilderEntryPoint can resolve.
   */
  @Module(subcomponents = ViewC.class)
  @DisableInstallInCheck
  public interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder; each build creates a new ViewC with its own
     * ViewScoped instances.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Registers ViewModelC so that a view model component can be created from its parent's graph.
   */
  @Module(subcomponents = ViewModelC.class)
  @DisableInstallInCheck
  public interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, so each build yields a separate
     * ViewModelC with its own ViewModelScoped instances.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Registers ActivityC so that its builder can be injected into the retained-activity component.
   */
  @Module(subcomponents = ActivityC.class)
  @DisableInstallInCheck
  public interface ActivityCBuilderModule {
    /**
     * Satisfies ActivityRetainedC's ActivityComponentBuilderEntryPoint. A new ActivityC is built
     * for each activity instance, while the retained component and its scoped objects stay the
     * same.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Registers ActivityRetainedC so that the application component can build it.
   */
  @Module(subcomponents = ActivityRetainedC.class)
  @DisableInstallInCheck
  public interface ActivityRetainedCBuilderModule {
    /**
     * Satisfies the retained-component builder entry point that SingletonC implements.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Registers ServiceC so that the application component can build one for each service.
   */
  @Module(subcomponents = ServiceC.class)
  @DisableInstallInCheck
  public interface ServiceCBuilderModule {
    /**
     * Satisfies SingletonC's ServiceComponentBuilderEntryPoint. Removing this binding or the
     * module above leaves that entry point without a binding, and Dagger then rejects the graph.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
