/*
 * Holds integer resource identifiers grouped into nested classes by kind, each holding only public
 * static int fields and a private constructor. Nothing here computes or checks a value; other code
 * reads the fields by name. The fields are static but not final, so the Java compiler does not
 * inline their values into callers. Each read goes to the field itself, and any code may reassign
 * a field and change what every later reader sees.
 */
package uk.co.valroro.feature.account;

public final class ResourceIds {
  /**
   * The private constructor blocks instantiation of the container; every member is static.
   */
  private ResourceIds() {}

  /**
   * Two anim identifiers. Each nested class is initialized on its own, the first time one of its
   * fields is read, so touching this group does not initialize the others.
   */
  public static final class anim {
    public static int anim_7f010035 = 2130772021;

    public static int anim_7f010036 = 2130772022;

    /**
     * Every nested class has its own private constructor like this one, so none of the groups can
     * be instantiated either.
     */
    private anim() {}
  }

  /**
   * Four color identifiers. Declaration order has no meaning, and callers look a value up only by
   * field name, so renaming a field breaks every reference to it.
   */
  public static final class color {
    public static int color_7f060079 = 2131099769;

    public static int color_7f06008b = 2131099787;

    public static int color_7f06008c = 2131099788;

    public static int color_7f06008d = 2131099789;

    private color() {}
  }

  /**
   * A single drawable identifier, kept in its own nested class in the same way as every other
   * kind.
   */
  public static final class drawable {
    public static int drawable_7f08014e = 2131231054;

    private drawable() {}
  }

  /**
   * The largest group, with 118 fields. Fields are not declared in value order and that order
   * carries no meaning, so a new entry may go anywhere. No code here detects two names sharing a
   * value, so compare any new value against the existing ones in this class.
   */
  public static final class id {
    public static int id_7f0a01c8 = 2131362248;

    public static int id_7f0a04f1 = 2131363057;

    public static int id_7f0a01c9 = 2131362249;

    public static int id_7f0a04f3 = 2131363059;

    public static int id_7f0a01ca = 2131362250;

    public static int id_7f0a04f4 = 2131363060;

    public static int id_7f0a01dc = 2131362268;

    public static int id_7f0a04f7 = 2131363063;

    public static int id_7f0a01ec = 2131362284;

    public static int id_7f0a0506 = 2131363078;

    public static int id_7f0a0203 = 2131362307;

    public static int id_7f0a0507 = 2131363079;

    public static int id_7f0a020c = 2131362316;

    public static int id_7f0a0508 = 2131363080;

    public static int id_7f0a020e = 2131362318;

    public static int id_7f0a0509 = 2131363081;

    public static int id_7f0a020f = 2131362319;

    public static int id_7f0a050a = 2131363082;

    public static int id_7f0a0210 = 2131362320;

    public static int id_7f0a051c = 2131363100;

    public static int id_7f0a0211 = 2131362321;

    public static int id_7f0a051d = 2131363101;

    public static int id_7f0a0212 = 2131362322;

    public static int id_7f0a051e = 2131363102;

    public static int id_7f0a0213 = 2131362323;

    public static int id_7f0a0532 = 2131363122;

    public static int id_7f0a0214 = 2131362324;

    public static int id_7f0a0533 = 2131363123;

    public static int id_7f0a0224 = 2131362340;

    public static int id_7f0a053e = 2131363134;

    public static int id_7f0a0226 = 2131362342;

    public static int id_7f0a0552 = 2131363154;

    public static int id_7f0a0227 = 2131362343;

    public static int id_7f0a0590 = 2131363216;

    public static int id_7f0a0274 = 2131362420;

    public static int id_7f0a0591 = 2131363217;

    public static int id_7f0a0297 = 2131362455;

    public static int id_7f0a0595 = 2131363221;

    public static int id_7f0a02a1 = 2131362465;

    public static int id_7f0a05b8 = 2131363256;

    public static int id_7f0a02b2 = 2131362482;

    public static int id_7f0a05c3 = 2131363267;

    public static int id_7f0a02e9 = 2131362537;

    public static int id_7f0a05d1 = 2131363281;

    public static int id_7f0a02ea = 2131362538;

    public static int id_7f0a05d2 = 2131363282;

    public static int id_7f0a02f3 = 2131362547;

    public static int id_7f0a05eb = 2131363307;

    public static int id_7f0a0313 = 2131362579;

    public static int id_7f0a05ec = 2131363308;

    public static int id_7f0a0319 = 2131362585;

    public static int id_7f0a05f8 = 2131363320;

    public static int id_7f0a0087 = 2131361927;

    public static int id_7f0a031a = 2131362586;

    public static int id_7f0a05fb = 2131363323;

    public static int id_7f0a0098 = 2131361944;

    public static int id_7f0a0335 = 2131362613;

    public static int id_7f0a0611 = 2131363345;

