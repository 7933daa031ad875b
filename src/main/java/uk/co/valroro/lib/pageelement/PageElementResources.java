/*
 * Groups integer constants into two nested holder classes, id and layout. Neither nested class can
 * be instantiated, and the outer class has only a private constructor.
 */
package uk.co.valroro.lib.pageelement;

public final class PageElementResources {

    private PageElementResources() {
    }

    public static final class id {
        /**
         * These fields are public static but not final, so they are not compile-time constants.
         * Reads see the field's current value, and the fields cannot serve as switch case labels.
         */
        public static int pageElementIdA = 2131362010;
        public static int pageElementIdB = 2131362012;
        public static int pageElementIdC = 2131362331;
        public static int pageElementIdD = 2131362333;
        public static int pageElementIdE = 2131362634;
        public static int pageElementIdF = 2131362771;
        public static int pageElementIdG = 2131363250;
        public static int pageElementIdH = 2131363254;
        public static int pageElementIdI = 2131363282;
        public static int pageElementIdJ = 2131363345;

        private id() {
        }
    }

    public static final class layout {
        public static int pageElementLayoutA = 2131558719;
        public static int pageElementLayoutB = 2131558720;
        public static int pageElementLayoutC = 2131558721;
        public static int pageElementLayoutD = 2131558722;
        public static int pageElementLayoutE = 2131558723;
        public static int pageElementLayoutF = 2131558724;
        public static int pageElementLayoutG = 2131558725;

        private layout() {
        }
    }
}
