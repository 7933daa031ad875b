/*
 * Binds a LiveStreamNavigation and two strings into a Kotlin Function1, passing both strings in
 * stored order to a static LiveStreamNavigation method picked by variant. Variant 0 expects a
 * PermissionRequest.Result and calls a; every other value expects a DialogInterface and calls e.
 */
package uk.co.valroro.feature.livestream.ui;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.lib.permission.PermissionRequest;

public final class NavigationPermissionFunction implements Function1 {
    // Selects which of the shared lambda bodies this instance runs.
    public final int variant;
    public final LiveStreamNavigation navigation;
    public final String firstValue;
    public final String secondValue;

    public NavigationPermissionFunction(LiveStreamNavigation liveStreamNavigation, String str, String str2, int i) {
        this.variant = i;
        this.navigation = liveStreamNavigation;
        // The constructor's str always reaches both targets as their first string argument, and
        // str2 as their second.
        this.firstValue = str;
        this.secondValue = str2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                return LiveStreamNavigation.a(this.navigation, this.firstValue, this.secondValue, (PermissionRequest.Result) obj);
            default:
                return LiveStreamNavigation.e(this.navigation, this.firstValue, this.secondValue, (DialogInterface) obj);
        }
    }
}
