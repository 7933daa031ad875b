/*
 * Holds the integer resource ids the comment module refers to, split into view ids under id and
 * layout ids under layout, so code can find views and inflate layouts by name rather than by
 * number.
 */
package uk.co.valroro.feature.comment;

/**
 * Resource ids of the comment module.
 */
public final class CommentResources {
  /**
   * These fields are public static but not final, so they are not compile-time constants: each use
   * reads the field's current value instead of a number inlined at compile time. Code should
   * therefore refer to the field and not copy its literal.
   */
  public static final class id {
    public static int idUpperA =  2131362167;

    public static int idUpperB =  2131362168;

    public static int idUpperC =  2131362171;

    public static int idUpperD =  2131362172;

    public static int idUpperE =  2131362174;

    public static int idUpperF =  2131362175;

    public static int idUpperG =  2131362176;

    public static int idUpperH =  2131362177;

    public static int idUpperI =  2131362251;

    public static int idUpperJ =  2131362308;

    public static int idUpperK =  2131362640;

    public static int idUpperL =  2131363024;

    public static int idUpperM =  2131363091;

    public static int idUpperN =  2131363092;

    public static int idUpperO =  2131363268;

    public static int idUpperP =  2131363270;

    public static int idUpperQ =  2131363271;

    public static int idUpperR =  2131363272;

    public static int idUpperS =  2131363273;

    public static int idUpperT =  2131363291;

    public static int idUpperU =  2131363430;

    public static int idUpperV =  2131363431;

    public static int idUpperW =  2131363432;

    public static int idUpperX =  2131363478;

    public static int idLowerA =  2131361902;

    public static int idLowerB =  2131361903;

    public static int idLowerC =  2131361904;

    public static int idLowerD =  2131361905;

    public static int idLowerE =  2131361906;

    public static int idLowerF =  2131361907;

    public static int idLowerG =  2131361908;

    public static int idLowerH =  2131361909;

    public static int idLowerI =  2131361910;

    public static int idLowerJ =  2131361911;

    public static int idLowerK =  2131361912;

    public static int idLowerL =  2131361913;

    public static int idLowerM =  2131361914;

    public static int idLowerN =  2131361915;

    public static int idLowerO =  2131361916;

    public static int idLowerP =  2131361917;

    public static int idLowerQ =  2131361918;

    public static int idLowerR =  2131361972;

    public static int idLowerS =  2131361975;

    public static int idLowerT =  2131362158;

    public static int idLowerU =  2131362159;

    public static int idLowerV =  2131362161;

    public static int idLowerW =  2131362162;

    public static int idLowerX =  2131362164;

    public static int idLowerY =  2131362165;

    public static int idLowerZ =  2131362166;

    /**
     * Private constructor: the nested class only groups static fields and cannot be instantiated
     * from outside.
     */
    private id() {
    }
  }

  /**
   * Layout resource ids are kept apart from view ids so that the two kinds are not mixed up when
   * passed to inflation or to view lookup.
   */
  public static final class layout {
    public static int layoutA =  2131558444;

    public static int layoutB =  2131558635;

    public static int layoutC =  2131558767;

    public static int layoutD =  2131558788;

    public static int layoutE =  2131558799;

    public static int layoutF =  2131558800;

    public static int layoutG =  2131558801;

    private layout() {
    }
  }

  /**
   * The outer class is only a namespace for the two nested groups and has no instances.
   */
  private CommentResources() {
  }
}
