/*
 * Rx mapper for the menu page impression: reads whether the configuration enables the invite
 * item in the more menu.
 */
package uk.co.valroro.feature.menu.ui;

import io.reactivex.functions.Function;

import uk.co.valroro.feature.configuration.domain.Configuration;

public final class OpenedMenuPageMapper implements Function<Configuration, Boolean> {

    @Override
    public final Boolean apply(Configuration config) {
        return config.getInvitationLinkMoreMenuEnabled();
    }
}
