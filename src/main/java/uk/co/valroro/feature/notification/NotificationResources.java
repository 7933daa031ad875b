/*
 * Holds the integer resource identifiers that this feature's binding classes pass to the layout
 * inflater and to child-view lookups. View ids sit in one nested holder class and layout ids in
 * another. Each bind method reads a run of view ids in a fixed order, and each inflate method
 * reads exactly one layout id.
 */
package uk.co.valroro.feature.notification;

public final class NotificationResources {
    /**
     * Private constructor blocks instantiation; the outer class, like both nested holders, is only
     * a namespace for static fields.
     */
    private NotificationResources() {}

    /**
     * Read by every bind method; when a lookup fails, the id of the failing field is turned back
     * into a resource name for the exception message.
     */
    public static final class id {
        public static int acceptButton = 2131362065;
        public static int actorText = 2131363326;
        public static int appBannerAnchor = 2131362007;
        public static int appBar = 2131361949;
        public static int avatar = 2131361894;
        public static int badgeIcon = 2131362605;
        public static int bottomBannerAnchor = 2131362031;
        public static int contentLayout = 2131363120;
        public static int declineButton = 2131362071;
        public static int dividerView = 2131362775;
        public static int emptyText = 2131362610;
        public static int itemLayout = 2131362628;
        public static int messageText = 2131363262;
        public static int notificationList = 2131363075;
        public static int promptBarrier = 2131362194;
        public static int promptBody = 2131363345;
        public static int promptTitle = 2131363282;
        public static int statusIcon = 2131362282;
        public static int swipeRefresh = 2131363286;
        public static int timeText = 2131363309;
        public static int titleLabel = 2131362907;
        public static int toolbar = 2131363352;
        public static int typeIcon = 2131363017;

        private id() {}
    }

    /**
     * Each inflate overload in the binding classes passes one of these fields to
     * LayoutInflater.inflate.
     */
    public static final class layout {
        public static int fragmentNotificationCentre = 2131558534;
        public static int itemNotificationActivity = 2131558595;
        public static int itemNotificationEmpty = 2131558596;
        public static int itemNotificationPrompt = 2131558597;

        private layout() {}
    }
}
