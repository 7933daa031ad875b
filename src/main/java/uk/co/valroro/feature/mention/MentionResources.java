/*
 * Holds integer Android resource identifiers for the mention feature, grouped into nested holders
 * by kind: one dimension, view IDs and layouts. The two binding classes read their layout and view
 * IDs from here when they inflate and bind views.
 */
package uk.co.valroro.feature.mention;

public final class MentionResources {

  private MentionResources() {}

  public static final class dimen {
    private dimen() {}

    public static int dimenName = 2131165826;

  }

  public static final class id {
    private id() {}

    public static int avatarId = 2131361985;

    public static int dividerId = 2131362644;

    public static int recyclerViewId = 2131362770;

    public static int unusedViewId = 2131361972;

    public static int usernameId = 2131362854;

  }

  public static final class layout {
    private layout() {}

    public static int fragmentAtmentionNewpostLayout = 2131558506;

    public static int itemAtmentionUserLayout = 2131558569;

  }
}
