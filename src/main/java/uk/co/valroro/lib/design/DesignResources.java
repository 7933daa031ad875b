/*
 * Groups integer identifiers into nested static holders, one per kind. Within a kind, every
 * identifier shares the same upper sixteen bits, for example 0x7f04 for attr and 0x7f0a for id,
 * and only the low bits tell entries apart. The styleable holder is different: its int arrays list
 * attr identifiers, and its plain ints are positions inside those arrays, so the two must be
 * changed together. All fields are public static but not final, so Java treats none of them as
 * compile-time constants.
 */
package uk.co.valroro.lib.design;

// Resource identifiers of the design module.
public final class DesignResources {

    /**
     * The outer class only namespaces the kinds, so nothing ever creates it.
     */
    private DesignResources() {
    }

    public static final class array {
        /**
         * Because this field is not final, it cannot be used as a switch case label; compare it
         * with if statements instead.
         */
        public static int arrayValue01 = 0x7f030002;

        private array() {
        }
    }

    /**
     * Attribute identifiers, listed in ascending order from 0x7f040054 to 0x7f0405f1.
     */
    public static final class attr {
        /**
         * attrValue01 and attrValue02 reappear as the two entries of styleableArrayAttrs01, so
         * changing either one here without the array leaves them out of step.
         */
        public static int attrValue01 = 0x7f040054;
        public static int attrValue02 = 0x7f040055;
        /**
         * Same value as the single entry of styleableArrayAttrs02.
         */
        public static int attrValue03 = 0x7f04006c;
        public static int attrValue04 = 0x7f04011f;
        public static int attrValue05 = 0x7f040191;
        public static int attrValue06 = 0x7f040192;
        public static int attrValue07 = 0x7f040199;
        public static int attrValue08 = 0x7f04019e;
        public static int attrValue09 = 0x7f04025c;
        public static int attrValue10 = 0x7f040364;
        public static int attrValue11 = 0x7f040365;
        public static int attrValue12 = 0x7f040367;
        public static int attrValue13 = 0x7f040368;
        public static int attrValue14 = 0x7f04038c;
        public static int attrValue15 = 0x7f04038d;
        /**
         * attrValue16 and attrValue17 reappear, in this order, as styleableArrayAttrs03.
         */
        public static int attrValue16 = 0x7f04039e;
        public static int attrValue17 = 0x7f04039f;
        public static int attrValue18 = 0x7f0403ee;
        public static int attrValue19 = 0x7f0403ef;
        public static int attrValue20 = 0x7f0404a0;
        public static int attrValue21 = 0x7f040503;
        /**
         * This value also sits at index 13 of styleableArrayAttrs04.
         */
        public static int attrValue22 = 0x7f04051a;
        public static int attrValue23 = 0x7f04055d;
        public static int attrValue24 = 0x7f0405ce;
        public static int attrValue25 = 0x7f0405f1;

        private attr() {
        }
    }

    /**
     * The field is writable, so any code that reassigns it changes what every later reader sees.
     */
    public static final class color {
        public static int colorValue01 = 0x7f06034f;

        private color() {
        }
    }

    public static final class dimen {
        public static int dimenValue01 = 0x7f070358;

        private dimen() {
        }
    }

    /**
     * Font identifiers take five consecutive values, 0x7f090000 through 0x7f090004.
     */
    public static final class font {
        public static int fontValue01 = 0x7f090000;
        public static int fontValue02 = 0x7f090001;
        public static int fontValue03 = 0x7f090002;
        public static int fontValue04 = 0x7f090003;
        public static int fontValue05 = 0x7f090004;

        private font() {
        }
    }

