/*
 * Nested id and layout classes expose public static int fields that are not final, so they are not
 * compile-time constants. Private constructors block instantiation at all three levels.
 */
package uk.co.valroro.lib.pagination;

public final class PaginationResources {

    private PaginationResources() {
    }

    public static final class id {
        public static int paginationIdA = 2131362783;
        public static int paginationIdB = 2131362787;
        public static int paginationIdC = 2131363059;
        public static int paginationIdD = 2131363077;

        private id() {
        }
    }

    public static final class layout {
        public static int paginationLayoutA = 2131558726;
        public static int paginationLayoutB = 2131558727;
        public static int paginationLayoutC = 2131558728;

        private layout() {
        }
    }
}
