/*
 * Holds the Android resource ids of the search module as int fields, grouped by resource type in
 * nested holder classes: dimen, id, navigation, drawable and layout. The two binding classes read
 * layout and id values from here to inflate their layouts and to find child views, so each value
 * must match the id the resource system assigned.
 */
package uk.co.valroro.feature.search;

/**
 * Resource ids of the search feature module.
 */
public final class SearchResourceIds {

    /**
     * Private so the holder is never instantiated; it serves only as a namespace.
     */
    private SearchResourceIds() {
    }

    /**
     * Dimension ids for the small, medium and large search spacing.
     */
    public static final class dimen {

        private dimen() {
        }

        public static int searchSpacingSmall = 2131165388;
        public static int searchSpacingMedium = 2131165389;
        public static int searchSpacingLarge = 2131165390;

    }

    /**
     * View ids, read by FragmentSearchBinding.bind and FragmentSubSearchBinding.bind among other
     * places. Like every field here they are static but not final, so callers read them at run
     * time rather than inlining them, and they cannot serve as switch case labels.
     */
    public static final class id {

        private id() {
        }

        public static int searchTextView = 2131362899;

        public static int resultsAppBarLayout = 2131362876;
        public static int resultsCoordinatorLayout = 2131362877;
        public static int resultsRecyclerView = 2131363075;

        public static int appBarLayout = 2131361949;
        public static int appBannerAnchorLayout = 2131362007;
        public static int bottomBannerAnchorLayout = 2131362031;

        public static int subSearchTextView = 2131362688;
        public static int progressBar = 2131363057;
        public static int toolbar = 2131363352;

        public static int appBarContainer = 2131362008;
        public static int contentContainer = 2131362072;
        public static int emptyView = 2131362186;
        public static int errorView = 2131362211;
        public static int headerImage = 2131362456;
        public static int headerTitle = 2131362457;
        public static int itemContainer = 2131362542;
        public static int itemSubtitle = 2131362543;
        public static int itemTitle = 2131362544;

        public static int sectionContainer = 2131363170;
        public static int sectionHeader = 2131363172;
        public static int sectionIcon = 2131363173;
        public static int sectionTitle = 2131363174;
        public static int seeAllButton = 2131363176;
        public static int separatorView = 2131363178;

        public static int resultsTitle = 2131363090;

        public static int searchItemAvatar = 2131363157;
        public static int searchItemContainer = 2131363158;
        public static int searchItemDescription = 2131363159;
        public static int searchItemIcon = 2131363160;
        public static int searchItemImage = 2131363161;
        public static int searchItemSubtitle = 2131363162;
        public static int searchItemTitle = 2131363163;

    }

    /**
     * Navigation graph id of the search feature.
     */
    public static final class navigation {

        private navigation() {
        }

        public static int searchNavigation = 2131755017;

    }

    public static final class drawable {

        private drawable() {
        }

        public static int searchDrawable = 2131230856;

    }

    /**
     * Layout ids: searchLayout is inflated by FragmentSearchBinding and subSearchLayout by
     * FragmentSubSearchBinding.
     */
    public static final class layout {

        private layout() {
        }

        public static int searchLayout = 2131558541;
        public static int subSearchLayout = 2131558543;

        public static int searchItemLayout = 2131558586;

    }

}
