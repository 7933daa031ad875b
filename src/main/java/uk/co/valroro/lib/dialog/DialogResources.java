/*
 * Holds two groups of integer constants, fourteen in id and seven in layout. They sit in holder
 * classes with private constructors, so none can be instantiated.
 */
package uk.co.valroro.lib.dialog;

public final class DialogResources {
    private DialogResources() {
    }

    public static final class id {
        /**
         * Fields are sorted by name, not by number, which is why dialogIdEight precedes
         * dialogIdEleven. They are static but not final, so each read goes to the field at runtime
         * and none can be a switch case label.
         */
        public static int dialogIdEight = 2131362514;
        public static int dialogIdEleven = 2131362956;
        public static int dialogIdFive = 2131362266;
        public static int dialogIdFour = 2131362187;
        public static int dialogIdFourteen = 2131363345;
        public static int dialogIdNine = 2131362783;
        public static int dialogIdOne = 2131361846;
        public static int dialogIdSeven = 2131362306;
        public static int dialogIdSix = 2131362278;
        public static int dialogIdTen = 2131362784;
        public static int dialogIdThirteen = 2131363260;
        public static int dialogIdThree = 2131362094;
        public static int dialogIdTwelve = 2131363057;
        public static int dialogIdTwo = 2131362017;

        private id() {
        }
    }

    public static final class layout {
        /**
         * The layout values lie in a separate numeric range from the id values (around 2131558xxx
         * versus 2131361xxx to 2131363xxx), so no layout value here equals an id value.
         */
        public static int dialogLayoutFive = 2131558609;
        public static int dialogLayoutFour = 2131558480;
        public static int dialogLayoutOne = 2131558476;
        public static int dialogLayoutSeven = 2131558753;
        public static int dialogLayoutSix = 2131558610;
        public static int dialogLayoutThree = 2131558478;
        public static int dialogLayoutTwo = 2131558477;

        private layout() {
        }
    }
}
