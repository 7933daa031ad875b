/*
 * Fills the three injected fields of CourseDetailsPageFragment, namely openProfile, openDeepLink
 * and imageLoader, with objects from Dagger providers. create stores the providers without calling
 * them, so nothing is resolved until injection. injectMembers asks each provider for a value on
 * every call and assigns the values in a fixed order. The static per-field methods write a field
 * directly and can also be called on their own.
 */
package uk.co.valroro.feature.lms.ui.course;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.deeplink.OpenDeeplink;
import uk.co.valroro.feature.image.ui.ImageLoader;
import uk.co.valroro.feature.lms.ui.OpenProfile;

@QualifierMetadata
@DaggerGenerated
public final class CourseDetailsPageFragment_MembersInjector implements MembersInjector<CourseDetailsPageFragment> {
  /**
   * Held rather than resolved at construction, so each injection pulls its object at that moment.
   */
  private final Provider<OpenProfile> openProfileProvider;

  private final Provider<OpenDeeplink> openDeeplinkProvider;

  private final Provider<ImageLoader> imageLoaderProvider;

  public CourseDetailsPageFragment_MembersInjector(Provider<OpenProfile> openProfileProvider,
      Provider<OpenDeeplink> openDeeplinkProvider, Provider<ImageLoader> imageLoaderProvider) {
    this.openProfileProvider = openProfileProvider;
    this.openDeeplinkProvider = openDeeplinkProvider;
    this.imageLoaderProvider = imageLoaderProvider;
  }

  /**
   * Builds an injector around the providers; unlike injectMembers, it calls no provider.
   */
  public static MembersInjector<CourseDetailsPageFragment> create(
      Provider<OpenProfile> openProfileProvider, Provider<OpenDeeplink> openDeeplinkProvider,
      Provider<ImageLoader> imageLoaderProvider) {
    return new CourseDetailsPageFragment_MembersInjector(openProfileProvider, openDeeplinkProvider, imageLoaderProvider);
  }

  @Override
  public void injectMembers(CourseDetailsPageFragment instance) {
    injectFragment(instance);
  }

  /**
   * Calls get on each provider once per call. If the fragment is injected twice, it receives the
   * providers' second results, which may be new objects.
   */
  public void injectFragment(CourseDetailsPageFragment instance) {
    injectOpenProfile(instance, openProfileProvider.get());
    injectOpenDeepLink(instance, openDeeplinkProvider.get());
    injectImageLoader(instance, imageLoaderProvider.get());
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.openProfile")
  public static void injectOpenProfile(CourseDetailsPageFragment instance, OpenProfile openProfile) {
    // Plain field writes with no null check, so a null from a provider is stored as null.
    instance.openProfile = openProfile;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.openDeepLink")
  public static void injectOpenDeepLink(CourseDetailsPageFragment instance,
      OpenDeeplink openDeeplink) {
    instance.openDeepLink = openDeeplink;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment.imageLoader")
  public static void injectImageLoader(CourseDetailsPageFragment instance, ImageLoader imageLoader) {
    instance.imageLoader = imageLoader;
  }
}
