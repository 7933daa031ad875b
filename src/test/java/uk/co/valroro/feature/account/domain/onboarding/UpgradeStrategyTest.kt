/*
 * Checks how UpgradeStrategy weighs an installed version against the server's minimum and
 * enterprise versions. Each call to strategy builds a Retrofit client on the stub server and
 * fetches the configuration once. That result and a bundled configuration carrying the enterprise
 * flag are wrapped in fixed fakes and passed, with the installed version, to
 * UpgradeStrategy.Factory. The resulting strategy is compared against the expected value.
 */
package uk.co.valroro.feature.account.domain.onboarding

import io.reactivex.Observable
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.api.ApiServer
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration
import uk.co.valroro.feature.configuration.data.WalkthroughStepMapper
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.network.NetworkModule

/** The startup check of the installed version against the server's minimum and enterprise versions. */
class UpgradeStrategyTest {
    private val server = ApiServer.start(0)

    @After
    fun stop() = server.stop()

    /**
     * The configuration is fetched on every call, so server settings must be made before the call
     * that should see them.
     */
    private fun strategy(installed: String, enterprise: Boolean): UpgradeStrategy {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule.provideBaseGsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        val configuration = NetworkGetConfiguration(retrofit, WalkthroughStepMapper(ImageMapper())).invoke().blockingFirst()
        val getConfiguration = object : GetConfiguration {
            override fun invoke(): Observable<Configuration> = Observable.just(configuration)
        }
        val getBundledConfiguration = object : GetBundledConfiguration {
            override fun invoke(): Single<BundledConfiguration> =
                Single.just(BundledConfiguration(appId = "app", enterpriseDistribution = enterprise))
        }
        // Blocks until loadStrategy emits, so a failure there surfaces as an exception in the
        // test.
        return UpgradeStrategy.Factory(SemanticVersion.Factory(installed), getConfiguration, getBundledConfiguration)
            .loadStrategy().blockingGet()
    }

    @Test
    fun versionsCompareByNumberAndOnlyEnterpriseBuildsGetASoftUpgrade() {
        server.config().setMinSupportedVersions("1.9", "1")
        server.config().setEnterpriseDistribution("https://example.com/install", "1.12")

        // As numbers 1.10 is above the minimum 1.9, though as plain strings it would sort before
        // it, so a non-enterprise build needs no upgrade.
        assertEquals(UpgradeStrategy.None, strategy("1.10", enterprise = false))
        // 1.8 is below 1.9, so a non-enterprise build gets a Required whose first flag is false.
        assertEquals(UpgradeStrategy.Required(false, "https://example.com/install", false), strategy("1.8", enterprise = false))
        // For an enterprise build, 1.10 meets the minimum but is below the enterprise 1.12, giving
        // a Required with both flags true.
        assertEquals(UpgradeStrategy.Required(true, "https://example.com/install", true), strategy("1.10", enterprise = true))
        // Below the minimum, an enterprise build still gets the first flag true but the last one
        // false.
        assertEquals(UpgradeStrategy.Required(true, "https://example.com/install", false), strategy("1.8", enterprise = true))
        // 1.12.0 counts as equal to 1.12, so a trailing zero part does not trigger an upgrade.
        assertEquals(UpgradeStrategy.None, strategy("1.12.0", enterprise = true))
    }

    @Test
    fun aMalformedServerVersionIsReportedAsMisconfigured() {
        server.config().setMinSupportedVersions("2.0-beta", "1")

        // A suffix such as -beta makes the server's version unreadable, and the strategy reports
        // that text as it was given.
        assertEquals(UpgradeStrategy.Misconfigured("2.0-beta"), strategy("1.0", enterprise = false))
    }
}