    /**
     * The idValueUpper fields come first but carry higher values (0x7f0a0460 to 0x7f0a0675) than
     * the idValue fields (0x7f0a00c1 to 0x7f0a03f4). Each group ascends on its own, so a field's
     * place in the list does not show its numeric order.
     */
    public static final class id {
        public static int idValueUpper01 = 0x7f0a0460;
        public static int idValueUpper02 = 0x7f0a047c;
        public static int idValueUpper03 = 0x7f0a04b4;
        public static int idValueUpper04 = 0x7f0a04b5;
        public static int idValueUpper05 = 0x7f0a04b7;
        public static int idValueUpper06 = 0x7f0a04d8;
        public static int idValueUpper07 = 0x7f0a04d9;
        public static int idValueUpper08 = 0x7f0a04f5;
        public static int idValueUpper09 = 0x7f0a0504;
        public static int idValueUpper10 = 0x7f0a056e;
        public static int idValueUpper11 = 0x7f0a058d;
        public static int idValueUpper12 = 0x7f0a058e;
        public static int idValueUpper13 = 0x7f0a058f;
        public static int idValueUpper14 = 0x7f0a05da;
        public static int idValueUpper15 = 0x7f0a05ed;
        public static int idValueUpper16 = 0x7f0a060c;
        public static int idValueUpper17 = 0x7f0a0611;
        public static int idValueUpper18 = 0x7f0a0619;
        public static int idValueUpper19 = 0x7f0a061a;
        public static int idValueUpper20 = 0x7f0a061b;
        public static int idValueUpper21 = 0x7f0a0675;
        public static int idValue01 = 0x7f0a00c1;
        public static int idValue02 = 0x7f0a00ce;
        public static int idValue03 = 0x7f0a00d1;
        public static int idValue04 = 0x7f0a00d2;
        public static int idValue05 = 0x7f0a00d3;
        public static int idValue06 = 0x7f0a00d4;
        public static int idValue07 = 0x7f0a0115;
        public static int idValue08 = 0x7f0a0116;
        public static int idValue09 = 0x7f0a0160;
        public static int idValue10 = 0x7f0a01b1;
        public static int idValue11 = 0x7f0a0291;
        public static int idValue12 = 0x7f0a029a;
        public static int idValue13 = 0x7f0a029b;
        public static int idValue14 = 0x7f0a029c;
        public static int idValue15 = 0x7f0a029d;
        public static int idValue16 = 0x7f0a0313;
        public static int idValue17 = 0x7f0a0325;
        public static int idValue18 = 0x7f0a0326;
        public static int idValue19 = 0x7f0a03b3;
        public static int idValue20 = 0x7f0a03bf;
        public static int idValue21 = 0x7f0a03c0;
        public static int idValue22 = 0x7f0a03c8;
        public static int idValue23 = 0x7f0a03f1;
        public static int idValue24 = 0x7f0a03f2;
        public static int idValue25 = 0x7f0a03f3;
        public static int idValue26 = 0x7f0a03f4;

        private id() {
        }
    }

    /**
     * Layout identifiers ascend from 0x7f0d0175 to 0x7f0d0193 with gaps, so they cannot be
     * computed as a base plus an offset.
     */
    public static final class layout {
        public static int layoutValue01 = 0x7f0d0175;
        public static int layoutValue02 = 0x7f0d0176;
        public static int layoutValue03 = 0x7f0d0180;
        public static int layoutValue04 = 0x7f0d0181;
        public static int layoutValue05 = 0x7f0d0183;
        public static int layoutValue06 = 0x7f0d0188;
        public static int layoutValue07 = 0x7f0d0189;
        public static int layoutValue08 = 0x7f0d018a;
        public static int layoutValue09 = 0x7f0d018b;
        public static int layoutValue10 = 0x7f0d018c;
        public static int layoutValue11 = 0x7f0d018d;
        public static int layoutValue12 = 0x7f0d018e;
        public static int layoutValue13 = 0x7f0d0192;
        public static int layoutValue14 = 0x7f0d0193;

        private layout() {
        }
    }

    /**
     * Style identifiers span 0x7f14012e to 0x7f140149 and skip 0x7f140143. styleValueUpper01 and
     * styleValue01 hold the top two values, so the numbers in the names do not follow the values.
     */
    public static final class style {
        public static int styleValueUpper01 = 0x7f140148;
        public static int styleValue01 = 0x7f140149;
        public static int styleValue02 = 0x7f14012e;
        public static int styleValue03 = 0x7f14012f;
        public static int styleValue04 = 0x7f140130;
        public static int styleValue05 = 0x7f140131;
        public static int styleValue06 = 0x7f140132;
        public static int styleValue07 = 0x7f140133;
        public static int styleValue08 = 0x7f140134;
        public static int styleValue09 = 0x7f140135;
        public static int styleValue10 = 0x7f140136;
        public static int styleValue11 = 0x7f140137;
        public static int styleValue12 = 0x7f140138;
        public static int styleValue13 = 0x7f140139;
        public static int styleValue14 = 0x7f14013a;
        public static int styleValue15 = 0x7f14013b;
        public static int styleValue16 = 0x7f14013c;
        public static int styleValue17 = 0x7f14013d;
        public static int styleValue18 = 0x7f14013e;
        public static int styleValue19 = 0x7f14013f;
        public static int styleValue20 = 0x7f140140;
        public static int styleValue21 = 0x7f140141;
        public static int styleValue22 = 0x7f140142;
        public static int styleValue23 = 0x7f140144;
        public static int styleValue24 = 0x7f140145;
        public static int styleValue25 = 0x7f140146;
        public static int styleValue26 = 0x7f140147;

