/*
 * Holds fixed integer identifiers in seven nested holder classes named anim, animator, array,
 * color, drawable, plurals and string. The only thing a caller can do is read one of their public
 * static int fields by name. No methods run, and there is no shared state beyond those fields. A
 * field's name is its holder's name plus its value in lowercase hex, so the name shows the number
 * it carries. Within one holder every value shares the same upper sixteen bits, and the holders
 * differ only in the byte after 0x7F, so a value's holder can be read from its high half.
 */
package uk.co.valroro.lib.resources;

/**
 * Being final and having only a private constructor, this class cannot be subclassed or created
 * from elsewhere, so it acts purely as a namespace. It declares no fields of its own. Each nested
 * holder is a separate class with its own static initialization, so touching one holder's field
 * does not initialize any other holder.
 */
public final class LibResources {

    /**
     * A private constructor stops the compiler from adding the default public one. Without it, any
     * code could write new LibResources() and get an object with no use. Nothing in this class
     * calls it, so no instance ever exists.
     */
    private LibResources() {
    }

    /**
     * Three identifiers, all with high half 0x7F01. Their low halves are 0x000C, 0x0037 and
     * 0x0038. The numbers are not a contiguous run, so code must name each field rather than add
     * an offset to the first one.
     */
    public static final class anim {

        /**
         * Kept private so this holder stays a pure container of static fields; the same pattern
         * repeats in every holder below.
         */
        private anim() {
        }

        /**
         * The fields are not final, so they are not compile-time constants. The compiler does not
         * copy the number into callers: each read fetches the field at run time. For the same
         * reason the fields cannot appear as switch case labels or as annotation values. In
         * decimal this value is 0x7F010000 + 12 = 2130771968 + 12 = 2130771980, the form a log or
         * debugger prints for an int.
         */
        public static int anim_7f01000c = 0x7F01000C;
        /**
         * Jumps from low half 0x000C (12) to 0x0037 (55), a gap of 43, so stepping by one from the
         * previous field lands on numbers no field here holds.
         */
        public static int anim_7f010037 = 0x7F010037;
        /**
         * Only this pair is adjacent in the holder: 0x0037 and 0x0038 differ by exactly one, which
         * is easy to mistake for a general rule.
         */
        public static int anim_7f010038 = 0x7F010038;
    }

    /**
     * Two identifiers with high half 0x7F02. The first has a low half of zero, the second a low
     * half of 0x0027 (39).
     */
    public static final class animator {

        /**
         * Private so no one can instantiate this holder; its fields are reached only through the
         * class name.
         */
        private animator() {
        }

        /**
         * The low sixteen bits are zero, but the int itself is 0x7F020000 = 2130706432 + 131072 =
         * 2130837504, a positive nonzero value like every other field here. A test of the whole
         * int against zero therefore cannot confuse it with an empty value.
         */
        public static int animator_7f020000 = 0x7F020000;
        /**
         * Sits 0x27 (39) above the previous field. Renaming it requires changing both the name
         * suffix and the literal so the name keeps matching the number.
         */
        public static int animator_7f020027 = 0x7F020027;
    }

    /**
     * Four identifiers under high half 0x7F03, forming two adjacent pairs. The low halves are
     * 0x0000 and 0x0001, then 0x0004 and 0x0005. The low values 0x0002 and 0x0003 belong to no
     * field in this holder.
     */
    public static final class array {

        /**
         * Private, matching the other holders, so the holder cannot be instantiated from outside.
         */
        private array() {
        }

        /**
         * In decimal, 0x7F030000 is 2130706432 + 196608 = 2130903040. Like the animator holder's
         * first field, its low half is zero while the full int is not.
         */
        public static int array_7f030000 = 0x7F030000;
        public static int array_7f030001 = 0x7F030001;
        /**
         * The low half jumps from 0x0001 to 0x0004 here, which splits the holder into its two
         * adjacent pairs.
         */
        public static int array_7f030004 = 0x7F030004;
        public static int array_7f030005 = 0x7F030005;
    }

    /**
     * Two identifiers under high half 0x7F06, with low halves 0x004E (78) and 0x008B (139).
     * Nothing between them is declared, so they cannot be treated as a range.
     */
    public static final class color {

        /**
         * Private constructor; as elsewhere, this holder exists only to group its static fields
         * under one name.
         */
        private color() {
        }

        /**
         * Low half 0x004E is 78 in decimal, giving a full value of 2130706432 + 0x06004E =
         * 2130706432 + 393294 = 2131099726.
         */
        public static int color_7f06004e = 0x7F06004E;
        /**
         * Low half 0x008B (139) lies 61 above the previous field's 78; a value added between them
         * must keep the 0x7F06 high half to stay consistent with this holder.
         */
        public static int color_7f06008b = 0x7F06008B;
    }

    /**
     * The largest holder, with 163 fields under high half 0x7F08. Values run from 0x7F080077 to
     * 0x7F080251 but are not declared in numeric order. For most of the list they cycle in groups
     * of three, taking one value from each of several separate runs. Source position therefore
     * tells nothing about a value's neighbours. To learn whether a number is present, search for
     * its lowercase hex name.
     */
    public static final class drawable {

        /**
         * Private, so this holder of many fields can never be instantiated or extended.
         */
        private drawable() {
        }

