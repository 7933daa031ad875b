/*
 * Holds integer Android resource ids for the media feature, grouped by resource type in nested
 * classes that cannot be instantiated.
 */
package uk.co.valroro.feature.media;

// Resource ids of the media feature module.
public final class AppResources {
    private AppResources() {
    }

    public static final class id {
        /**
         * These fields are static but not final, so they are not compile-time constants, callers
         * read them at runtime, and code can reassign them.
         */
        public static int view_7f0a0162 = 2131362146;
        public static int view_7f0a02b5 = 2131362485;
        public static int view_7f0a0313 = 2131362579;
        public static int view_7f0a031f = 2131362591;
        public static int view_7f0a047e = 2131362942;
        public static int view_7f0a0488 = 2131362952;
        public static int view_7f0a04a3 = 2131362979;
        public static int view_7f0a0521 = 2131363105;

        private id() {
        }
    }

    /**
     * Layout ids follow the same non-final pattern as the view ids.
     */
    public static final class layout {
        public static int layout_7f0d00e3 = 2131558627;
        public static int layout_7f0d00e5 = 2131558629;
        public static int layout_7f0d0164 = 2131558756;

        private layout() {
        }
    }
}
