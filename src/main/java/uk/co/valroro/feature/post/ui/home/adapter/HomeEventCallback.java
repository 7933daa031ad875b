/*
 * Wraps two static getters on HomeEventAdapter as a no-argument Function0, so a caller holding
 * only the function can read an adapter value later; kind picks which getter.
 */
package uk.co.valroro.feature.post.ui.home.adapter;

import kotlin.jvm.functions.Function0;

// Shared callback; kind selects which adapter value is returned.
public final class HomeEventCallback implements Function0 {
    public final int kind;

    public final HomeEventAdapter adapter;

    public HomeEventCallback(HomeEventAdapter homeEventAdapter, int n) {
        this.kind = n;
        this.adapter = homeEventAdapter;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return HomeEventAdapter.getPlaceholder(this.adapter);
            // Every kind other than 0, negatives included, returns the details height.
            default:
                return HomeEventAdapter.getDetailsHeight(this.adapter);
        }
    }
}
