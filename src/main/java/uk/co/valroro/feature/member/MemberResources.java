/*
 * Groups integer constants into four nested holder classes named dimen, id, layout and navigation.
 * Neither these classes nor the outer one can be instantiated, because every constructor is
 * private. The fields are public static but not final, so the language does not treat them as
 * constant expressions. Code reads their current values at run time, they cannot serve as switch
 * case labels, and any code can reassign them.
 */
package uk.co.valroro.feature.member;

public final class MemberResources {
    private MemberResources() {}

    /**
     * Holds three values that rise in step with their names from a to c.
     */
    public static final class dimen {
        private dimen() {}

        public static int a = 2131165386;
        public static int b = 2131166041;
        public static int c = 2131166054;
    }

    /**
     * Holds 79 distinct values. The fields are declared in name order, but their values rise in
     * the order a to z, then A to Z, then a0 to z0, and end with A0. So the largest value, A0,
     * sits second in the source.
     */
    public static final class id {
        private id() {}

        public static int A = 2131362278;
        public static int A0 = 2131363453;
        public static int B = 2131362298;
        public static int C = 2131362306;
        public static int D = 2131362419;
        public static int E = 2131362431;
        public static int F = 2131362432;
        public static int G = 2131362463;
        public static int H = 2131362473;
        public static int I = 2131362475;
        public static int J = 2131362477;
        public static int K = 2131362513;
        public static int L = 2131362516;
        public static int M = 2131362517;
        public static int N = 2131362520;
        public static int O = 2131362531;
        public static int P = 2131362532;
        public static int Q = 2131362545;
        public static int R = 2131362606;
        public static int S = 2131362609;
        public static int T = 2131362645;
        public static int U = 2131362660;
        public static int V = 2131362709;
        public static int W = 2131362719;
        public static int X = 2131362721;
        public static int Y = 2131362753;
        public static int Z = 2131362754;
        public static int a = 2131361806;
        /**
         * a0 holds the value one above Z, so the capital run and the a0 run meet with no gap
         * between them.
         */
        public static int a0 = 2131362755;
        public static int b = 2131361898;
        public static int b0 = 2131362756;
        public static int c = 2131361901;
        public static int c0 = 2131362778;
        public static int d = 2131361919;
        public static int d0 = 2131362830;
        public static int e = 2131361920;
        public static int e0 = 2131362854;
        public static int f = 2131361921;
        public static int f0 = 2131362878;
        public static int g = 2131361949;
        public static int g0 = 2131362892;
        public static int h = 2131361952;
        public static int h0 = 2131362952;
        public static int i = 2131361953;
        public static int i0 = 2131362953;
        public static int j = 2131361954;
        public static int j0 = 2131363017;
        public static int k = 2131361964;
        public static int k0 = 2131363057;
        public static int l = 2131361985;
        public static int l0 = 2131363059;
        public static int m = 2131362007;
        public static int m0 = 2131363075;
        public static int n = 2131362031;
        public static int n0 = 2131363096;
        public static int o = 2131362049;
        public static int o0 = 2131363123;
        public static int p = 2131362050;
        public static int p0 = 2131363169;
        public static int q = 2131362052;
        public static int q0 = 2131363190;
        public static int r = 2131362055;
        public static int r0 = 2131363286;
        public static int s = 2131362056;
        public static int s0 = 2131363287;
        public static int t = 2131362077;
        public static int t0 = 2131363307;
        public static int u = 2131362083;
        public static int u0 = 2131363345;
        public static int v = 2131362127;
        public static int v0 = 2131363349;
        public static int w = 2131362129;
        public static int w0 = 2131363350;
        public static int x = 2131362144;
        public static int x0 = 2131363352;
        public static int y = 2131362186;
        public static int y0 = 2131363357;
        public static int z = 2131362230;
        public static int z0 = 2131363384;
    }

    /**
     * Holds 25 values that rise strictly with their names from a to y, with gaps as small as one,
     * as between c and d.
     */
    public static final class layout {
        private layout() {}

        public static int a = 2131558430;
        public static int b = 2131558433;
        public static int c = 2131558438;
        public static int d = 2131558439;
        public static int e = 2131558484;
        public static int f = 2131558485;
        public static int g = 2131558518;
        public static int h = 2131558522;
        public static int i = 2131558551;
        public static int j = 2131558552;
        public static int k = 2131558577;
        public static int l = 2131558580;
        public static int m = 2131558593;
        public static int n = 2131558594;
        public static int o = 2131558601;
        public static int p = 2131558602;
        public static int q = 2131558603;
        public static int r = 2131558604;
        public static int s = 2131558605;
        public static int t = 2131558665;
        public static int u = 2131558761;
        public static int v = 2131558763;
        public static int w = 2131558778;
        public static int x = 2131558779;
        public static int y = 2131558780;
    }

    /**
     * Holds a single value under the name a.
     */
    public static final class navigation {
        private navigation() {}

        public static int a = 2131755013;
    }
}
