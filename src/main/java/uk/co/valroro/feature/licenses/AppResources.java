/*
 * Resource identifier constants for the licenses feature, which the binding classes read when they
 * inflate layouts and look up child views.
 */
package uk.co.valroro.feature.licenses;

public final class AppResources {

  private AppResources() {
  }

  /**
   * View ids passed to the lookups in the bindings. When one is not found, bind throws and names
   * this id's resource.
   */
  public static final class id {
    public static int appBarLayout = 2131361949;

    public static int appBannerAnchor = 2131362007;

    public static int bottomBannerAnchor = 2131362031;

    public static int container = 2131362105;

    public static int nameText = 2131362480;

    public static int versionText = 2131362667;

    public static int recyclerView = 2131363074;

    public static int reservedId = 2131363327;

    public static int toolbar = 2131363352;

    public static int urlText = 2131363411;

    private id() {
    }
  }

  /**
   * Layout ids that each binding's inflate method passes to LayoutInflater.inflate.
   */
  public static final class layout {
    public static int fragmentLicensesList = 2131558524;

    public static int listLicenseDisclosure = 2131558630;

    public static int listLicenseItem = 2131558631;

    private layout() {
    }
  }
}
