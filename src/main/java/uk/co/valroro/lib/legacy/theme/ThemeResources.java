/*
 * Holds integer resource IDs in nested holder classes, one per kind: attr, color, id, layout and
 * styleable. Every styleable array is built from values that appear among the attr fields, and
 * each styleable index field gives the position of one attr value inside one array, so an array
 * and its index fields must be changed together. All fields are public static but not final, so
 * none is a compile-time constant: they are read at run time and cannot serve as switch case
 * labels. The outer class and each holder class have only a private constructor, so none is ever
 * instantiated.
 */
package uk.co.valroro.lib.legacy.theme;

public final class ThemeResources {
  private ThemeResources() {
  }

  /**
   * Attr IDs that the styleable arrays below are built from. attrId1 through attrId19 run
   * consecutively, from 2130968991 up to 2130969009 in steps of one, while attrId20 to attrId22
   * break that run.
   */
  public static final class attr {
    /**
     * This is the lowest attr value. Because every styleable array is in ascending order, it is
     * entry 0 wherever it appears, as each styleableAttrsN_attrId1 field shows.
     */
    public static int attrId1 = 2130968991;

    public static int attrId2 = 2130968992;

    public static int attrId3 = 2130968993;

    public static int attrId4 = 2130968994;

    public static int attrId5 = 2130968995;

    public static int attrId6 = 2130968996;

    public static int attrId7 = 2130968997;

    public static int attrId8 = 2130968998;

    public static int attrId9 = 2130968999;

    public static int attrId10 = 2130969000;

    public static int attrId11 = 2130969001;

    public static int attrId12 = 2130969002;

    public static int attrId13 = 2130969003;

    public static int attrId14 = 2130969004;

    public static int attrId15 = 2130969005;

    public static int attrId16 = 2130969006;

    public static int attrId17 = 2130969007;

    public static int attrId18 = 2130969008;

    public static int attrId19 = 2130969009;

    public static int attrId20 = 2130969180;

    /**
     * This is the only entry of styleableAttrs1, where styleableAttrs1_attrId21 places it at
     * position 0.
     */
    public static int attrId21 = 2130969500;

    public static int attrId22 = 2130969622;

    private attr() {
    }
  }

  /**
   * Twelve consecutive color IDs, from 2131099780 to 2131099791. colorIdN equals 2131099779 plus
   * N, so colorId5 is 2131099784.
   */
  public static final class color {
    public static int colorId1 = 2131099780;

    public static int colorId2 = 2131099781;

    public static int colorId3 = 2131099782;

    public static int colorId4 = 2131099783;

    public static int colorId5 = 2131099784;

    public static int colorId6 = 2131099785;

    public static int colorId7 = 2131099786;

    public static int colorId8 = 2131099787;

    public static int colorId9 = 2131099788;

    public static int colorId10 = 2131099789;

    public static int colorId11 = 2131099790;

    public static int colorId12 = 2131099791;

    private color() {
    }
  }

  /**
   * View IDs viewId1 to viewId69, in ascending order of value. Unlike the attr and color IDs they
   * are not consecutive, so a value cannot be worked out from the number in the field's name.
   */
  public static final class id {
    public static int viewId1 = 2131361809;

    public static int viewId2 = 2131361857;

    public static int viewId3 = 2131361958;

    public static int viewId4 = 2131361993;

    public static int viewId5 = 2131361994;

    public static int viewId6 = 2131361995;

    public static int viewId7 = 2131362063;

    public static int viewId8 = 2131362090;

    public static int viewId9 = 2131362098;

    public static int viewId10 = 2131362102;

    public static int viewId11 = 2131362121;

    public static int viewId12 = 2131362122;

    public static int viewId13 = 2131362128;

    public static int viewId14 = 2131362134;

    public static int viewId15 = 2131362136;

    public static int viewId16 = 2131362137;

    public static int viewId17 = 2131362138;

    public static int viewId18 = 2131362139;

    public static int viewId19 = 2131362156;

    public static int viewId20 = 2131362173;

    public static int viewId21 = 2131362310;

    public static int viewId22 = 2131362311;

    public static int viewId23 = 2131362315;

