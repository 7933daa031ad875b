/*
 * Holds fixed integer identifiers in nested holder classes grouped by kind (attributes, colours
 * and one style), which other code reads by field name. Each holder and the outer class have
 * private constructors, so they serve only as namespaces and are never instantiated.
 */
package uk.co.valroro.feature.theme.color;

public final class ThemeColorResources {
  private ThemeColorResources() {
  }

  /**
   * Fields here are public static but not final, so they are not compile-time constants and any
   * code can reassign them at runtime; the same holds in color and style.
   */
  public static final class attr {
    public static int colorAttr0=0x7f04043a;

    public static int colorAttr1=0x7f04043b;

    public static int colorAttr2=0x7f04043c;

    public static int colorAttr3=0x7f04043d;

    public static int colorAttr4=0x7f0405a8;

    public static int colorAttr5=0x7f0405a9;

    public static int colorAttr6=0x7f0405aa;

    public static int colorAttr7=0x7f0405df;

    public static int colorAttr8=0x7f0405e0;

    public static int colorAttr9=0x7f0405e1;

    public static int colorAttr10=0x7f0405e2;

    private attr() {
    }
  }

  public static final class color {
    public static int colorValue0=0x7f060325;

    public static int colorValue1=0x7f060326;

    public static int colorValue2=0x7f060327;

    public static int colorValue3=0x7f060328;

    public static int colorValue4=0x7f060341;

    public static int colorValue5=0x7f060342;

    public static int colorValue6=0x7f060343;

    public static int colorValue7=0x7f060350;

    public static int colorValue8=0x7f060351;

    public static int colorValue9=0x7f060352;

    public static int colorValue10=0x7f060353;

    private color() {
    }
  }

  public static final class style {
    public static int appStyle=0x7f140127;

    private style() {
    }
  }
}
