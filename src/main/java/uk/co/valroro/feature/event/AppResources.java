/*
 * Gathers integer resource identifiers for the event feature into nested classes by kind: layouts,
 * view ids and one navigation resource. Every field is public static but not final, so the values
 * are not compile-time constants. Readers load them at run time instead of having them inlined,
 * and any code can reassign them. The outer and nested classes all have private constructors and
 * serve only as namespaces for the fields.
 */
package uk.co.valroro.feature.event;

public final class AppResources {
    private AppResources() {
    }
    /**
     * Seven layout identifiers. Because the field names carry only a letter, each field's value is
     * the only link to the resource it selects.
     */
    public static final class layout {
        public static int layoutResA = 2131558488;
        public static int layoutResB = 2131558513;
        public static int layoutResC = 2131558514;
        public static int layoutResD = 2131558581;
        public static int layoutResE = 2131558582;
        public static int layoutResF = 2131558583;
        public static int layoutResG = 2131558584;
        /**
         * The private constructor keeps this namespace class from being instantiated. The id
         * class, the navigation class and the outer class follow the same pattern.
         */
        private layout() {
        }
    }

    /**
     * View identifiers in two series, resIdUpperA to resIdUpperZ and resIdLowerA to resIdLowerZ.
     * Most lower entries are paired with a resIdLower…0 variant, but resIdLowerY and resIdLowerZ
     * have no such variant.
     */
    public static final class id {
        /**
         * Values step unevenly: resIdUpperB is 2131362364 but resIdUpperC is 2131362474. No id can
         * be derived from another by adding an offset.
         */
        public static int resIdUpperA = 2131362363;
        public static int resIdUpperB = 2131362364;
        public static int resIdUpperC = 2131362474;
        public static int resIdUpperD = 2131362476;
        public static int resIdUpperE = 2131362486;
        public static int resIdUpperF = 2131362487;
        public static int resIdUpperG = 2131362488;
        public static int resIdUpperH = 2131362489;
        public static int resIdUpperI = 2131362490;
        public static int resIdUpperJ = 2131362491;
        public static int resIdUpperK = 2131362492;
        public static int resIdUpperL = 2131362493;
        public static int resIdUpperM = 2131362494;
        public static int resIdUpperN = 2131362495;
        public static int resIdUpperO = 2131362496;
        public static int resIdUpperP = 2131362497;
        public static int resIdUpperQ = 2131362498;
        public static int resIdUpperR = 2131362499;
        public static int resIdUpperS = 2131362500;
        public static int resIdUpperT = 2131362501;
        public static int resIdUpperU = 2131362502;
        public static int resIdUpperV = 2131362503;
        public static int resIdUpperW = 2131362504;
        public static int resIdUpperX = 2131362505;
        public static int resIdUpperY = 2131362548;
        public static int resIdUpperZ = 2131362575;
        /**
         * The lower series does not continue numerically from the upper one: resIdLowerA is
         * smaller than every upper value.
         */
        public static int resIdLowerA = 2131361949;
        public static int resIdLowerA0 = 2131362630;
        public static int resIdLowerB = 2131362007;
        public static int resIdLowerB0 = 2131362631;
        public static int resIdLowerC = 2131362031;
        public static int resIdLowerC0 = 2131362695;
        public static int resIdLowerD = 2131362054;
        public static int resIdLowerD0 = 2131363059;
        public static int resIdLowerE = 2131362238;
        public static int resIdLowerE0 = 2131363075;
        public static int resIdLowerF = 2131362239;
        public static int resIdLowerF0 = 2131363084;
        public static int resIdLowerG = 2131362279;
        public static int resIdLowerG0 = 2131363085;
        public static int resIdLowerH = 2131362280;
        public static int resIdLowerH0 = 2131363086;
        public static int resIdLowerI = 2131362281;
        public static int resIdLowerI0 = 2131363087;
        public static int resIdLowerJ = 2131362344;
        public static int resIdLowerJ0 = 2131363088;
        public static int resIdLowerK = 2131362345;
        public static int resIdLowerK0 = 2131363089;
        public static int resIdLowerL = 2131362346;
        public static int resIdLowerL0 = 2131363103;
        public static int resIdLowerM = 2131362347;
        public static int resIdLowerM0 = 2131363104;
        public static int resIdLowerN = 2131362348;
        public static int resIdLowerN0 = 2131363127;
        public static int resIdLowerO = 2131362349;
        public static int resIdLowerO0 = 2131363128;
        public static int resIdLowerP = 2131362350;
        public static int resIdLowerP0 = 2131363129;
        public static int resIdLowerQ = 2131362351;
        public static int resIdLowerQ0 = 2131363130;
        public static int resIdLowerR = 2131362352;
        public static int resIdLowerR0 = 2131363131;
        public static int resIdLowerS = 2131362353;
        public static int resIdLowerS0 = 2131363132;
        public static int resIdLowerT = 2131362354;
        public static int resIdLowerT0 = 2131363195;
        public static int resIdLowerU = 2131362355;
        public static int resIdLowerU0 = 2131363286;
        public static int resIdLowerV = 2131362357;
        public static int resIdLowerV0 = 2131363325;
        public static int resIdLowerW = 2131362358;
        public static int resIdLowerW0 = 2131363337;
        public static int resIdLowerX = 2131362359;
        public static int resIdLowerX0 = 2131363352;
        public static int resIdLowerY = 2131362360;
        public static int resIdLowerZ = 2131362361;
        private id() {
        }
    }

    /**
     * Holds a single navigation resource identifier.
     */
    public static final class navigation {
        public static int navigationResA = 2131755010;
        private navigation() {
        }
    }
}