    public static int viewId24 = 2131362356;

    public static int viewId25 = 2131362362;

    public static int viewId26 = 2131362452;

    public static int viewId27 = 2131362453;

    public static int viewId28 = 2131362479;

    public static int viewId29 = 2131362533;

    public static int viewId30 = 2131362618;

    public static int viewId31 = 2131362621;

    public static int viewId32 = 2131362635;

    public static int viewId33 = 2131362682;

    public static int viewId34 = 2131362863;

    public static int viewId35 = 2131362884;

    public static int viewId36 = 2131362889;

    public static int viewId37 = 2131363005;

    public static int viewId38 = 2131363008;

    public static int viewId39 = 2131363009;

    public static int viewId40 = 2131363011;

    public static int viewId41 = 2131363012;

    public static int viewId42 = 2131363014;

    public static int viewId43 = 2131363023;

    public static int viewId44 = 2131363025;

    public static int viewId45 = 2131363053;

    public static int viewId46 = 2131363054;

    public static int viewId47 = 2131363083;

    public static int viewId48 = 2131363094;

    public static int viewId49 = 2131363095;

    public static int viewId50 = 2131363112;

    public static int viewId51 = 2131363135;

    public static int viewId52 = 2131363136;

    public static int viewId53 = 2131363192;

    public static int viewId54 = 2131363193;

    public static int viewId55 = 2131363198;

    public static int viewId56 = 2131363269;

    public static int viewId57 = 2131363335;

    public static int viewId58 = 2131363359;

    public static int viewId59 = 2131363360;

    public static int viewId60 = 2131363361;

    public static int viewId61 = 2131363409;

    public static int viewId62 = 2131363445;

    public static int viewId63 = 2131363448;

    public static int viewId64 = 2131363449;

    public static int viewId65 = 2131363452;

    public static int viewId66 = 2131363455;

    public static int viewId67 = 2131363456;

    public static int viewId68 = 2131363464;

    public static int viewId69 = 2131363466;

    private id() {
    }
  }

  public static final class layout {
    public static int layoutId = 2131558772;

    private layout() {
    }
  }

  /**
   * Each array holds attr values in ascending order, and every index field here agrees with its
   * array. For example, styleableAttrs2_attrId14 is 1 because attrId14 is 2130969004, which is
   * entry 1 of styleableAttrs2 {2130968991, 2130969004, 2130969009}.
   */
  public static final class styleable {
    // Index fields are named <array>_<attr>: the position of that attr within that array.
    public static int styleableAttrs8_attrId1 = 0;

    public static int styleableAttrs20_attrId1 = 0;

    public static int styleableAttrs8_attrId2 = 1;

    public static int styleableAttrs20_attrId2 = 1;

    public static int styleableAttrs8_attrId14 = 2;

    public static int styleableAttrs20_attrId3 = 2;

    public static int styleableAttrs20_attrId14 = 3;

    public static int styleableAttrs9_attrId2 = 0;

    public static int styleableAttrs9_attrId14 = 1;

    public static int styleableAttrs21_attrId2 = 0;

    public static int styleableAttrs21_attrId14 = 1;

    public static int styleableAttrs10_attrId1 = 0;

    public static int styleableAttrs10_attrId3 = 1;

    public static int styleableAttrs22_attrId1 = 0;

    public static int styleableAttrs10_attrId10 = 2;

    public static int styleableAttrs22_attrId2 = 1;

    public static int styleableAttrs10_attrId14 = 3;

    public static int styleableAttrs22_attrId3 = 2;

    public static int styleableAttrs10_attrId15 = 4;

    public static int styleableAttrs22_attrId14 = 3;

    public static int styleableAttrs22_attrId19 = 4;

    public static int styleableAttrs11_attrId2 = 0;

    public static int styleableAttrs11_attrId8 = 1;

    public static int styleableAttrs23_attrId1 = 0;

    public static int styleableAttrs11_attrId14 = 2;

    public static int styleableAttrs23_attrId2 = 1;

    public static int styleableAttrs11_attrId15 = 3;

    public static int styleableAttrs23_attrId3 = 2;

    public static int styleableAttrs11_attrId16 = 4;