        private style() {
        }
    }

    /**
     * Each plain int names the slot of an attribute in an array passed to a styled-attribute
     * lookup, which returns its values in that same slot order.
     */
    public static final class styleable {
        /**
         * The Upper fields run from 0x11 to 0x1b, that is 17 to 27, and continue the run 0 to 16
         * held by styleableValue10 through styleableValue26. Together they give 28 indices, 0 to
         * 27, one for each entry of styleableArrayAttrs04.
         */
        public static int styleableValueUpper01 = 0x00000011;
        public static int styleableValueUpper02 = 0x00000012;
        public static int styleableValueUpper03 = 0x00000013;
        public static int styleableValueUpper04 = 0x00000014;
        public static int styleableValueUpper05 = 0x00000015;
        public static int styleableValueUpper06 = 0x00000016;
        public static int styleableValueUpper07 = 0x00000017;
        public static int styleableValueUpper08 = 0x00000018;
        public static int styleableValueUpper09 = 0x00000019;
        public static int styleableValueUpper10 = 0x0000001a;
        public static int styleableValueUpper11 = 0x0000001b;
        /**
         * Index 1 is valid only for an array with at least two entries, such as
         * styleableArrayAttrs01 or styleableArrayAttrs03; styleableArrayAttrs02 holds a single
         * entry.
         */
        public static int styleableValue02 = 0;
        public static int styleableValue03 = 1;
        /**
         * Index 0 is valid against every array here, including the one-entry
         * styleableArrayAttrs02.
         */
        public static int styleableValue05 = 0;
        public static int styleableValue07 = 0;
        public static int styleableValue08 = 1;
        public static int styleableValue10 = 0;
        public static int styleableValue11 = 1;
        public static int styleableValue12 = 2;
        public static int styleableValue13 = 3;
        public static int styleableValue14 = 4;
        public static int styleableValue15 = 5;
        public static int styleableValue16 = 6;
        public static int styleableValue17 = 7;
        public static int styleableValue18 = 8;
        public static int styleableValue19 = 9;
        public static int styleableValue20 = 10;
        public static int styleableValue21 = 11;
        public static int styleableValue22 = 12;
        public static int styleableValue23 = 13;
        public static int styleableValue24 = 14;
        public static int styleableValue25 = 15;
        public static int styleableValue26 = 16;
        /**
         * Entries are in ascending order. Inserting or removing one shifts every later position,
         * so each index constant that points past it must shift too.
         */
        public static int[] styleableArrayAttrs01 = { 0x7f040054, 0x7f040055 };
        public static int[] styleableArrayAttrs02 = { 0x7f04006c };
        public static int[] styleableArrayAttrs03 = { 0x7f04039e, 0x7f04039f };
        /**
         * Runs from 0x7f04050d to 0x7f04052a but leaves out 0x7f040524 and 0x7f040527, so an
         * entry's position cannot be worked out as its identifier minus a base.
         */
        public static int[] styleableArrayAttrs04 = { 0x7f04050d, 0x7f04050e, 0x7f04050f, 0x7f040510, 0x7f040511, 0x7f040512, 0x7f040513,
                0x7f040514, 0x7f040515, 0x7f040516, 0x7f040517, 0x7f040518, 0x7f040519, 0x7f04051a, 0x7f04051b, 0x7f04051c, 0x7f04051d, 0x7f04051e,
                0x7f04051f, 0x7f040520, 0x7f040521, 0x7f040522, 0x7f040523, 0x7f040525, 0x7f040526, 0x7f040528, 0x7f040529, 0x7f04052a };

        /**
         * Like the other holders, this class is used only through its static fields.
         */
        private styleable() {
        }
    }
}
