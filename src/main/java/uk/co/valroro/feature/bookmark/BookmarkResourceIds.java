/*
 * Groups the int resource ids of the bookmark feature into nested id, layout, navigation and style
 * classes. Each class has a private constructor, so the values can only be reached statically.
 */
package uk.co.valroro.feature.bookmark;

/**
 * Resource ids of the bookmark feature.
 */
public final class BookmarkResourceIds {

  private BookmarkResourceIds() {
  }

  /**
   * View ids.
   */
  public static final class id {

    /**
     * These fields are public static but not final, so any code can reassign them and Java cannot
     * use them as switch case labels.
     */
    public static int appBar = 2131361949;

    public static int bookmarkContainer = 2131362007;

    public static int bookmarkIcon = 2131362020;

    public static int bookmarkItem = 2131362022;

    public static int bookmarkList = 2131362031;

    public static int bookmarkTitle = 2131362059;

    public static int contentLayout = 2131362198;

    public static int emptyState = 2131362427;

    public static int emptyStateIcon = 2131362428;

    public static int emptyStateText = 2131362429;

    public static int folderList = 2131362579;

    public static int loadingIndicator = 2131362783;

    public static int postList = 2131362876;

    public static int postTitle = 2131362877;

    public static int refreshLayout = 2131362973;

    public static int toolbar = 2131363352;

    private id() {
    }
  }

  /**
   * Layout ids.
   */
  public static final class layout {

    /**
     * These two layout ids sit next to the view ids above but are separate resources from them.
     */
    public static int bookmarksScreen = 2131558483;

    public static int bookmarkListItem = 2131558507;

    private layout() {
    }
  }

  /**
   * Navigation graph ids.
   */
  public static final class navigation {

    public static int bookmarkNavigation = 2131755009;

    private navigation() {
    }
  }

  /**
   * Style ids.
   */
  public static final class style {

    public static int bookmarkTheme = 2132017475;

    private style() {
    }
  }
}
