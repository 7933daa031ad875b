/*
 * Holds integer identifiers grouped by kind in nested holder classes: element ids, layouts, a
 * menu, a navigation entry, a raw entry and styles. Other code refers to entries by name, such as
 * LmsResources.id.coursesList, rather than by number. No holder can be instantiated, because each
 * has a private constructor. Every field is a public static int shared across the process.
 */
package uk.co.valroro.feature.lms;

/**
 * The outer holder carries no values of its own; only its nested classes do.
 */
public final class LmsResources {

    /**
     * Values in this group are distinct and listed in ascending order, so a lookup by one value
     * never matches another entry here.
     */
    public static final class id {
        /**
         * Because these fields are not final, they are not compile-time constants: the Java
         * compiler does not inline them into callers, and they cannot be used as switch case
         * labels.
         */
        public static int coursesList = 2131361948;
        public static int enrollButton = 2131361949;
        public static int thankYouScreen = 2131361985;
        public static int scrollContainer = 2131362007;
        public static int pageTitle = 2131362031;
        public static int courseCatalogSkeleton = 2131362105;
        public static int price = 2131362107;

        public static int preview = 2131362108;
        public static int lessonPrice = 2131362178;
        public static int lessonOptions = 2131362198;
        /**
         * Names in this group mix snake_case and camelCase; references must use the exact
         * spelling, for example show_more_action rather than showMoreAction.
         */
        public static int show_less_action = 2131362202;
        public static int show_more_action = 2131362203;
        public static int show_more_lessons_action = 2131362204;
        public static int open_download_action = 2131362205;
        public static int download_lesson_action = 2131362206;
        public static int open_in_browser_action = 2131362207;
        public static int share_lesson_action = 2131362208;
        public static int more_options_button = 2131362209;
        public static int endDate = 2131362210;
        public static int startDate = 2131362211;
        public static int lessonGoBack = 2131362254;
        public static int goToCourseButton = 2131362335;
        public static int lessonName = 2131362579;
        public static int close_action = 2131362587;
        public static int progressSpinner = 2131362665;
        public static int lessonCheckbox = 2131362666;

        public static int reorderLessonRadioButton = 2131362685;
        /**
         * The spelling course_membership_devider, like devider below, is part of the field name
         * and must be matched exactly by any code that references it.
         */
        public static int course_membership_devider = 2131362697;
        public static int course_membership_recycler_view = 2131362698;
        public static int course_membership_shimmer_view = 2131362699;
        public static int memberImage = 2131362700;
        public static int memberName = 2131362701;
        public static int rightArrow = 2131362702;
        public static int courseTitle = 2131362703;
        public static int courseMembersCount = 2131362704;
        public static int courseImage = 2131362705;
        public static int courseIconGoBack = 2131362706;
        public static int backgroundCover = 2131362707;
        public static int toolbar = 2131362718;
        public static int devider = 2131362757;
        public static int restartLessonsCheckbox = 2131362761;
        public static int cancel_action = 2131362762;
        public static int members = 2131362766;
        public static int courseLessonDivider = 2131362783;
        public static int courseProgressBar = 2131362785;
        public static int progressBarLabel = 2131362787;
        public static int courseProgressPlace = 2131362854;
        public static int lessons = 2131362876;
        public static int coordinatorLayout = 2131362877;
        public static int courseDetailsTabs = 2131362886;
        public static int desc = 2131362890;
        public static int descriptionTabContainer = 2131362891;
        public static int leaveCourseButton = 2131362941;
        public static int progressDone = 2131362950;
        public static int courseDetailWrapper = 2131362952;
        public static int courseMembersList = 2131363037;
        public static int coursePaywall = 2131363074;
        public static int lessonTitle = 2131363292;
        public static int lessonDescription = 2131363293;
        public static int lessonContent = 2131363338;
        public static int lessonImage = 2131363339;
        public static int lessonVideo = 2131363352;
        public static int webView = 2131363471;

        /**
         * The private constructor leaves static field access as the only use of this holder.
         */
        private id() {
        }
    }

    /**
     * Layout values are also ascending and do not overlap the values in the id group.
     */
    public static final class layout {
        public static int course_catalog = 2131558486;
        public static int feature_lms_paywall = 2131558510;
        public static int fragment_course_lesson_options = 2131558511;
        public static int course_tile = 2131558523;
        public static int course_details_fragment = 2131558527;
        public static int lesson = 2131558617;
        public static int membership_fragment = 2131558620;
        public static int membership_list_item = 2131558621;
        public static int course_details_skeleton_fragment = 2131558622;
        public static int lesson_fragment = 2131558633;

        private layout() {
        }
    }

    /**
     * Each holder from here on has one or two entries and follows the same private-constructor
     * pattern.
     */
    public static final class menu {
        public static int course_details = 2131689473;

        private menu() {
        }
    }

    public static final class navigation {
        public static int lms = 2131755012;

        private navigation() {
        }
    }

    public static final class raw {
        public static int free_trial_play = 2131886083;

        private raw() {
        }
    }

    public static final class style {
        public static int CourseProgressBar = 2132017641;
        public static int PrimaryOutlinedButton = 2132017661;

        private style() {
        }
    }

    /**
     * The private constructor means no code outside this class can create an instance; callers go
     * straight to the nested classes.
     */
    private LmsResources() {
    }
}
