/*
 * Runs NetworkGetConfiguration against a local stub API server and checks how the server's flags,
 * navigation list and minimum versions map into the Configuration. The Retrofit client uses the
 * app's base Gson setup and the RxJava 2 call adapter.
 */
package uk.co.valroro.feature.configuration.data

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stub.api.ApiServer
import stub.api.AppConfig
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.network.NetworkModule

/** Startup info: the server's configuration becomes the app's feature flags, menu and upgrade rule. */
class NetworkGetConfigurationTest {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own server, and the
     * After method stops it.
     */
    private val server = ApiServer.start(0)

    @After
    fun stop() = server.stop()

    private fun getConfiguration(): Configuration {
        val retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addConverterFactory(GsonConverterFactory.create(NetworkModule.provideBaseGsonBuilder().create()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        // blockingFirst waits for the first emitted Configuration and rethrows any error from the
        // call or the mapping.
        return NetworkGetConfiguration(retrofit, WalkthroughStepMapper(ImageMapper())).invoke().blockingFirst()
    }

    @Test
    fun serverFlagsMenuAndMinimumVersionReachTheConfiguration() {
        server.config().setFlag("login_using_magic_links", true)
        // The nav item of unknown type is expected to be dropped, leaving just EVENTS in the menu.
        server.config().setNavigation(listOf(AppConfig.NavItem("Events", "What's on"), AppConfig.NavItem("unknown", "Dropped")))
        server.config().setMinSupportedVersions("42", "1")

        val configuration = getConfiguration()

        assertTrue(configuration.loginUsingMagicLinks)
        assertFalse(configuration.paywallLockEnabled)
        assertEquals(listOf(Configuration.Navigation.Type.EVENTS), configuration.menuItems.map { it.type })
        assertEquals("What's on", configuration.menuItems.single().title)
        assertEquals("42", configuration.upgradeInfo.minSupportedVersion)
    }
}
