/*
 * Holds integer identifiers for views, layouts and one XML file, grouped in nested holder classes
 * that callers read as static fields, such as AppResources.id.toolbar or
 * AppResources.layout.fragmentPaywallFeatures. None of these classes can be instantiated, because
 * every constructor is private.
 */
package uk.co.valroro.feature.paywall;

public final class AppResources {

  /** Resource identifiers. */
  public static final class id {
    /**
     * Each field named id_ followed by digits holds exactly the number in its name, so reading the
     * field and writing that literal give the same value.
     */
    public static int id_2131363057 = 2131363057;

    public static int id_2131363077 = 2131363077;

    public static int id_2131363106 = 2131363106;

    public static int id_2131363115 = 2131363115;

    public static int id_2131363116 = 2131363116;

    public static int id_2131363154 = 2131363154;

    public static int id_2131363219 = 2131363219;

    public static int id_2131363220 = 2131363220;

    public static int id_2131363250 = 2131363250;

    public static int id_2131363280 = 2131363280;

    public static int id_2131363341 = 2131363341;

    public static int id_2131363345 = 2131363345;

    /**
     * The named view ids are all distinct from one another and lie below every id_ value above,
     * from 2131361947 up to 2131363049, so no two fields in this holder share a value.
     */
    public static int cancelButton = 2131361947;

    public static int descriptionText = 2131362085;

    public static int doneButton = 2131362087;

    public static int emailInput = 2131362103;

    public static int errorText = 2131362124;

    public static int logoutButton = 2131362244;

    public static int manageSubscriptionButton = 2131362254;

    public static int monthlyCheckBox = 2131362283;

    public static int passwordInput = 2131362327;

    public static int paywallNavHostFragment = 2131362331;

    public static int paywallNavigationToolbar = 2131362338;

    public static int paywallToolbarImage = 2131362339;

    public static int progressView = 2131362465;

    public static int recyclerView = 2131362546;

    public static int restoreButton = 2131362547;

    public static int restoreSubscriptionButton = 2131362570;

    public static int rvPaywallFeatures = 2131362646;

    public static int rvPaywallTierPrices = 2131362647;

    public static int scrollView = 2131362648;

    public static int stackTrackText = 2131362712;

    public static int termsButton = 2131362720;

    public static int toolbar = 2131362805;

    public static int toolbarTitle = 2131362831;

    public static int trackDescription = 2131362832;

    public static int unlimitedButton = 2131362969;

    public static int yearlyCheckBox = 2131363049;

    private id() {}
  }

  /** Layout files. */
  public static final class layout {
    /**
     * Layout values sit in a separate numeric range above all the view ids, so a layout value
     * never equals an id value here.
     */
    public static int fragmentDeleteAccount = 2131558429;

    public static int fragmentPaywallSubscribtion = 2131558536;

    public static int fragmentPaywallFeatures = 2131558769;

    public static int fragmentPaywallNavigation = 2131558770;

    private layout() {}
  }

  /** XML files or file identifiers. */
  public static final class xml {
    /**
     * networkSecurityConfig is the only member of the xml holder.
     */
    public static int networkSecurityConfig = 2132148233;

    private xml() {}
  }

  private AppResources() {}
}
