/*
 * Adapts a Configuration into a one-argument Kotlin function whose behaviour depends on kind. Kind
 * 0 casts its argument to Account and passes it, with the configuration, to
 * SetupAccountViewModel.pairWithConfiguration. Every other kind casts it to BundledConfiguration
 * and passes it to IsPremiumAppImpl.isPremiumFromBundled.
 */
package uk.co.valroro.feature.account.ui.onboarding;

import kotlin.jvm.functions.Function1;

import uk.co.valroro.feature.account.domain.Account;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.domain.BundledConfiguration;
import uk.co.valroro.feature.configuration.domain.Configuration;

public final class ConfigurationPremiumFunction implements Function1 {
    // Selects which callback this instance forwards to.
    public final int kind;
    /**
     * Captured once at construction and handed to whichever callee kind selects, on every invoke
     * call.
     */
    public final Configuration configuration;

    public ConfigurationPremiumFunction(Configuration configuration, int i) {
        this.kind = i;
        this.configuration = configuration;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.kind;
        Configuration configuration = this.configuration;
        // An argument of the wrong type for the chosen kind throws ClassCastException at the cast,
        // before any callee runs.
        switch (i) {
            case 0:
                return SetupAccountViewModel.pairWithConfiguration(configuration, (Account) obj);
            default:
                return IsPremiumAppImpl.isPremiumFromBundled(configuration, (BundledConfiguration) obj);
        }
    }
}