        /**
         * Opens the three-way cycle. This row takes 0x113, 0x152 and 0x18E, and the next row
         * continues at 0x114, 0x156 and 0x18F. Each of the three columns advances separately.
         */
        public static int drawable_7f080113 = 0x7F080113;
        public static int drawable_7f080152 = 0x7F080152;
        public static int drawable_7f08018e = 0x7F08018E;
        /**
         * The middle column moves from 0x152 to 0x156, while the first column moves by one, from
         * 0x113 to 0x114. The columns step by different amounts, so no single stride describes the
         * list.
         */
        public static int drawable_7f080114 = 0x7F080114;
        public static int drawable_7f080156 = 0x7F080156;
        public static int drawable_7f08018f = 0x7F08018F;
        public static int drawable_7f080115 = 0x7F080115;
        public static int drawable_7f080157 = 0x7F080157;
        public static int drawable_7f080190 = 0x7F080190;
        public static int drawable_7f080116 = 0x7F080116;
        public static int drawable_7f080158 = 0x7F080158;
        public static int drawable_7f080191 = 0x7F080191;
        public static int drawable_7f080117 = 0x7F080117;
        public static int drawable_7f080159 = 0x7F080159;
        public static int drawable_7f080192 = 0x7F080192;
        public static int drawable_7f080118 = 0x7F080118;
        public static int drawable_7f08015a = 0x7F08015A;
        public static int drawable_7f080193 = 0x7F080193;
        public static int drawable_7f080119 = 0x7F080119;
        public static int drawable_7f08015b = 0x7F08015B;
        public static int drawable_7f080194 = 0x7F080194;
        /**
         * The first column reaches 0x11A here and its next entry is 0x121. Even within one column
         * the values skip, so a column cannot be regenerated by counting.
         */
        public static int drawable_7f08011a = 0x7F08011A;
        public static int drawable_7f080160 = 0x7F080160;
        public static int drawable_7f080195 = 0x7F080195;
        public static int drawable_7f080121 = 0x7F080121;
        public static int drawable_7f080161 = 0x7F080161;
        public static int drawable_7f080196 = 0x7F080196;
        public static int drawable_7f080122 = 0x7F080122;
        public static int drawable_7f080162 = 0x7F080162;
        public static int drawable_7f080197 = 0x7F080197;
        public static int drawable_7f080123 = 0x7F080123;
        public static int drawable_7f080163 = 0x7F080163;
        public static int drawable_7f080198 = 0x7F080198;
        public static int drawable_7f080124 = 0x7F080124;
        public static int drawable_7f080164 = 0x7F080164;
        public static int drawable_7f080199 = 0x7F080199;
        public static int drawable_7f080125 = 0x7F080125;
        public static int drawable_7f080165 = 0x7F080165;
        public static int drawable_7f08019a = 0x7F08019A;
        public static int drawable_7f080126 = 0x7F080126;
        public static int drawable_7f080166 = 0x7F080166;
        public static int drawable_7f08019b = 0x7F08019B;
        public static int drawable_7f080127 = 0x7F080127;
        public static int drawable_7f080167 = 0x7F080167;
        public static int drawable_7f08019c = 0x7F08019C;
        public static int drawable_7f080128 = 0x7F080128;
        public static int drawable_7f080168 = 0x7F080168;
        public static int drawable_7f08019d = 0x7F08019D;
        public static int drawable_7f080129 = 0x7F080129;
        public static int drawable_7f080169 = 0x7F080169;
        public static int drawable_7f08019e = 0x7F08019E;
        /**
         * The first column moves from 0x129 to 0x12B; the skipped 0x12A shows that one column can
         * drop single numbers as well as whole blocks.
         */
        public static int drawable_7f08012b = 0x7F08012B;
        public static int drawable_7f08016a = 0x7F08016A;
        public static int drawable_7f08019f = 0x7F08019F;
        public static int drawable_7f08012d = 0x7F08012D;
        public static int drawable_7f08016b = 0x7F08016B;
        public static int drawable_7f0801a0 = 0x7F0801A0;
        public static int drawable_7f08012e = 0x7F08012E;
        public static int drawable_7f08016c = 0x7F08016C;
        public static int drawable_7f0801a1 = 0x7F0801A1;
        public static int drawable_7f08012f = 0x7F08012F;
        public static int drawable_7f08016d = 0x7F08016D;
        public static int drawable_7f0801a2 = 0x7F0801A2;
        public static int drawable_7f080130 = 0x7F080130;
        public static int drawable_7f08016e = 0x7F08016E;
        public static int drawable_7f0801a3 = 0x7F0801A3;
        public static int drawable_7f080131 = 0x7F080131;
        public static int drawable_7f08016f = 0x7F08016F;
        public static int drawable_7f0801a4 = 0x7F0801A4;
        public static int drawable_7f080132 = 0x7F080132;
        public static int drawable_7f080170 = 0x7F080170;
        /**
         * The third column steps from 0x1A4 to 0x1A6; after 0x1A7 it stops rising and switches to
         * a separate run starting at 0x23C two rows later.
         */
        public static int drawable_7f0801a6 = 0x7F0801A6;
        public static int drawable_7f080133 = 0x7F080133;
        public static int drawable_7f080171 = 0x7F080171;
        public static int drawable_7f0801a7 = 0x7F0801A7;
        public static int drawable_7f080134 = 0x7F080134;
        public static int drawable_7f080172 = 0x7F080172;
        /**
         * The cycle changes its members here. The third column continues with 0x23C, 0x23D and on,
         * and the first column gains a fourth run beginning at 0x077. Three runs now interleave,
         * each from a different region of the holder's range.
         */
        public static int drawable_7f08023c = 0x7F08023C;
        /**
         * Lowest value in this holder. Its low half 0x0077 is 119, so the full int is 2130706432 +
         * 524288 + 119 = 2131230839. It is declared well after many larger values, so the first
         * field of the holder is not its minimum.
         */
        public static int drawable_7f080077 = 0x7F080077;
        public static int drawable_7f080135 = 0x7F080135;
        public static int drawable_7f080173 = 0x7F080173;
        public static int drawable_7f08023d = 0x7F08023D;
        public static int drawable_7f08007a = 0x7F08007A;
        public static int drawable_7f080136 = 0x7F080136;
        public static int drawable_7f080174 = 0x7F080174;
        public static int drawable_7f08023f = 0x7F08023F;
        public static int drawable_7f08007b = 0x7F08007B;
        public static int drawable_7f080138 = 0x7F080138;
        public static int drawable_7f080175 = 0x7F080175;
        public static int drawable_7f080241 = 0x7F080241;
        public static int drawable_7f08007c = 0x7F08007C;
        public static int drawable_7f080139 = 0x7F080139;
        public static int drawable_7f080176 = 0x7F080176;
        public static int drawable_7f080242 = 0x7F080242;
        /**
         * The first column jumps from 0x07C to 0x081 and later to 0x086 and 0x087. This run from
         * 0x077 upward is sparse, unlike the denser runs around it.
         */
        public static int drawable_7f080081 = 0x7F080081;
        public static int drawable_7f08013a = 0x7F08013A;
        public static int drawable_7f080177 = 0x7F080177;
        public static int drawable_7f080243 = 0x7F080243;
        public static int drawable_7f080086 = 0x7F080086;
        public static int drawable_7f08013b = 0x7F08013B;
        public static int drawable_7f080178 = 0x7F080178;
        /**
         * The third column leaps from 0x243 to 0x250, a gap of 13, before its final two entries.
         */
        public static int drawable_7f080250 = 0x7F080250;
        public static int drawable_7f080087 = 0x7F080087;
        public static int drawable_7f08013c = 0x7F08013C;
        public static int drawable_7f080179 = 0x7F080179;
        /**
         * Highest value in this holder. Low half 0x0251 is 593, giving 2130706432 + 524288 + 593 =
         * 2131231313. After this the third column's run ends, and rows are filled from the other
         * runs.
         */
        public static int drawable_7f080251 = 0x7F080251;
        public static int drawable_7f0800a5 = 0x7F0800A5;
        public static int drawable_7f08013d = 0x7F08013D;
        public static int drawable_7f08017a = 0x7F08017A;
        /**
         * The first column steps from 0x0A5 to 0x0AB, and after 0x0AC it continues at 0x101 (at
         * 168). The lowest run therefore meets the run above it with no overlap in values.
         */
        public static int drawable_7f0800ab = 0x7F0800AB;
        public static int drawable_7f08013e = 0x7F08013E;
        public static int drawable_7f08017b = 0x7F08017B;
        public static int drawable_7f0800ac = 0x7F0800AC;
        public static int drawable_7f08013f = 0x7F08013F;
        public static int drawable_7f08017c = 0x7F08017C;
        public static int drawable_7f080101 = 0x7F080101;
        public static int drawable_7f080140 = 0x7F080140;
        public static int drawable_7f08017d = 0x7F08017D;
        public static int drawable_7f080102 = 0x7F080102;
        public static int drawable_7f080141 = 0x7F080141;
        /**
         * The third column skips from 0x17D to 0x17F. Values that look like they follow in order
         * still have single gaps in them.
         */
        public static int drawable_7f08017f = 0x7F08017F;
        public static int drawable_7f080103 = 0x7F080103;
        public static int drawable_7f080142 = 0x7F080142;
        public static int drawable_7f080180 = 0x7F080180;
        public static int drawable_7f080104 = 0x7F080104;
        public static int drawable_7f080143 = 0x7F080143;
        public static int drawable_7f080181 = 0x7F080181;
        public static int drawable_7f080106 = 0x7F080106;
        public static int drawable_7f080144 = 0x7F080144;
        public static int drawable_7f080182 = 0x7F080182;
        public static int drawable_7f080108 = 0x7F080108;
        public static int drawable_7f080145 = 0x7F080145;
        public static int drawable_7f080183 = 0x7F080183;
        public static int drawable_7f080109 = 0x7F080109;
        public static int drawable_7f080146 = 0x7F080146;
        public static int drawable_7f080184 = 0x7F080184;
        public static int drawable_7f08010a = 0x7F08010A;
        public static int drawable_7f080147 = 0x7F080147;
        public static int drawable_7f080185 = 0x7F080185;
        public static int drawable_7f08010b = 0x7F08010B;
        public static int drawable_7f080148 = 0x7F080148;
        public static int drawable_7f080186 = 0x7F080186;
        public static int drawable_7f08010c = 0x7F08010C;
        public static int drawable_7f080149 = 0x7F080149;
        public static int drawable_7f080187 = 0x7F080187;
        public static int drawable_7f08010d = 0x7F08010D;
        public static int drawable_7f08014a = 0x7F08014A;
        public static int drawable_7f080188 = 0x7F080188;
        public static int drawable_7f08010e = 0x7F08010E;
        public static int drawable_7f08014b = 0x7F08014B;
        public static int drawable_7f080189 = 0x7F080189;
        public static int drawable_7f08010f = 0x7F08010F;
        public static int drawable_7f08014c = 0x7F08014C;
        public static int drawable_7f08018a = 0x7F08018A;
        public static int drawable_7f080110 = 0x7F080110;
        /**
         * The middle column skips 0x14D and 0x14E, moving from 0x14C to 0x14F; such holes come
         * from the listed values alone and are kept when editing.
         */
        public static int drawable_7f08014f = 0x7F08014F;
        public static int drawable_7f08018b = 0x7F08018B;
        public static int drawable_7f080111 = 0x7F080111;
        public static int drawable_7f080150 = 0x7F080150;
        public static int drawable_7f08018c = 0x7F08018C;
        public static int drawable_7f080112 = 0x7F080112;
        public static int drawable_7f080151 = 0x7F080151;
        /**
         * Last field of the holder. Its numeric successor 0x18E was declared near the top, in the
         * opening row, which shows how far apart adjacent values can sit in this list.
         */
        public static int drawable_7f08018d = 0x7F08018D;
    }

