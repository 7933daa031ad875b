/*
 * Holds the integer resource identifiers this module refers to, grouped into nested classes by
 * kind: a styleable attribute array with its index, one attribute, view ids, colors, layouts and
 * one navigation graph. The outer class and every nested class have a private constructor, so they
 * serve only as namespaces for static fields. The fields are public static but not final, so any
 * code can reassign them at runtime, and every later reader sees the new value.
 */
package uk.co.valroro.feature.livestream;

/** Resource identifiers of this module. */
public final class AppResources {
    /**
     * Private so the class cannot be instantiated; it exists only to hold its nested classes.
     */
    private AppResources() {}

    /** Styleable attribute arrays and their indices. */
    public static final class styleable {
        private styleable() {}

        /**
         * The single entry equals attr1 below, and index gives its position in this array.
         */
        public static int[] attrs = {
            2130968949};

        /**
         * Position of attr1 within attrs. It must stay 0 while attrs has only one entry, because
         * reading attrs at any other index would go past the end of the array.
         */
        public static int index = 0;
    }

    /** Attribute resource IDs. */
    public static final class attr {
        private attr() {}

        public static int attr1=2130968949;
    }

    /** Resource IDs that can be used with the various methods. */
    public static final class id {
        private id() {}

        /**
         * The fields are listed in text order of their names, but the values rise with the numeric
         * suffix. For example, id9 is 2131362123 and id10 is 2131362144, so id2 through id9 fall
         * between id1 and id10 in value.
         */
        public static int id1=2131361952;
        public static int id10=2131362144;
        public static int id11=2131362193;
        public static int id12=2131362233;
        public static int id13=2131362234;
        public static int id14=2131362579;
        public static int id15=2131362652;
        public static int id16=2131362686;
        public static int id17=2131362687;
        public static int id18=2131362691;
        public static int id19=2131362692;
        public static int id2=2131362032;
        public static int id20=2131362694;
        public static int id21=2131362696;
        public static int id22=2131362792;
        public static int id23=2131362851;
        public static int id24=2131363038;
        public static int id25=2131363039;
        public static int id26=2131363040;
        public static int id27=2131363041;
        public static int id28=2131363042;
        public static int id29=2131363043;
        public static int id3=2131362042;
        public static int id30=2131363059;
        public static int id31=2131363067;
        public static int id32=2131363114;
        public static int id33=2131363115;
        public static int id34=2131363116;
        public static int id35=2131363141;
        public static int id36=2131363249;
        public static int id37=2131363255;
        public static int id38=2131363257;
        public static int id39=2131363275;
        public static int id4=2131362043;
        public static int id40=2131363277;
        public static int id41=2131363284;
        public static int id42=2131363309;
        public static int id43=2131363352;
        public static int id44=2131363414;
        public static int id45=2131363426;
        public static int id46=2131363438;
        public static int id47=2131363485;
        public static int id5=2131362092;
        public static int id6=2131362093;
        public static int id7=2131362103;
        public static int id8=2131362115;
        public static int id9=2131362123;
    }

    /** Resource value containers for defined colors. */
    public static final class color {
        private color() {}

        public static int color1=2131099779;
        public static int color2=2131100478;
    }

    /** Resource value containers for layout files. */
    public static final class layout {
        private layout() {}

        public static int layout1=2131558436;
        public static int layout2=2131558525;
        public static int layout3=2131558570;
        public static int layout4=2131558571;
        public static int layout5=2131558632;
        public static int layout6=2131558634;
        public static int layout7=2131558768;
        public static int layout8=2131558790;
    }

    /** Resource value containers for navigation files. */
    public static final class navigation {
        private navigation() {}

        public static int navigation1=2131755011;
    }
}
