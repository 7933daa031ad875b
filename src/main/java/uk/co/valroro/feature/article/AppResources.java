/*
 * Holds integer identifiers for the article feature in two nested classes, id and layout. Each has
 * a private constructor, so only their static fields are used.
 */
package uk.co.valroro.feature.article;

public final class AppResources {
    private AppResources() {
    }

    /**
     * Twenty-six identifiers named articleIdA to articleIdZ, listed in ascending numeric order.
     */
    public static final class id {
        private id() {
        }

        /**
         * The fields are static but not final, so they are not compile-time constants: each use
         * reads the field at run time instead of inlining the value.
         */
        public static int articleIdA = 2131361915;
        public static int articleIdB = 2131361949;
        public static int articleIdC = 2131361951;
        public static int articleIdD = 2131361974;
        public static int articleIdE = 2131362007;
        public static int articleIdF = 2131362031;
        public static int articleIdG = 2131362160;
        public static int articleIdH = 2131362163;
        public static int articleIdI = 2131362169;
        public static int articleIdJ = 2131362170;
        public static int articleIdK = 2131362185;
        public static int articleIdL = 2131362340;
        public static int articleIdM = 2131362464;
        public static int articleIdN = 2131362670;
        public static int articleIdO = 2131362671;
        public static int articleIdP = 2131362672;
        public static int articleIdQ = 2131362675;
        public static int articleIdR = 2131362679;
        public static int articleIdS = 2131362708;
        public static int articleIdT = 2131362853;
        public static int articleIdU = 2131363059;
        public static int articleIdV = 2131363201;
        public static int articleIdW = 2131363202;
        public static int articleIdX = 2131363203;
        public static int articleIdY = 2131363286;
        public static int articleIdZ = 2131363352;
    }

    /**
     * Two layout identifiers, kept apart from the id set in their own nested class.
     */
    public static final class layout {
        private layout() {
        }

        public static int articleLayoutA = 2131558504;
        public static int articleLayoutB = 2131558505;
    }
}
