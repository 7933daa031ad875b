/*
 * Holds integer identifiers for the web-view feature in nested holders grouped by kind:
 * attributes, fonts, view ids, one layout and a styleable group. All fields are public static and
 * not final, and every holder has a private constructor.
 */
package uk.co.valroro.feature.webview;

public final class WebViewResources {
  private WebViewResources() {
  }

  public static final class attr {
    public static int webviewAttr0=0x7f0405ea;

    public static int webviewAttr1=0x7f0405eb;

    private attr() {
    }
  }

  public static final class font {
    public static int fontResource0=0x7f090006;

    public static int fontResource1=0x7f090007;

    public static int fontResource2=0x7f090008;

    private font() {
    }
  }

  public static final class id {
    public static int viewId0=0x7f0a0223;

    public static int viewId1=0x7f0a032b;

    public static int viewId2=0x7f0a04f1;

    public static int viewId3=0x7f0a068c;

    public static int viewId4=0x7f0a0690;

    private id() {
    }
  }

  public static final class layout {
    public static int layoutResource0=0x7f0d002e;

    private layout() {
    }
  }

  public static final class styleable {
    public static int styleableUnset=0;

    public static int styleableOne=1;

    /**
     * Lists the same two values as attr.webviewAttr0 and webviewAttr1, in that order.
     */
    public static int[] styleableAttrs= {
    0x7f0405ea,
    0x7f0405eb
  };

    private styleable() {
    }
  }
}