    public static int styleableAttrs23_attrId8 = 3;

    public static int styleableAttrs23_attrId14 = 4;

    public static int styleableAttrs12_attrId3 = 0;

    /**
     * Worked check: styleableAttrs23 is {2130968991, 2130968992, 2130968993, 2130968998,
     * 2130969004, 2130969005, 2130969006}. attrId15 is 2130969005, the sixth value, hence index 5.
     */
    public static int styleableAttrs23_attrId15 = 5;

    public static int styleableAttrs12_attrId19 = 1;

    public static int styleableAttrs23_attrId16 = 6;

    public static int styleableAttrs13_attrId1 = 0;

    public static int styleableAttrs24_attrId7 = 0;

    public static int styleableAttrs13_attrId2 = 1;

    public static int styleableAttrs24_attrId9 = 1;

    public static int styleableAttrs13_attrId3 = 2;

    public static int styleableAttrs24_attrId10 = 2;

    public static int styleableAttrs13_attrId14 = 3;

    public static int styleableAttrs25_attrId1 = 0;

    public static int styleableAttrs1_attrId21 = 0;

    public static int styleableAttrs14_attrId1 = 0;

    public static int styleableAttrs25_attrId2 = 1;

    public static int styleableAttrs14_attrId2 = 1;

    public static int styleableAttrs25_attrId3 = 2;

    public static int styleableAttrs2_attrId1 = 0;

    public static int styleableAttrs14_attrId3 = 2;

    public static int styleableAttrs25_attrId8 = 3;

    public static int styleableAttrs2_attrId14 = 1;

    public static int styleableAttrs14_attrId13 = 3;

    public static int styleableAttrs25_attrId14 = 4;

    public static int styleableAttrs2_attrId19 = 2;

    public static int styleableAttrs14_attrId14 = 4;

    public static int styleableAttrs25_attrId15 = 5;

    public static int styleableAttrs14_attrId19 = 5;

    /**
     * attrId17 (2130969007) falls between 2130969005 and 2130969008 in styleableAttrs25, giving
     * index 6. Inserting a new value ahead of it in that array means raising this field,
     * styleableAttrs25_attrId18 and every other later index for that array by one.
     */
    public static int styleableAttrs25_attrId17 = 6;

    public static int styleableAttrs3_attrId2 = 0;

    public static int styleableAttrs25_attrId18 = 7;

    public static int styleableAttrs3_attrId3 = 1;

    public static int styleableAttrs15_attrId1 = 0;

    public static int styleableAttrs3_attrId8 = 2;

    public static int styleableAttrs15_attrId2 = 1;

    public static int styleableAttrs26_attrId1 = 0;

    public static int styleableAttrs3_attrId14 = 3;

    public static int styleableAttrs15_attrId3 = 2;

    public static int styleableAttrs26_attrId2 = 1;

    public static int styleableAttrs3_attrId15 = 4;

    public static int styleableAttrs15_attrId14 = 3;

    public static int styleableAttrs26_attrId3 = 2;

    public static int styleableAttrs26_attrId14 = 3;

    public static int styleableAttrs4_attrId2 = 0;

    public static int styleableAttrs16_attrId2 = 0;

    public static int styleableAttrs4_attrId14 = 1;

    public static int styleableAttrs16_attrId14 = 1;

    public static int styleableAttrs27_attrId14 = 0;

    public static int styleableAttrs5_attrId2 = 0;

    public static int styleableAttrs17_attrId2 = 0;

    public static int styleableAttrs5_attrId14 = 1;

    /**
     * styleableAttrs17_attrId4 and styleableAttrs17_attrId5 point at 2130968994 and 2130968995,
     * entries 1 and 2 of styleableAttrs17; no other array holds either value.
     */
    public static int styleableAttrs17_attrId4 = 1;

    public static int styleableAttrs5_attrId15 = 2;

    public static int styleableAttrs17_attrId5 = 2;

    public static int styleableAttrs5_attrId18 = 3;

    public static int styleableAttrs18_attrId2 = 0;

    public static int styleableAttrs6_attrId1 = 0;

    public static int styleableAttrs18_attrId15 = 1;