    public static int id_7f0a009b = 2131361947;

    public static int id_7f0a0336 = 2131362614;

    public static int id_7f0a0618 = 2131363352;

    public static int id_7f0a009d = 2131361949;

    public static int id_7f0a0353 = 2131362643;

    public static int id_7f0a0639 = 2131363385;

    public static int id_7f0a009e = 2131361950;

    public static int id_7f0a0355 = 2131362645;

    public static int id_7f0a063a = 2131363386;

    public static int id_7f0a00a0 = 2131361952;

    public static int id_7f0a0394 = 2131362708;

    public static int id_7f0a0650 = 2131363408;

    public static int id_7f0a00c5 = 2131361989;

    public static int id_7f0a0396 = 2131362710;

    public static int id_7f0a0652 = 2131363410;

    public static int id_7f0a00c6 = 2131361990;

    public static int id_7f0a0399 = 2131362713;

    public static int id_7f0a0655 = 2131363413;

    public static int id_7f0a00cc = 2131361996;

    public static int id_7f0a03df = 2131362783;

    public static int id_7f0a0663 = 2131363427;

    public static int id_7f0a00f0 = 2131362032;

    public static int id_7f0a0423 = 2131362851;

    public static int id_7f0a0671 = 2131363441;

    public static int id_7f0a010a = 2131362058;

    public static int id_7f0a0424 = 2131362852;

    public static int id_7f0a0674 = 2131363444;

    public static int id_7f0a0110 = 2131362064;

    public static int id_7f0a0446 = 2131362886;

    public static int id_7f0a068e = 2131363470;

    public static int id_7f0a0112 = 2131362066;

    public static int id_7f0a0447 = 2131362887;

    public static int id_7f0a068f = 2131363471;

    public static int id_7f0a0114 = 2131362068;

    public static int id_7f0a0465 = 2131362917;

    public static int id_7f0a0691 = 2131363473;

    public static int id_7f0a0119 = 2131362073;

    public static int id_7f0a0476 = 2131362934;

    public static int id_7f0a0123 = 2131362083;

    public static int id_7f0a0477 = 2131362935;

    public static int id_7f0a012f = 2131362095;

    public static int id_7f0a0479 = 2131362937;

    public static int id_7f0a0184 = 2131362180;

    public static int id_7f0a0483 = 2131362947;

    public static int id_7f0a0188 = 2131362184;

    public static int id_7f0a0484 = 2131362948;

    public static int id_7f0a018a = 2131362186;

    public static int id_7f0a0485 = 2131362949;

    public static int id_7f0a0198 = 2131362200;

    public static int id_7f0a0487 = 2131362951;

    public static int id_7f0a01a5 = 2131362213;

    public static int id_7f0a0491 = 2131362961;

    public static int id_7f0a01a6 = 2131362214;

    public static int id_7f0a0492 = 2131362962;

    public static int id_7f0a01a7 = 2131362215;

    public static int id_7f0a0493 = 2131362963;

    public static int id_7f0a01c6 = 2131362246;

    public static int id_7f0a04a4 = 2131362980;

    public static int id_7f0a01c7 = 2131362247;

    public static int id_7f0a04ec = 2131363052;

    private id() {}
  }

  /**
   * Seventeen layout identifiers, read by field name in the same way as the other groups.
   */
  public static final class layout {
    public static int layout_7f0d0029 = 2131558441;

    public static int layout_7f0d0036 = 2131558454;

    public static int layout_7f0d0038 = 2131558456;

    public static int layout_7f0d004f = 2131558479;

    public static int layout_7f0d0070 = 2131558512;

    public static int layout_7f0d007e = 2131558526;

    public static int layout_7f0d0087 = 2131558535;

    public static int layout_7f0d008b = 2131558539;

    public static int layout_7f0d008e = 2131558542;

    public static int layout_7f0d0090 = 2131558544;

    public static int layout_7f0d0094 = 2131558548;

    public static int layout_7f0d0095 = 2131558549;

    public static int layout_7f0d00d0 = 2131558608;

    public static int layout_7f0d013d = 2131558717;

    public static int layout_7f0d013e = 2131558718;

    public static int layout_7f0d015f = 2131558751;

    public static int layout_7f0d0160 = 2131558752;

    private layout() {}
  }

  /**
   * A single navigation identifier.
   */
  public static final class navigation {
    public static int navigation_7f10000a = 2131755018;

    private navigation() {}
  }

  /**
   * Four style identifiers. Like every field in this file they can be reassigned, so code that
   * copies one into a local variable or its own field will not see a later change.
   */
  public static final class style {
    public static int style_7f14000f = 2132017167;

    public static int style_7f140010 = 2132017168;

    public static int style_7f14012d = 2132017453;

    public static int style_7f14017e = 2132017534;

    private style() {}
  }
}
