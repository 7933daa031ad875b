/*
 * Holds integer constants in three nested holder classes. Each holder, like the outer class, has a
 * private constructor, so none can be instantiated.
 */
package uk.co.valroro.lib.design.shimmer;

public final class ShimmerResources {
    private ShimmerResources() {
    }

    public static final class attr {
        /**
         * These fields are static but not final, so they are not compile-time constants and cannot
         * serve as switch case labels.
         */
        public static int shimmerAttrFour = 2130969754;
        public static int shimmerAttrOne = 2130969068;
        public static int shimmerAttrThree = 2130969753;
        public static int shimmerAttrTwo = 2130969752;

        private attr() {
        }
    }

    public static final class id {
        public static int shimmerViewIdOne = 2131362133;
        public static int shimmerViewIdThree = 2131363124;
        public static int shimmerViewIdTwo = 2131362939;

        private id() {
        }
    }

    public static final class styleable {
        public static int shimmerIndexOne = 1;
        public static int shimmerIndexThree = 3;
        public static int shimmerIndexTwo = 2;
        /**
         * The four entries equal attr.shimmerAttrOne, Two, Three and Four in that order, and the
         * index fields point into this array. For example, shimmerAttrs[shimmerIndexOne] is
         * 2130969752, the same value as attr.shimmerAttrTwo.
         */
        public static int[] shimmerAttrs = {2130969068, 2130969752, 2130969753, 2130969754};
        public static int shimmerUnusedIndex = 0;

        private styleable() {
        }
    }
}