    public static int styleableAttrs6_attrId2 = 1;

    public static int styleableAttrs19_attrId15 = 0;

    public static int styleableAttrs7_attrId6 = 0;

    public static int styleableAttrs19_attrId19 = 1;

    /**
     * The single value here equals attrId21.
     */
    public static int[] styleableAttrs1 = new int[] {
        2130969500
    };

    public static int[] styleableAttrs2 = new int[] {
        2130968991, 2130969004, 2130969009
    };

    public static int[] styleableAttrs3 = new int[] {
        2130968992, 2130968993, 2130968998, 2130969004, 2130969005
    };

    /**
     * styleableAttrs4, styleableAttrs9, styleableAttrs16 and styleableAttrs21 hold the same two
     * values, but each is its own array object. Writing to one leaves the other three unchanged,
     * and each keeps its own index fields.
     */
    public static int[] styleableAttrs4 = new int[] {
        2130968992, 2130969004
    };

    public static int[] styleableAttrs5 = new int[] {
        2130968992, 2130969004, 2130969005, 2130969008
    };

    public static int[] styleableAttrs6 = new int[] {
        2130968991, 2130968992
    };

    public static int[] styleableAttrs7 = new int[] {
        2130968996
    };

    public static int[] styleableAttrs8 = new int[] {
        2130968991, 2130968992, 2130969004
    };

    public static int[] styleableAttrs9 = new int[] {
        2130968992, 2130969004
    };

    public static int[] styleableAttrs10 = new int[] {
        2130968991, 2130968993, 2130969000, 2130969004, 2130969005
    };

    /**
     * attrId16 (2130969006) appears only here and in styleableAttrs23, and in both it is the last
     * entry.
     */
    public static int[] styleableAttrs11 = new int[] {
        2130968992, 2130968998, 2130969004, 2130969005, 2130969006
    };

    public static int[] styleableAttrs12 = new int[] {
        2130968993, 2130969009
    };

    /**
     * styleableAttrs13, styleableAttrs15, styleableAttrs20 and styleableAttrs26 hold the same four
     * values as separate arrays. Their index fields agree; for example, attrId14 is at 3 in all
     * four.
     */
    public static int[] styleableAttrs13 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969004
    };

    /**
     * This is the only array holding attrId13 (2130969003), at index 3, between attrId3 and
     * attrId14.
     */
    public static int[] styleableAttrs14 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969003, 2130969004, 2130969009
    };

    public static int[] styleableAttrs15 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969004
    };

    public static int[] styleableAttrs16 = new int[] {
        2130968992, 2130969004
    };

    public static int[] styleableAttrs17 = new int[] {
        2130968992, 2130968994, 2130968995
    };

    public static int[] styleableAttrs18 = new int[] {
        2130968992, 2130969005
    };

    public static int[] styleableAttrs19 = new int[] {
        2130969005, 2130969009
    };

    public static int[] styleableAttrs20 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969004
    };

    public static int[] styleableAttrs21 = new int[] {
        2130968992, 2130969004
    };

    public static int[] styleableAttrs22 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969004, 2130969009
    };

    public static int[] styleableAttrs23 = new int[] {
        2130968991, 2130968992, 2130968993, 2130968998, 2130969004, 2130969005, 2130969006
    };

    /**
     * This is the only array holding attrId7 and attrId9 (2130968997 and 2130968999), at positions
     * 0 and 1.
     */
    public static int[] styleableAttrs24 = new int[] {
        2130968997, 2130968999, 2130969000
    };

    /**
     * The largest array, with eight values. Its index fields run from 0 to 7, with attrId18
     * (2130969008) last, at 7.
     */
    public static int[] styleableAttrs25 = new int[] {
        2130968991, 2130968992, 2130968993, 2130968998, 2130969004, 2130969005, 2130969007,
        2130969008
    };

    public static int[] styleableAttrs26 = new int[] {
        2130968991, 2130968992, 2130968993, 2130969004
    };

    /**
     * A one-entry array holding attrId14's value, so styleableAttrs27_attrId14 is 0.
     */
    public static int[] styleableAttrs27 = new int[] {
        2130969004
    };

    private styleable() {
    }
  }
}
