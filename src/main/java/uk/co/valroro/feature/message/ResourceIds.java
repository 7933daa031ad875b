/*
 * Holds integer Android resource identifiers for the message feature, grouped by resource kind in
 * nested anim, dimen, id, layout and navigation classes. Every field is a public static int that
 * is not final, so reads happen at run time instead of being inlined. For the same reason, none of
 * these fields can be a case label in a switch statement. Each holder class has a private
 * constructor and no instance members, so it is never instantiated.
 */
package uk.co.valroro.feature.message;

public final class ResourceIds {
    /**
     * The private constructor keeps the outer holder from being instantiated; only the nested
     * classes carry values.
     */
    private ResourceIds() {}

    public static final class anim {
        /**
         * Fields are reassignable, so a write to any of them changes the value for every reader in
         * the process.
         */
        public static int animResource = 2130772017;

        private anim() {}
    }

    /**
     * Dimension identifiers numbered 1 to 6 in ascending value order; the digits in the names are
     * ordinal only and say nothing about the size each one resolves to.
     */
    public static final class dimen {
        public static int dimensionResource1 = 2131165386;
        public static int dimensionResource2 = 2131166041;
        public static int dimensionResource3 = 2131166043;
        public static int dimensionResource4 = 2131166052;
        public static int dimensionResource5 = 2131166054;
        public static int dimensionResource6 = 2131166055;

        private dimen() {}
    }

    /**
     * View identifiers: one per upper-case letter A to Z, one per lower-case letter a to z, and a
     * trailing-zero twin for lower-case a to s only.
     */
    public static final class id {
        /**
         * Upper-case entries rise in value from A to Z, all above the plain lower-case range and
         * below the trailing-zero range.
         */
        public static int resourceIdUpperA = 2131362196;
        public static int resourceIdUpperB = 2131362278;
        public static int resourceIdUpperC = 2131362328;
        public static int resourceIdUpperD = 2131362444;
        public static int resourceIdUpperE = 2131362446;
        public static int resourceIdUpperF = 2131362447;
        public static int resourceIdUpperG = 2131362448;
        public static int resourceIdUpperH = 2131362450;
        public static int resourceIdUpperI = 2131362451;
        public static int resourceIdUpperJ = 2131362454;
        public static int resourceIdUpperK = 2131362473;
        public static int resourceIdUpperL = 2131362531;
        public static int resourceIdUpperM = 2131362532;
        public static int resourceIdUpperN = 2131362569;
        public static int resourceIdUpperO = 2131362645;
        public static int resourceIdUpperP = 2131362654;
        public static int resourceIdUpperQ = 2131362657;
        public static int resourceIdUpperR = 2131362719;
        public static int resourceIdUpperS = 2131362773;
        public static int resourceIdUpperT = 2131362780;
        public static int resourceIdUpperU = 2131362786;
        public static int resourceIdUpperV = 2131362789;
        public static int resourceIdUpperW = 2131362790;
        public static int resourceIdUpperX = 2131362791;
        public static int resourceIdUpperY = 2131362854;
        public static int resourceIdUpperZ = 2131362883;
        /**
         * Plain lower-case entries rise from a to z, while the trailing-zero twins sit in a
         * separate, higher range, so a letter and its twin are never adjacent in value.
         */
        public static int resourceIdLowerA = 2131361873;
        public static int resourceIdLowerA0 = 2131362885;
        public static int resourceIdLowerB = 2131361898;
        public static int resourceIdLowerB0 = 2131362888;
        public static int resourceIdLowerC = 2131361920;
        public static int resourceIdLowerC0 = 2131362896;
        public static int resourceIdLowerD = 2131361921;
        public static int resourceIdLowerD0 = 2131362959;
        public static int resourceIdLowerE = 2131361949;
        public static int resourceIdLowerE0 = 2131362960;
        public static int resourceIdLowerF = 2131361954;
        public static int resourceIdLowerF0 = 2131363017;
        public static int resourceIdLowerG = 2131361985;
        public static int resourceIdLowerG0 = 2131363056;
        public static int resourceIdLowerH = 2131361986;
        public static int resourceIdLowerH0 = 2131363057;
        public static int resourceIdLowerI = 2131361987;
        public static int resourceIdLowerI0 = 2131363058;
        public static int resourceIdLowerJ = 2131361988;
        public static int resourceIdLowerJ0 = 2131363075;
        public static int resourceIdLowerK = 2131361991;
        public static int resourceIdLowerK0 = 2131363121;
        public static int resourceIdLowerL = 2131361992;
        public static int resourceIdLowerL0 = 2131363187;
        public static int resourceIdLowerM = 2131361997;
        public static int resourceIdLowerM0 = 2131363194;
        public static int resourceIdLowerN = 2131362007;
        public static int resourceIdLowerN0 = 2131363286;
        public static int resourceIdLowerO = 2131362031;
        public static int resourceIdLowerO0 = 2131363344;
        public static int resourceIdLowerP = 2131362032;
        public static int resourceIdLowerP0 = 2131363352;
        public static int resourceIdLowerQ = 2131362052;
        public static int resourceIdLowerQ0 = 2131363358;
        public static int resourceIdLowerR = 2131362055;
        public static int resourceIdLowerR0 = 2131363416;
        public static int resourceIdLowerS = 2131362062;
        public static int resourceIdLowerS0 = 2131363453;
        /**
         * From t onward no trailing-zero twin exists, so code that expects a paired a0-style id
         * for these letters has no field to read.
         */
        public static int resourceIdLowerT = 2131362084;
        public static int resourceIdLowerU = 2131362120;
        public static int resourceIdLowerV = 2131362127;
        public static int resourceIdLowerW = 2131362129;
        public static int resourceIdLowerX = 2131362144;
        public static int resourceIdLowerY = 2131362145;
        public static int resourceIdLowerZ = 2131362186;

        private id() {}
    }

    /**
     * Layout identifiers numbered 1 to 16 in ascending value order; as with dimen, the digits in
     * the names are ordinal only.
     */
    public static final class layout {
        public static int layoutResource1 = 2131558481;
        public static int layoutResource2 = 2131558487;
        public static int layoutResource3 = 2131558509;
        public static int layoutResource4 = 2131558515;
        public static int layoutResource5 = 2131558516;
        public static int layoutResource6 = 2131558529;
        public static int layoutResource7 = 2131558551;
        public static int layoutResource8 = 2131558572;
        public static int layoutResource9 = 2131558573;
        public static int layoutResource10 = 2131558574;
        public static int layoutResource11 = 2131558575;
        public static int layoutResource12 = 2131558576;
        public static int layoutResource13 = 2131558578;
        public static int layoutResource14 = 2131558760;
        public static int layoutResource15 = 2131558762;
        public static int layoutResource16 = 2131558779;

        private layout() {}
    }

    /**
     * Holds a single navigation resource identifier, following the same non-final pattern as the
     * other classes.
     */
    public static final class navigation {
        public static int navigationResource = 2131755014;

        private navigation() {}
    }
}
