/*
 * Holds the integer resource identifiers that the music feature's view bindings use to find child
 * views and inflate layouts, grouped into nested holder classes by resource kind. Each binding's
 * bind method reads entries from id, and each binding's three-argument inflate reads one entry
 * from layout.
 */
package uk.co.valroro.feature.music;

/**
 * Serves only as a namespace for the nested holders; the private constructor below stops anyone
 * creating an instance.
 */
public final class MusicResources {

    private MusicResources() {
    }

    // Entries without a descriptive name are named after their resource value.
    public static final class id {
        /**
         * These fields are static but not final, so Java does not treat them as compile-time
         * constants and readers fetch the current value at run time instead of copying it into
         * their own class.
         */
        public static int recyclerView = 0x7f0a0503;
        public static int coverImageSmall = 0x7f0a0533;
        public static int swipeRefreshLayout = 0x7f0a05d6;
        public static int toolbar = 0x7f0a05eb;
        public static int view0626 = 0x7f0a0626;
        public static int view0627 = 0x7f0a0627;
        public static int view0628 = 0x7f0a0628;
        public static int view0629 = 0x7f0a0629;
        public static int titleText = 0x7f0a0088;
        public static int coverImage = 0x7f0a0089;
        public static int artistText = 0x7f0a008a;
        public static int view008b = 0x7f0a008b;
        public static int view008c = 0x7f0a008c;
        public static int durationText = 0x7f0a008d;
        public static int genreText = 0x7f0a008e;
        public static int releaseText = 0x7f0a008f;
        public static int appBarLayout = 0x7f0a00a0;
        public static int appBarBannerAnchor = 0x7f0a00d7;
        public static int bottomBannerAnchor = 0x7f0a00ef;
        public static int serviceTitleText = 0x7f0a0152;
        public static int serviceSubtitleText = 0x7f0a0153;
        public static int serviceButton = 0x7f0a0160;
        public static int view01db = 0x7f0a01db;
        public static int view02f5 = 0x7f0a02f5;
        public static int albumContent = 0x7f0a0382;
        public static int view0412 = 0x7f0a0412;
        public static int view0413 = 0x7f0a0413;
        public static int view0414 = 0x7f0a0414;
        public static int view0415 = 0x7f0a0415;
        public static int view041b = 0x7f0a041b;
        public static int serviceOptionOneText = 0x7f0a0451;
        public static int serviceOptionTwoText = 0x7f0a0452;
        public static int viewPager = 0x7f0a0488;
        public static int tabLayout = 0x7f0a0489;

        private id() {
        }
    }

    /**
     * Each of the five named entries is inflated by exactly one binding's inflate method.
     */
    public static final class layout {
        public static int albumsLayout = 0x7f0d0066;
        public static int musicAlbumLayout = 0x7f0d0082;
        public static int musicPagerLayout = 0x7f0d0083;
        public static int serviceChooserLayout = 0x7f0d0084;
        public static int serviceInfoLayout = 0x7f0d0085;
        public static int layout009d = 0x7f0d009d;
        public static int layout009e = 0x7f0d009e;
        public static int layout009f = 0x7f0d009f;
        public static int layout00a0 = 0x7f0d00a0;
        public static int layout00d3 = 0x7f0d00d3;
        public static int layout012a = 0x7f0d012a;

        private layout() {
        }
    }

    public static final class navigation {
        public static int musicNavigationGraph = 0x7f100007;

        private navigation() {
        }
    }
}
