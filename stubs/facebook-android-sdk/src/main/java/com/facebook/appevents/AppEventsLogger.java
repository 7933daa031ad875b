// Stand-in for the Facebook Android SDK's AppEventsLogger, an outside service: events are kept
// in memory until flush(), which drops them, since there is no Facebook server to send them to.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

public final class AppEventsLogger {
    private static String userId;

    private final List<String> pendingEvents = new ArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static synchronized void setUserID(String userID) {
        userId = userID;
    }

    public static synchronized String getUserID() {
        return userId;
    }

    public synchronized void logEvent(String eventName, Bundle parameters) {
        pendingEvents.add(eventName);
    }

    public synchronized void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters) {
        pendingEvents.add("fb_mobile_purchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }

    public synchronized void flush() {
        pendingEvents.clear();
    }
}
