/*
 * Holds integer resource ids for this module in nested groups: two attributes, eleven view ids and
 * two layouts. A styleable group lists the two attribute ids as an array, with index fields
 * pointing into that array. Every field is a non-final static, so callers read the current value
 * at runtime instead of having it inlined as a compile-time constant.
 */
package uk.co.valroro.feature.preview;

// Resource ids of the preview module.
public final class AppResources {

    public static final class attr {
        public static int attrPrimary = 2130968841;
        public static int attrSecondary = 2130969313;

        private attr() {
        }
    }

    public static final class id {
        public static int resourceIdOne = 2131362057;
        public static int resourceIdTwo = 2131362100;
        public static int resourceIdThree = 2131362103;
        public static int resourceIdFour = 2131362594;
        public static int resourceIdFive = 2131362656;
        public static int resourceIdSix = 2131363046;
        public static int resourceIdSeven = 2131363047;
        public static int resourceIdEight = 2131363048;
        public static int resourceIdNine = 2131363227;
        public static int resourceIdTen = 2131363345;
        public static int resourceIdEleven = 2131363411;

        private id() {
        }
    }

    public static final class layout {
        public static int layoutFirst = 2131558618;
        public static int layoutSecond = 2131558619;

        private layout() {
        }
    }

    public static final class styleable {
        /**
         * Same two values as attrPrimary and attrSecondary, in that order; the index fields below
         * are positions in this array.
         */
        public static int[] styleableAttrs = {2130968841, 2130969313};
        /**
         * Has no initializer, so it takes Java's int default of 0, the slot holding attrPrimary's
         * value.
         */
        public static int styleableIndexPrimary;
        public static int styleableIndexSecondary = 1;

        private styleable() {
        }
    }

    private AppResources() {
    }
}