    /**
     * Fifteen identifiers under high half 0x7F11, declared in ascending order, unlike the drawable
     * holder. The low halves span 0x0000 to 0x0011, which is 18 possible slots. Fifteen are used;
     * 0x0002, 0x0003 and 0x0007 are skipped.
     */
    public static final class plurals {

        /**
         * Private constructor; the holder only groups its fields and can never be created.
         */
        private plurals() {
        }

        /**
         * Low half zero, full value 2130706432 + 0x110000 = 2130706432 + 1114112 = 2131820544. As
         * in the other holders, a zero low half does not make the int zero.
         */
        public static int plurals_7f110000 = 0x7F110000;
        public static int plurals_7f110001 = 0x7F110001;
        /**
         * The low half jumps from 0x0001 to 0x0004, skipping two numbers. Code looping over this
         * holder by incrementing an int would hit values no field holds.
         */
        public static int plurals_7f110004 = 0x7F110004;
        public static int plurals_7f110005 = 0x7F110005;
        public static int plurals_7f110006 = 0x7F110006;
        /**
         * Skips 0x0007: the run 0x0004 to 0x0006 ends above, and a second run continues here
         * without interruption up to 0x0011.
         */
        public static int plurals_7f110008 = 0x7F110008;
        public static int plurals_7f110009 = 0x7F110009;
        public static int plurals_7f11000a = 0x7F11000A;
        public static int plurals_7f11000b = 0x7F11000B;
        public static int plurals_7f11000c = 0x7F11000C;
        public static int plurals_7f11000d = 0x7F11000D;
        public static int plurals_7f11000e = 0x7F11000E;
        public static int plurals_7f11000f = 0x7F11000F;
        public static int plurals_7f110010 = 0x7F110010;
        /**
         * Last and largest field of this holder. Its low half 0x0011 is 17, giving 2131820544 + 17
         * = 2131820561.
         */
        public static int plurals_7f110011 = 0x7F110011;
    }

    /**
     * The largest holder, with 707 fields under high half 0x7F13. Low halves range from 0x001B
     * (27) to 0x03FA (1018), which is 992 possible slots with 707 used. Declarations cycle across
     * many separate runs at once, one value from each run per row, and rows do not all have the
     * same length. Numeric order therefore never matches source order.
     */
    public static final class string {

        /**
         * Private constructor as in every holder, so this large block of fields is reached only as
         * static members.
         */
        private string() {
        }

