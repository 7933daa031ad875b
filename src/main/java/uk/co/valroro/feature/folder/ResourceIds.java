/*
 * Holds fixed integer values reached by name through three nested holders, one each for
 * dimensions, view ids and layouts. Nothing here computes or checks anything: callers read a field
 * and hand its value on, so the only thing that matters to them is the pairing of name and value.
 * The outer class and every holder have private constructors, so all access is static.
 */
package uk.co.valroro.feature.folder;

/**
 * Works purely as a namespace; the holders are static nested classes, so they are reached without
 * any instance of this class.
 */
public final class ResourceIds {
    /**
     * Private so no instance can be created from outside; there is no instance state to set up.
     */
    private ResourceIds() {
    }

    /**
     * Three dimension entries. Every field in these holders is static but not final, so the Java
     * compiler cannot inline the value into callers: each use reads the field, and any assignment
     * would change what later readers see.
     */
    public static final class dimen {
        public static int dimenResourceA = 2131165267;
        public static int dimenResourceB = 2131165268;
        public static int dimenResourceC = 2131165269;

        /**
         * Private, so the holder is used only through its static fields.
         */
        private dimen() {
        }
    }

    /**
     * View id entries kept in name order: a plain letter from A to Z, a trailing-zero form for A
     * through J only, and a separate Cap series from A to Z. The name order does not follow value
     * order, so look entries up by name, never by position.
     */
    public static final class id {
        public static int idResourceA = 2131361947;
        public static int idResourceA0 = 2131363174;
        public static int idResourceB = 2131361952;
        public static int idResourceB0 = 2131363181;
        public static int idResourceC = 2131361957;
        public static int idResourceC0 = 2131363206;
        public static int idResourceCapA = 2131362683;
        public static int idResourceCapB = 2131362750;
        public static int idResourceCapC = 2131362772;
        public static int idResourceCapD = 2131362838;
        public static int idResourceCapE = 2131362839;
        public static int idResourceCapF = 2131362840;
        public static int idResourceCapG = 2131362841;
        public static int idResourceCapH = 2131362842;
        public static int idResourceCapI = 2131362844;
        public static int idResourceCapJ = 2131362845;
        public static int idResourceCapK = 2131362846;
        public static int idResourceCapL = 2131362847;
        public static int idResourceCapM = 2131362848;
        public static int idResourceCapN = 2131362849;
        public static int idResourceCapO = 2131362850;
        public static int idResourceCapP = 2131362854;
        public static int idResourceCapQ = 2131362855;
        public static int idResourceCapR = 2131362972;
        public static int idResourceCapS = 2131362974;
        public static int idResourceCapT = 2131362975;
        public static int idResourceCapU = 2131363059;
        public static int idResourceCapV = 2131363066;
        public static int idResourceCapW = 2131363075;
        public static int idResourceCapX = 2131363114;
        public static int idResourceCapY = 2131363115;
        public static int idResourceCapZ = 2131363116;
        public static int idResourceD = 2131361960;
        public static int idResourceD0 = 2131363343;
        public static int idResourceE = 2131361961;
        public static int idResourceE0 = 2131363352;
        public static int idResourceF = 2131361962;
        public static int idResourceF0 = 2131363364;
        public static int idResourceG = 2131361963;
        public static int idResourceG0 = 2131363365;
        public static int idResourceH = 2131361968;
        public static int idResourceH0 = 2131363370;
        public static int idResourceI = 2131361969;
        public static int idResourceI0 = 2131363371;
        public static int idResourceJ = 2131362007;
        public static int idResourceJ0 = 2131363372;
        public static int idResourceK = 2131362031;
        public static int idResourceL = 2131362103;
        public static int idResourceM = 2131362106;
        public static int idResourceN = 2131362109;
        public static int idResourceO = 2131362125;
        public static int idResourceP = 2131362195;
        public static int idResourceQ = 2131362254;
        public static int idResourceR = 2131362286;
        public static int idResourceS = 2131362287;
        public static int idResourceT = 2131362288;
        public static int idResourceU = 2131362289;
        public static int idResourceV = 2131362300;
        public static int idResourceW = 2131362611;
        public static int idResourceX = 2131362636;
        public static int idResourceY = 2131362638;
        public static int idResourceZ = 2131362639;

        /**
         * Private for the same reason as the other holders.
         */
        private id() {
        }
    }

    /**
     * Fourteen layout entries, A through N, declared in the same static non-final way as the other
     * holders.
     */
    public static final class layout {
        public static int layoutResourceA = 2131558440;
        public static int layoutResourceB = 2131558503;
        public static int layoutResourceC = 2131558561;
        public static int layoutResourceD = 2131558562;
        public static int layoutResourceE = 2131558563;
        public static int layoutResourceF = 2131558564;
        public static int layoutResourceG = 2131558565;
        public static int layoutResourceH = 2131558566;
        public static int layoutResourceI = 2131558567;
        public static int layoutResourceJ = 2131558568;
        public static int layoutResourceK = 2131558579;
        public static int layoutResourceL = 2131558588;
        public static int layoutResourceM = 2131558664;
        public static int layoutResourceN = 2131558699;

        private layout() {
        }
    }
}
