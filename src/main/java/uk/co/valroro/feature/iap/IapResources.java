/*
 * Holds int values for ids and one layout in nested id and layout classes, whose private
 * constructors block instantiation.
 */
package uk.co.valroro.feature.iap;

public final class IapResources {
  private IapResources() {
  }

  public static final class id {
    /**
     * These fields are static but not final, so they are not compile-time constants and are read
     * at runtime.
     */
    public static int id2131362041 = 2131362041;

    public static int id2131362086 = 2131362086;

    public static int id2131362565 = 2131362565;

    public static int id2131362566 = 2131362566;

    public static int id2131362567 = 2131362567;

    public static int id2131362659 = 2131362659;

    public static int id2131363059 = 2131363059;

    public static int id2131363065 = 2131363065;

    public static int id2131363109 = 2131363109;

    private id() {
    }
  }

  public static final class layout {
    public static int layout2131558755 = 2131558755;

    private layout() {
    }
  }
}