        /**
         * First field in source but not the smallest value. Low half 0x0037 is 55, giving
         * 2130706432 + 1245184 + 55 = 2131951671. Each following row starts with the next member
         * of this lowest running column.
         */
        public static int string_7f130037 = 0x7F130037;
        public static int string_7f1300a5 = 0x7F1300A5;
        public static int string_7f1300dd = 0x7F1300DD;
        public static int string_7f13011f = 0x7F13011F;
        public static int string_7f130196 = 0x7F130196;
        public static int string_7f1301d2 = 0x7F1301D2;
        public static int string_7f130207 = 0x7F130207;
        public static int string_7f1302a5 = 0x7F1302A5;
        public static int string_7f1302dd = 0x7F1302DD;
        public static int string_7f130316 = 0x7F130316;
        public static int string_7f13034b = 0x7F13034B;
        public static int string_7f130380 = 0x7F130380;
        public static int string_7f1303bc = 0x7F1303BC;
        /**
         * Ends the opening row of fourteen values, which runs from 0x037 to 0x3F6. The next row
         * begins again at 0x038, so adjacent numbers sit a whole row apart.
         */
        public static int string_7f1303f6 = 0x7F1303F6;
        public static int string_7f130038 = 0x7F130038;
        public static int string_7f1300a6 = 0x7F1300A6;
        public static int string_7f1300de = 0x7F1300DE;
        /**
         * The fourth column steps from 0x11F to 0x127. Within a single column the gaps can be
         * several numbers wide.
         */
        public static int string_7f130127 = 0x7F130127;
        public static int string_7f130197 = 0x7F130197;
        public static int string_7f1301d4 = 0x7F1301D4;
        public static int string_7f130208 = 0x7F130208;
        public static int string_7f1302a6 = 0x7F1302A6;
        public static int string_7f1302de = 0x7F1302DE;
        public static int string_7f130317 = 0x7F130317;
        public static int string_7f13034c = 0x7F13034C;
        public static int string_7f130381 = 0x7F130381;
        public static int string_7f1303bd = 0x7F1303BD;
        public static int string_7f1303f7 = 0x7F1303F7;
        public static int string_7f130039 = 0x7F130039;
        public static int string_7f1300a7 = 0x7F1300A7;
        public static int string_7f1300df = 0x7F1300DF;
        public static int string_7f130128 = 0x7F130128;
        public static int string_7f130198 = 0x7F130198;
        public static int string_7f1301d5 = 0x7F1301D5;
        public static int string_7f130209 = 0x7F130209;
        public static int string_7f1302a7 = 0x7F1302A7;
        public static int string_7f1302df = 0x7F1302DF;
        public static int string_7f130318 = 0x7F130318;
        public static int string_7f13034d = 0x7F13034D;
        public static int string_7f130382 = 0x7F130382;
        public static int string_7f1303be = 0x7F1303BE;
        public static int string_7f1303f8 = 0x7F1303F8;
        public static int string_7f13003a = 0x7F13003A;
        public static int string_7f1300a8 = 0x7F1300A8;
        public static int string_7f1300e0 = 0x7F1300E0;
        public static int string_7f130129 = 0x7F130129;
        public static int string_7f130199 = 0x7F130199;
        public static int string_7f1301d6 = 0x7F1301D6;
        public static int string_7f13020a = 0x7F13020A;
        public static int string_7f1302a8 = 0x7F1302A8;
        public static int string_7f1302e0 = 0x7F1302E0;
        public static int string_7f130319 = 0x7F130319;
        public static int string_7f13034e = 0x7F13034E;
        public static int string_7f130383 = 0x7F130383;
        public static int string_7f1303bf = 0x7F1303BF;
        public static int string_7f1303f9 = 0x7F1303F9;
        public static int string_7f13003b = 0x7F13003B;
        public static int string_7f1300a9 = 0x7F1300A9;
        public static int string_7f1300e1 = 0x7F1300E1;
        public static int string_7f13012a = 0x7F13012A;
        public static int string_7f13019a = 0x7F13019A;
        public static int string_7f1301d7 = 0x7F1301D7;
        public static int string_7f13020b = 0x7F13020B;
        public static int string_7f1302a9 = 0x7F1302A9;
        public static int string_7f1302e1 = 0x7F1302E1;
        public static int string_7f13031a = 0x7F13031A;
        public static int string_7f13034f = 0x7F13034F;
        public static int string_7f130384 = 0x7F130384;
        public static int string_7f1303c0 = 0x7F1303C0;
        /**
         * Largest value in this holder. Low half 0x03FA is 1018, so the full int is 2130706432 +
         * 1245184 + 1018 = 2131952634. Its row is the last one to carry a value from the highest
         * run.
         */
        public static int string_7f1303fa = 0x7F1303FA;
        public static int string_7f13003c = 0x7F13003C;
        public static int string_7f1300aa = 0x7F1300AA;
        public static int string_7f1300e2 = 0x7F1300E2;
        public static int string_7f13012b = 0x7F13012B;
        public static int string_7f13019b = 0x7F13019B;
        public static int string_7f1301d8 = 0x7F1301D8;
        public static int string_7f13020c = 0x7F13020C;
        public static int string_7f1302aa = 0x7F1302AA;
        public static int string_7f1302e3 = 0x7F1302E3;
        public static int string_7f13031b = 0x7F13031B;
        public static int string_7f130351 = 0x7F130351;
        public static int string_7f130386 = 0x7F130386;
        /**
         * This row ends at 0x3C1 without a 0x3Fx value, so it has thirteen entries instead of
         * fourteen. Counting a fixed number of fields per row does not locate a value.
         */
        public static int string_7f1303c1 = 0x7F1303C1;
        public static int string_7f13003d = 0x7F13003D;
        public static int string_7f1300ab = 0x7F1300AB;
        public static int string_7f1300e3 = 0x7F1300E3;
        public static int string_7f13012c = 0x7F13012C;
        public static int string_7f13019c = 0x7F13019C;
        public static int string_7f1301d9 = 0x7F1301D9;
        public static int string_7f13020d = 0x7F13020D;
        public static int string_7f1302ad = 0x7F1302AD;
        public static int string_7f1302e8 = 0x7F1302E8;
        public static int string_7f13031c = 0x7F13031C;
        public static int string_7f130352 = 0x7F130352;
        public static int string_7f130387 = 0x7F130387;
        public static int string_7f1303c2 = 0x7F1303C2;
        public static int string_7f13003e = 0x7F13003E;
        public static int string_7f1300ac = 0x7F1300AC;
        public static int string_7f1300e4 = 0x7F1300E4;
        public static int string_7f13012d = 0x7F13012D;
        public static int string_7f13019d = 0x7F13019D;
        public static int string_7f1301da = 0x7F1301DA;
        public static int string_7f13020e = 0x7F13020E;
        public static int string_7f1302ae = 0x7F1302AE;
        public static int string_7f1302e9 = 0x7F1302E9;
        public static int string_7f13031d = 0x7F13031D;
        public static int string_7f130353 = 0x7F130353;
        public static int string_7f130388 = 0x7F130388;
        public static int string_7f1303c7 = 0x7F1303C7;
        public static int string_7f13003f = 0x7F13003F;
        public static int string_7f1300ad = 0x7F1300AD;
        public static int string_7f1300e5 = 0x7F1300E5;
        public static int string_7f13012e = 0x7F13012E;
        public static int string_7f13019f = 0x7F13019F;
        public static int string_7f1301db = 0x7F1301DB;
        public static int string_7f13020f = 0x7F13020F;
        public static int string_7f1302af = 0x7F1302AF;
        public static int string_7f1302ea = 0x7F1302EA;
        public static int string_7f13031e = 0x7F13031E;
        public static int string_7f130354 = 0x7F130354;
        public static int string_7f130389 = 0x7F130389;
        public static int string_7f1303c8 = 0x7F1303C8;
        public static int string_7f130040 = 0x7F130040;
        public static int string_7f1300ae = 0x7F1300AE;
        public static int string_7f1300e6 = 0x7F1300E6;
        public static int string_7f13012f = 0x7F13012F;
        public static int string_7f1301a0 = 0x7F1301A0;
        public static int string_7f1301dc = 0x7F1301DC;
        /**
         * The seventh column steps from 0x20F to 0x220, a jump of 17. Large skips happen in the
         * middle of the list as well as at run boundaries.
         */
        public static int string_7f130220 = 0x7F130220;
        public static int string_7f1302b0 = 0x7F1302B0;
        public static int string_7f1302eb = 0x7F1302EB;
        public static int string_7f13031f = 0x7F13031F;
        public static int string_7f130355 = 0x7F130355;
        public static int string_7f13038d = 0x7F13038D;
        public static int string_7f1303c9 = 0x7F1303C9;
        public static int string_7f130041 = 0x7F130041;
        public static int string_7f1300af = 0x7F1300AF;
        public static int string_7f1300e7 = 0x7F1300E7;
        public static int string_7f130130 = 0x7F130130;
        public static int string_7f1301a1 = 0x7F1301A1;
        public static int string_7f1301dd = 0x7F1301DD;
        public static int string_7f130221 = 0x7F130221;
        public static int string_7f1302b1 = 0x7F1302B1;
        public static int string_7f1302ec = 0x7F1302EC;
        public static int string_7f130320 = 0x7F130320;
        public static int string_7f130356 = 0x7F130356;
        public static int string_7f13038e = 0x7F13038E;
        public static int string_7f1303ca = 0x7F1303CA;
        public static int string_7f130042 = 0x7F130042;
        public static int string_7f1300b0 = 0x7F1300B0;
        public static int string_7f1300e8 = 0x7F1300E8;
        public static int string_7f130131 = 0x7F130131;
        public static int string_7f1301a2 = 0x7F1301A2;
        public static int string_7f1301de = 0x7F1301DE;
        public static int string_7f130222 = 0x7F130222;
        public static int string_7f1302b2 = 0x7F1302B2;
        public static int string_7f1302ed = 0x7F1302ED;
        public static int string_7f130321 = 0x7F130321;
        public static int string_7f130357 = 0x7F130357;
        public static int string_7f13038f = 0x7F13038F;
        public static int string_7f1303cb = 0x7F1303CB;
        public static int string_7f130043 = 0x7F130043;
        public static int string_7f1300b1 = 0x7F1300B1;
        public static int string_7f1300ea = 0x7F1300EA;
        public static int string_7f130132 = 0x7F130132;
        public static int string_7f1301a3 = 0x7F1301A3;
        public static int string_7f1301df = 0x7F1301DF;
        public static int string_7f130223 = 0x7F130223;
        public static int string_7f1302b3 = 0x7F1302B3;
        public static int string_7f1302ee = 0x7F1302EE;
        public static int string_7f130322 = 0x7F130322;
        public static int string_7f130358 = 0x7F130358;
        public static int string_7f130390 = 0x7F130390;
        public static int string_7f1303cc = 0x7F1303CC;
        public static int string_7f130044 = 0x7F130044;
        public static int string_7f1300b2 = 0x7F1300B2;
        public static int string_7f1300eb = 0x7F1300EB;
        public static int string_7f130133 = 0x7F130133;
        public static int string_7f1301a4 = 0x7F1301A4;
        public static int string_7f1301e0 = 0x7F1301E0;
        public static int string_7f130224 = 0x7F130224;
        public static int string_7f1302b4 = 0x7F1302B4;
        public static int string_7f1302ef = 0x7F1302EF;
        public static int string_7f130323 = 0x7F130323;
        public static int string_7f130359 = 0x7F130359;
        public static int string_7f130391 = 0x7F130391;
        public static int string_7f1303cd = 0x7F1303CD;
        public static int string_7f130045 = 0x7F130045;
        public static int string_7f1300b3 = 0x7F1300B3;
        public static int string_7f1300ec = 0x7F1300EC;
        public static int string_7f130134 = 0x7F130134;
        public static int string_7f1301a5 = 0x7F1301A5;
        public static int string_7f1301e1 = 0x7F1301E1;
        public static int string_7f130225 = 0x7F130225;
        public static int string_7f1302b5 = 0x7F1302B5;
        public static int string_7f1302f0 = 0x7F1302F0;
        public static int string_7f130324 = 0x7F130324;
        public static int string_7f13035a = 0x7F13035A;
        public static int string_7f130392 = 0x7F130392;
        public static int string_7f1303ce = 0x7F1303CE;
        public static int string_7f130046 = 0x7F130046;
        public static int string_7f1300b4 = 0x7F1300B4;
        public static int string_7f1300ed = 0x7F1300ED;
        public static int string_7f130135 = 0x7F130135;
        public static int string_7f1301a9 = 0x7F1301A9;
        public static int string_7f1301e2 = 0x7F1301E2;
        public static int string_7f130226 = 0x7F130226;
        public static int string_7f1302b6 = 0x7F1302B6;
        public static int string_7f1302f1 = 0x7F1302F1;
        public static int string_7f130325 = 0x7F130325;
        public static int string_7f13035b = 0x7F13035B;
        public static int string_7f130393 = 0x7F130393;
        public static int string_7f1303cf = 0x7F1303CF;
        public static int string_7f130047 = 0x7F130047;
        public static int string_7f1300b5 = 0x7F1300B5;
        public static int string_7f1300ee = 0x7F1300EE;
        public static int string_7f130136 = 0x7F130136;
        public static int string_7f1301ab = 0x7F1301AB;
        public static int string_7f1301e3 = 0x7F1301E3;
        public static int string_7f130227 = 0x7F130227;
        public static int string_7f1302b7 = 0x7F1302B7;
        public static int string_7f1302f2 = 0x7F1302F2;
        public static int string_7f130326 = 0x7F130326;
        public static int string_7f13035c = 0x7F13035C;
        public static int string_7f130394 = 0x7F130394;
        public static int string_7f1303d0 = 0x7F1303D0;
        /**
         * The first column jumps from 0x047 to 0x04E and then to 0x057 two rows later. The lowest
         * run is sparse here even though the neighbouring columns are dense.
         */
        public static int string_7f13004e = 0x7F13004E;
        public static int string_7f1300b6 = 0x7F1300B6;
        public static int string_7f1300ef = 0x7F1300EF;
        public static int string_7f130137 = 0x7F130137;
        public static int string_7f1301ac = 0x7F1301AC;
        public static int string_7f1301e4 = 0x7F1301E4;
        public static int string_7f130228 = 0x7F130228;
        public static int string_7f1302b8 = 0x7F1302B8;
        public static int string_7f1302f3 = 0x7F1302F3;
        public static int string_7f130327 = 0x7F130327;
        public static int string_7f13035d = 0x7F13035D;
        public static int string_7f130395 = 0x7F130395;
        public static int string_7f1303d1 = 0x7F1303D1;
        public static int string_7f13004f = 0x7F13004F;
        public static int string_7f1300b7 = 0x7F1300B7;
        public static int string_7f1300f0 = 0x7F1300F0;
        public static int string_7f130138 = 0x7F130138;
        public static int string_7f1301ad = 0x7F1301AD;
        public static int string_7f1301e5 = 0x7F1301E5;
        public static int string_7f130229 = 0x7F130229;
        public static int string_7f1302b9 = 0x7F1302B9;
        public static int string_7f1302f4 = 0x7F1302F4;
        public static int string_7f130328 = 0x7F130328;
        public static int string_7f13035e = 0x7F13035E;
        public static int string_7f130396 = 0x7F130396;
        public static int string_7f1303d2 = 0x7F1303D2;
        public static int string_7f130057 = 0x7F130057;
        public static int string_7f1300b8 = 0x7F1300B8;
        public static int string_7f1300f1 = 0x7F1300F1;
        public static int string_7f130174 = 0x7F130174;
        public static int string_7f1301ae = 0x7F1301AE;
        public static int string_7f1301e6 = 0x7F1301E6;
        public static int string_7f13022a = 0x7F13022A;
        public static int string_7f1302ba = 0x7F1302BA;
        public static int string_7f1302f5 = 0x7F1302F5;
        public static int string_7f130329 = 0x7F130329;
        public static int string_7f13035f = 0x7F13035F;
        public static int string_7f130397 = 0x7F130397;
        public static int string_7f1303d3 = 0x7F1303D3;
        public static int string_7f130058 = 0x7F130058;
        public static int string_7f1300b9 = 0x7F1300B9;
        public static int string_7f1300f2 = 0x7F1300F2;
        public static int string_7f130176 = 0x7F130176;
        public static int string_7f1301af = 0x7F1301AF;
        public static int string_7f1301e7 = 0x7F1301E7;
        public static int string_7f13022b = 0x7F13022B;
        public static int string_7f1302bb = 0x7F1302BB;
        public static int string_7f1302f6 = 0x7F1302F6;
        public static int string_7f13032a = 0x7F13032A;
        public static int string_7f130360 = 0x7F130360;
        public static int string_7f130398 = 0x7F130398;
        public static int string_7f1303d4 = 0x7F1303D4;
        public static int string_7f130059 = 0x7F130059;
        public static int string_7f1300ba = 0x7F1300BA;
        public static int string_7f1300f3 = 0x7F1300F3;
        public static int string_7f130177 = 0x7F130177;
        public static int string_7f1301b0 = 0x7F1301B0;
        public static int string_7f1301e8 = 0x7F1301E8;
        /**
         * The seventh column moves from 0x22B to 0x248, a gap of 29. A value in that gap belongs
         * to no field of this holder.
         */
        public static int string_7f130248 = 0x7F130248;
        public static int string_7f1302bc = 0x7F1302BC;
        public static int string_7f1302f7 = 0x7F1302F7;
        public static int string_7f13032b = 0x7F13032B;
        public static int string_7f130361 = 0x7F130361;
        public static int string_7f130399 = 0x7F130399;
        public static int string_7f1303d5 = 0x7F1303D5;
        public static int string_7f13005a = 0x7F13005A;
        public static int string_7f1300bb = 0x7F1300BB;
        public static int string_7f1300f4 = 0x7F1300F4;
        public static int string_7f130178 = 0x7F130178;
        public static int string_7f1301b1 = 0x7F1301B1;
        public static int string_7f1301e9 = 0x7F1301E9;
        public static int string_7f130249 = 0x7F130249;
        public static int string_7f1302bd = 0x7F1302BD;
        public static int string_7f1302f8 = 0x7F1302F8;
        public static int string_7f13032c = 0x7F13032C;
        public static int string_7f130362 = 0x7F130362;
        public static int string_7f13039a = 0x7F13039A;
        public static int string_7f1303d6 = 0x7F1303D6;
        public static int string_7f13005b = 0x7F13005B;
        public static int string_7f1300bc = 0x7F1300BC;
        public static int string_7f1300f5 = 0x7F1300F5;
        public static int string_7f130179 = 0x7F130179;
        public static int string_7f1301b2 = 0x7F1301B2;
        public static int string_7f1301ea = 0x7F1301EA;
        public static int string_7f13024a = 0x7F13024A;
        public static int string_7f1302be = 0x7F1302BE;
        public static int string_7f1302f9 = 0x7F1302F9;
        public static int string_7f13032d = 0x7F13032D;
        public static int string_7f130363 = 0x7F130363;
        public static int string_7f13039b = 0x7F13039B;
        public static int string_7f1303d7 = 0x7F1303D7;
        public static int string_7f13005c = 0x7F13005C;
        public static int string_7f1300bd = 0x7F1300BD;
        public static int string_7f1300f7 = 0x7F1300F7;
        public static int string_7f13017a = 0x7F13017A;
        public static int string_7f1301b3 = 0x7F1301B3;
        public static int string_7f1301eb = 0x7F1301EB;
        public static int string_7f13024b = 0x7F13024B;
        public static int string_7f1302bf = 0x7F1302BF;
        public static int string_7f1302fa = 0x7F1302FA;
        public static int string_7f13032e = 0x7F13032E;
        public static int string_7f130364 = 0x7F130364;
        public static int string_7f13039c = 0x7F13039C;
        public static int string_7f1303d8 = 0x7F1303D8;
        public static int string_7f13005d = 0x7F13005D;
        public static int string_7f1300be = 0x7F1300BE;
        public static int string_7f1300f8 = 0x7F1300F8;
        public static int string_7f13017b = 0x7F13017B;
        public static int string_7f1301b4 = 0x7F1301B4;
        public static int string_7f1301ec = 0x7F1301EC;
        public static int string_7f13024c = 0x7F13024C;
        public static int string_7f1302c0 = 0x7F1302C0;
        public static int string_7f1302fb = 0x7F1302FB;
        public static int string_7f13032f = 0x7F13032F;
        public static int string_7f130365 = 0x7F130365;
        public static int string_7f13039f = 0x7F13039F;
        public static int string_7f1303d9 = 0x7F1303D9;
        /**
         * Smallest value in this holder. Low half 0x001B is 27, giving 2130706432 + 1245184 + 27 =
         * 2131951643. It appears past the middle of the list, where a new lowest column joins the
         * cycle and lengthens the rows back to fourteen.
         */
        public static int string_7f13001b = 0x7F13001B;
        public static int string_7f13005e = 0x7F13005E;
        public static int string_7f1300bf = 0x7F1300BF;
        public static int string_7f1300f9 = 0x7F1300F9;
        public static int string_7f13017c = 0x7F13017C;
        public static int string_7f1301b5 = 0x7F1301B5;
        public static int string_7f1301ed = 0x7F1301ED;
        public static int string_7f13024d = 0x7F13024D;
        public static int string_7f1302c1 = 0x7F1302C1;
        public static int string_7f1302fc = 0x7F1302FC;
        public static int string_7f130330 = 0x7F130330;
        public static int string_7f130366 = 0x7F130366;
        public static int string_7f1303a0 = 0x7F1303A0;
        public static int string_7f1303da = 0x7F1303DA;
        public static int string_7f13001c = 0x7F13001C;
        public static int string_7f13005f = 0x7F13005F;
        public static int string_7f1300c0 = 0x7F1300C0;
        public static int string_7f1300fa = 0x7F1300FA;
        public static int string_7f13017d = 0x7F13017D;
        public static int string_7f1301b6 = 0x7F1301B6;
        public static int string_7f1301ee = 0x7F1301EE;
        public static int string_7f13024e = 0x7F13024E;
        public static int string_7f1302c3 = 0x7F1302C3;
        public static int string_7f1302fd = 0x7F1302FD;
        public static int string_7f130331 = 0x7F130331;
        public static int string_7f130367 = 0x7F130367;
        public static int string_7f1303a1 = 0x7F1303A1;
        public static int string_7f1303db = 0x7F1303DB;
        public static int string_7f13001d = 0x7F13001D;
        public static int string_7f130060 = 0x7F130060;
        public static int string_7f1300c1 = 0x7F1300C1;
        public static int string_7f1300fb = 0x7F1300FB;
        public static int string_7f13017e = 0x7F13017E;
        public static int string_7f1301b8 = 0x7F1301B8;
        public static int string_7f1301ef = 0x7F1301EF;
        public static int string_7f13024f = 0x7F13024F;
        public static int string_7f1302c4 = 0x7F1302C4;
        public static int string_7f1302fe = 0x7F1302FE;
        public static int string_7f130332 = 0x7F130332;
        public static int string_7f130368 = 0x7F130368;
        public static int string_7f1303a2 = 0x7F1303A2;
        public static int string_7f1303dc = 0x7F1303DC;
        public static int string_7f13001e = 0x7F13001E;
        public static int string_7f130061 = 0x7F130061;
        public static int string_7f1300c2 = 0x7F1300C2;
        public static int string_7f1300fc = 0x7F1300FC;
        public static int string_7f13017f = 0x7F13017F;
        public static int string_7f1301b9 = 0x7F1301B9;
        public static int string_7f1301f0 = 0x7F1301F0;
        public static int string_7f130250 = 0x7F130250;
        public static int string_7f1302c5 = 0x7F1302C5;
        public static int string_7f1302ff = 0x7F1302FF;
        public static int string_7f130333 = 0x7F130333;
        public static int string_7f130369 = 0x7F130369;
        public static int string_7f1303a3 = 0x7F1303A3;
        public static int string_7f1303dd = 0x7F1303DD;
        public static int string_7f13001f = 0x7F13001F;
        public static int string_7f130062 = 0x7F130062;
        public static int string_7f1300c3 = 0x7F1300C3;
        public static int string_7f1300fd = 0x7F1300FD;
        public static int string_7f130180 = 0x7F130180;
        public static int string_7f1301ba = 0x7F1301BA;
        public static int string_7f1301f1 = 0x7F1301F1;
        public static int string_7f130251 = 0x7F130251;
        public static int string_7f1302c6 = 0x7F1302C6;
        public static int string_7f130300 = 0x7F130300;
        public static int string_7f130334 = 0x7F130334;
        public static int string_7f13036a = 0x7F13036A;
        public static int string_7f1303a4 = 0x7F1303A4;
        public static int string_7f1303de = 0x7F1303DE;
        public static int string_7f130020 = 0x7F130020;
        public static int string_7f130063 = 0x7F130063;
        public static int string_7f1300c4 = 0x7F1300C4;
        public static int string_7f1300fe = 0x7F1300FE;
        public static int string_7f130181 = 0x7F130181;
        public static int string_7f1301bb = 0x7F1301BB;
        public static int string_7f1301f2 = 0x7F1301F2;
        public static int string_7f130252 = 0x7F130252;
        public static int string_7f1302c8 = 0x7F1302C8;
        public static int string_7f130301 = 0x7F130301;
        public static int string_7f130335 = 0x7F130335;
        public static int string_7f13036b = 0x7F13036B;
        public static int string_7f1303a5 = 0x7F1303A5;
        public static int string_7f1303df = 0x7F1303DF;
        public static int string_7f130021 = 0x7F130021;
        public static int string_7f130064 = 0x7F130064;
        public static int string_7f1300c5 = 0x7F1300C5;
        public static int string_7f1300ff = 0x7F1300FF;
        public static int string_7f130182 = 0x7F130182;
        public static int string_7f1301bd = 0x7F1301BD;
        public static int string_7f1301f3 = 0x7F1301F3;
        public static int string_7f130253 = 0x7F130253;
        public static int string_7f1302c9 = 0x7F1302C9;
        public static int string_7f130302 = 0x7F130302;
        public static int string_7f130336 = 0x7F130336;
        public static int string_7f13036c = 0x7F13036C;
        public static int string_7f1303a6 = 0x7F1303A6;
        public static int string_7f1303e0 = 0x7F1303E0;
        public static int string_7f130022 = 0x7F130022;
        public static int string_7f130065 = 0x7F130065;
        public static int string_7f1300c6 = 0x7F1300C6;
        public static int string_7f130100 = 0x7F130100;
        public static int string_7f130183 = 0x7F130183;
        public static int string_7f1301be = 0x7F1301BE;
        public static int string_7f1301f4 = 0x7F1301F4;
        public static int string_7f130254 = 0x7F130254;
        public static int string_7f1302ca = 0x7F1302CA;
        public static int string_7f130303 = 0x7F130303;
        public static int string_7f130337 = 0x7F130337;
        public static int string_7f13036d = 0x7F13036D;
        public static int string_7f1303a7 = 0x7F1303A7;
        public static int string_7f1303e1 = 0x7F1303E1;
        public static int string_7f130023 = 0x7F130023;
        public static int string_7f130066 = 0x7F130066;
        public static int string_7f1300c7 = 0x7F1300C7;
        public static int string_7f130101 = 0x7F130101;
        public static int string_7f130184 = 0x7F130184;
        public static int string_7f1301bf = 0x7F1301BF;
        public static int string_7f1301f5 = 0x7F1301F5;
        public static int string_7f130255 = 0x7F130255;
        public static int string_7f1302cb = 0x7F1302CB;
        public static int string_7f130304 = 0x7F130304;
        public static int string_7f130338 = 0x7F130338;
        public static int string_7f13036e = 0x7F13036E;
        public static int string_7f1303a8 = 0x7F1303A8;
        public static int string_7f1303e4 = 0x7F1303E4;
        public static int string_7f130025 = 0x7F130025;
        public static int string_7f130067 = 0x7F130067;
        public static int string_7f1300c8 = 0x7F1300C8;
        public static int string_7f130102 = 0x7F130102;
        public static int string_7f130185 = 0x7F130185;
        public static int string_7f1301c0 = 0x7F1301C0;
        public static int string_7f1301f6 = 0x7F1301F6;
        public static int string_7f130256 = 0x7F130256;
        public static int string_7f1302cc = 0x7F1302CC;
        public static int string_7f130305 = 0x7F130305;
        public static int string_7f130339 = 0x7F130339;
        public static int string_7f13036f = 0x7F13036F;
        public static int string_7f1303a9 = 0x7F1303A9;
        public static int string_7f1303e5 = 0x7F1303E5;
        public static int string_7f130026 = 0x7F130026;
        /**
         * The second column steps from 0x067 to 0x06B, and at 841 it jumps from 0x073 to 0x08B.
         * The columns thin out unevenly, so no fixed stride fits them.
         */
        public static int string_7f13006b = 0x7F13006B;
        public static int string_7f1300c9 = 0x7F1300C9;
        public static int string_7f130103 = 0x7F130103;
        public static int string_7f130186 = 0x7F130186;
        public static int string_7f1301c1 = 0x7F1301C1;
        public static int string_7f1301f7 = 0x7F1301F7;
        public static int string_7f130257 = 0x7F130257;
        public static int string_7f1302cd = 0x7F1302CD;
        public static int string_7f130306 = 0x7F130306;
        public static int string_7f13033a = 0x7F13033A;
        public static int string_7f130370 = 0x7F130370;
        public static int string_7f1303aa = 0x7F1303AA;
        public static int string_7f1303e6 = 0x7F1303E6;
        public static int string_7f130027 = 0x7F130027;
        public static int string_7f13006c = 0x7F13006C;
        public static int string_7f1300ca = 0x7F1300CA;
        public static int string_7f130104 = 0x7F130104;
        public static int string_7f130187 = 0x7F130187;
        public static int string_7f1301c2 = 0x7F1301C2;
        public static int string_7f1301f8 = 0x7F1301F8;
        public static int string_7f130258 = 0x7F130258;
        public static int string_7f1302ce = 0x7F1302CE;
        public static int string_7f130307 = 0x7F130307;
        public static int string_7f13033b = 0x7F13033B;
        public static int string_7f130371 = 0x7F130371;
        public static int string_7f1303ab = 0x7F1303AB;
        public static int string_7f1303e7 = 0x7F1303E7;
        public static int string_7f130029 = 0x7F130029;
        public static int string_7f13006d = 0x7F13006D;
        public static int string_7f1300cb = 0x7F1300CB;
        public static int string_7f130105 = 0x7F130105;
        public static int string_7f130188 = 0x7F130188;
        public static int string_7f1301c3 = 0x7F1301C3;
        public static int string_7f1301f9 = 0x7F1301F9;
        public static int string_7f130259 = 0x7F130259;
        public static int string_7f1302cf = 0x7F1302CF;
        public static int string_7f130308 = 0x7F130308;
        public static int string_7f13033c = 0x7F13033C;
        public static int string_7f130372 = 0x7F130372;
        public static int string_7f1303ac = 0x7F1303AC;
        public static int string_7f1303e8 = 0x7F1303E8;
        public static int string_7f13002a = 0x7F13002A;
        public static int string_7f13006e = 0x7F13006E;
        public static int string_7f1300cc = 0x7F1300CC;
        public static int string_7f130106 = 0x7F130106;
        public static int string_7f130189 = 0x7F130189;
        public static int string_7f1301c4 = 0x7F1301C4;
        public static int string_7f1301fa = 0x7F1301FA;
        public static int string_7f13025a = 0x7F13025A;
        public static int string_7f1302d0 = 0x7F1302D0;
        public static int string_7f130309 = 0x7F130309;
        public static int string_7f13033d = 0x7F13033D;
        public static int string_7f130373 = 0x7F130373;
        public static int string_7f1303ad = 0x7F1303AD;
        public static int string_7f1303e9 = 0x7F1303E9;
        public static int string_7f13002b = 0x7F13002B;
        public static int string_7f13006f = 0x7F13006F;
        public static int string_7f1300cd = 0x7F1300CD;
        public static int string_7f130107 = 0x7F130107;
        public static int string_7f13018a = 0x7F13018A;
        public static int string_7f1301c5 = 0x7F1301C5;
        public static int string_7f1301fb = 0x7F1301FB;
        public static int string_7f13025b = 0x7F13025B;
        public static int string_7f1302d1 = 0x7F1302D1;
        public static int string_7f13030a = 0x7F13030A;
        public static int string_7f13033e = 0x7F13033E;
        public static int string_7f130374 = 0x7F130374;
        public static int string_7f1303ae = 0x7F1303AE;
        public static int string_7f1303ea = 0x7F1303EA;
        public static int string_7f13002c = 0x7F13002C;
        public static int string_7f130070 = 0x7F130070;
        public static int string_7f1300ce = 0x7F1300CE;
        public static int string_7f130108 = 0x7F130108;
        public static int string_7f13018b = 0x7F13018B;
        public static int string_7f1301c6 = 0x7F1301C6;
        public static int string_7f1301fc = 0x7F1301FC;
        public static int string_7f13025c = 0x7F13025C;
        public static int string_7f1302d2 = 0x7F1302D2;
        public static int string_7f13030b = 0x7F13030B;
        public static int string_7f13033f = 0x7F13033F;
        public static int string_7f130375 = 0x7F130375;
        public static int string_7f1303af = 0x7F1303AF;
        public static int string_7f1303eb = 0x7F1303EB;
        public static int string_7f13002d = 0x7F13002D;
        public static int string_7f130072 = 0x7F130072;
        public static int string_7f1300cf = 0x7F1300CF;
        public static int string_7f130109 = 0x7F130109;
        public static int string_7f13018c = 0x7F13018C;
        public static int string_7f1301c7 = 0x7F1301C7;
        public static int string_7f1301fd = 0x7F1301FD;
        public static int string_7f13025d = 0x7F13025D;
        public static int string_7f1302d3 = 0x7F1302D3;
        public static int string_7f13030c = 0x7F13030C;
        public static int string_7f130340 = 0x7F130340;
        public static int string_7f130376 = 0x7F130376;
        public static int string_7f1303b0 = 0x7F1303B0;
        public static int string_7f1303ec = 0x7F1303EC;
        public static int string_7f13002e = 0x7F13002E;
        public static int string_7f130073 = 0x7F130073;
        public static int string_7f1300d0 = 0x7F1300D0;
        public static int string_7f13010a = 0x7F13010A;
        public static int string_7f13018d = 0x7F13018D;
        public static int string_7f1301c8 = 0x7F1301C8;
        public static int string_7f1301fe = 0x7F1301FE;
        public static int string_7f13025e = 0x7F13025E;
        public static int string_7f1302d4 = 0x7F1302D4;
        public static int string_7f13030d = 0x7F13030D;
        public static int string_7f130341 = 0x7F130341;
        public static int string_7f130377 = 0x7F130377;
        public static int string_7f1303b2 = 0x7F1303B2;
        public static int string_7f1303ed = 0x7F1303ED;
        public static int string_7f13002f = 0x7F13002F;
        public static int string_7f13008b = 0x7F13008B;
        public static int string_7f1300d1 = 0x7F1300D1;
        public static int string_7f13010b = 0x7F13010B;
        public static int string_7f13018e = 0x7F13018E;
        public static int string_7f1301c9 = 0x7F1301C9;
        public static int string_7f1301ff = 0x7F1301FF;
        public static int string_7f13025f = 0x7F13025F;
        public static int string_7f1302d5 = 0x7F1302D5;
        public static int string_7f13030e = 0x7F13030E;
        public static int string_7f130342 = 0x7F130342;
        public static int string_7f130378 = 0x7F130378;
        public static int string_7f1303b3 = 0x7F1303B3;
        public static int string_7f1303ee = 0x7F1303EE;
        public static int string_7f130030 = 0x7F130030;
        public static int string_7f13008c = 0x7F13008C;
        public static int string_7f1300d2 = 0x7F1300D2;
        public static int string_7f13010c = 0x7F13010C;
        public static int string_7f13018f = 0x7F13018F;
        public static int string_7f1301ca = 0x7F1301CA;
        public static int string_7f130200 = 0x7F130200;
        public static int string_7f130260 = 0x7F130260;
        public static int string_7f1302d6 = 0x7F1302D6;
        public static int string_7f13030f = 0x7F13030F;
        public static int string_7f130343 = 0x7F130343;
        public static int string_7f130379 = 0x7F130379;
        public static int string_7f1303b4 = 0x7F1303B4;
        public static int string_7f1303ef = 0x7F1303EF;
        public static int string_7f130031 = 0x7F130031;
        public static int string_7f13008d = 0x7F13008D;
        public static int string_7f1300d3 = 0x7F1300D3;
        public static int string_7f13010d = 0x7F13010D;
        public static int string_7f130190 = 0x7F130190;
        public static int string_7f1301cb = 0x7F1301CB;
        public static int string_7f130201 = 0x7F130201;
        public static int string_7f130261 = 0x7F130261;
        public static int string_7f1302d7 = 0x7F1302D7;
        public static int string_7f130310 = 0x7F130310;
        public static int string_7f130345 = 0x7F130345;
        public static int string_7f13037a = 0x7F13037A;
        public static int string_7f1303b5 = 0x7F1303B5;
        public static int string_7f1303f0 = 0x7F1303F0;
        public static int string_7f130032 = 0x7F130032;
        public static int string_7f13008e = 0x7F13008E;
        public static int string_7f1300d4 = 0x7F1300D4;
        public static int string_7f13010e = 0x7F13010E;
        public static int string_7f130191 = 0x7F130191;
        public static int string_7f1301cd = 0x7F1301CD;
        public static int string_7f130202 = 0x7F130202;
        /**
         * The eighth column jumps from 0x261 to 0x2A0, a gap of 63. The run 0x2A0 to 0x2A4
         * continues in the next rows and connects with the 0x2A5 value declared in the opening
         * row.
         */
        public static int string_7f1302a0 = 0x7F1302A0;
        public static int string_7f1302d8 = 0x7F1302D8;
        public static int string_7f130311 = 0x7F130311;
        public static int string_7f130346 = 0x7F130346;
        public static int string_7f13037b = 0x7F13037B;
        public static int string_7f1303b6 = 0x7F1303B6;
        public static int string_7f1303f1 = 0x7F1303F1;
        public static int string_7f130033 = 0x7F130033;
        public static int string_7f13008f = 0x7F13008F;
        public static int string_7f1300d6 = 0x7F1300D6;
        public static int string_7f130110 = 0x7F130110;
        public static int string_7f130192 = 0x7F130192;
        public static int string_7f1301ce = 0x7F1301CE;
        public static int string_7f130203 = 0x7F130203;
        public static int string_7f1302a1 = 0x7F1302A1;
        public static int string_7f1302d9 = 0x7F1302D9;
        public static int string_7f130312 = 0x7F130312;
        public static int string_7f130347 = 0x7F130347;
        public static int string_7f13037c = 0x7F13037C;
        public static int string_7f1303b7 = 0x7F1303B7;
        public static int string_7f1303f2 = 0x7F1303F2;
        public static int string_7f130034 = 0x7F130034;
        public static int string_7f130090 = 0x7F130090;
        public static int string_7f1300d8 = 0x7F1300D8;
        public static int string_7f130117 = 0x7F130117;
        public static int string_7f130193 = 0x7F130193;
        public static int string_7f1301cf = 0x7F1301CF;
        public static int string_7f130204 = 0x7F130204;
        public static int string_7f1302a2 = 0x7F1302A2;
        public static int string_7f1302da = 0x7F1302DA;
        public static int string_7f130313 = 0x7F130313;
        public static int string_7f130348 = 0x7F130348;
        public static int string_7f13037d = 0x7F13037D;
        public static int string_7f1303b8 = 0x7F1303B8;
        public static int string_7f1303f3 = 0x7F1303F3;
        public static int string_7f130035 = 0x7F130035;
        public static int string_7f130091 = 0x7F130091;
        public static int string_7f1300db = 0x7F1300DB;
        public static int string_7f13011d = 0x7F13011D;
        public static int string_7f130194 = 0x7F130194;
        public static int string_7f1301d0 = 0x7F1301D0;
        public static int string_7f130205 = 0x7F130205;
        public static int string_7f1302a3 = 0x7F1302A3;
        public static int string_7f1302db = 0x7F1302DB;
        public static int string_7f130314 = 0x7F130314;
        public static int string_7f130349 = 0x7F130349;
        public static int string_7f13037e = 0x7F13037E;
        public static int string_7f1303b9 = 0x7F1303B9;
        public static int string_7f1303f4 = 0x7F1303F4;
        public static int string_7f130036 = 0x7F130036;
        /**
         * The second column jumps from 0x091 to 0x0A4. The 0x0A4 here sits next in value to the
         * 0x0A5 declared in the opening row, so adjacent values appear at opposite ends of the
         * holder.
         */
        public static int string_7f1300a4 = 0x7F1300A4;
        public static int string_7f1300dc = 0x7F1300DC;
        public static int string_7f13011e = 0x7F13011E;
        public static int string_7f130195 = 0x7F130195;
        public static int string_7f1301d1 = 0x7F1301D1;
        public static int string_7f130206 = 0x7F130206;
        public static int string_7f1302a4 = 0x7F1302A4;
        public static int string_7f1302dc = 0x7F1302DC;
        public static int string_7f130315 = 0x7F130315;
        public static int string_7f13034a = 0x7F13034A;
        public static int string_7f13037f = 0x7F13037F;
        public static int string_7f1303ba = 0x7F1303BA;
        /**
         * Last field in source, but not the largest value; 0x3FA, declared far above, is the
         * maximum. A new field should use a value no other field here already holds, because two
         * names with the same number could not be told apart by the int alone.
         */
        public static int string_7f1303f5 = 0x7F1303F5;
    }
}
