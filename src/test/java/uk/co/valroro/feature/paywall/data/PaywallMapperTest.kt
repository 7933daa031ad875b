/*
 * Unit tests for the paywall mapping and its helpers, each test standing alone. The mapper is
 * built from real mapper and encoder instances and given one plan, Gold, tied to this package's
 * gold_monthly subscription; startup builds a Startup that differs only in its owned web
 * subscriptions. The first test checks when a web purchase marks the paywall as purchased, the
 * second checks period text formatting, and the third checks that a retried call is not served the
 * earlier failure.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Period
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.ui.PeriodStringFactory

/** Paywall: a plan bought on the web counts as paid only while that subscription is active. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaywallMapperTest {
    private val application: Application = RuntimeEnvironment.getApplication()
    /**
     * Base64Encoder is created twice: once for the mapper and once for the plan mapper it takes.
     */
    private val mapper = PaywallMapper(
        application,
        Base64Encoder(),
        PaywallMapper.PlanMapper(application, Base64Encoder()),
        SubscriptionPlanDtoMapper(),
    )
    private val paywall = PaywallDto(
        plans = listOf(
            SubscriptionPlanDto(
                name = "Gold",
                androidSubscriptions = listOf(SubscriptionPlanDto.AndroidSubscription(application.packageName, "gold_monthly")),
            )
        )
    )

    /**
     * Every Startup field is fixed except the last, the list of owned web subscriptions taken from
     * the varargs; with no arguments it is empty.
     */
    private fun startup(vararg web: Startup.OwnedWebSubscription) =
        Startup(false, false, null, emptyMap(), null, 0, 0, 0, emptyList(), web.toList())

    @Test
    fun webPurchaseCountsOnlyWhileItsPeriodRuns() {
        val now = DateTime.now()
        // The web subscription is matched by plan name, Gold, and has no start; its end is three
        // days ahead.
        val active = mapper.toPaywall(paywall, emptyList(), startup(Startup.OwnedWebSubscription("Gold", null, now.plusDays(3))), emptyList())
        // Both ends lie in the past, ending a day ago, so this plan has lapsed.
        val lapsed = mapper.toPaywall(paywall, emptyList(), startup(Startup.OwnedWebSubscription("Gold", now.minusDays(9), now.minusDays(1))), emptyList())
        val unpaid = mapper.toPaywall(paywall, emptyList(), startup(), emptyList())

        assertEquals(listOf("Gold"), active.plans.map { it.name })
        assertTrue(active.hasPurchasedPlan)
        assertFalse(lapsed.hasPurchasedPlan)
        assertFalse(unpaid.hasPurchasedPlan)
    }

    @Test
    fun aTenDayPeriodShowsAllTenDays() {
        assertEquals("10 days", PeriodStringFactory(application).formatPeriod(Period.ofDays(10)))
    }

    @Test
    fun aCallAfterAFailedOneGetsTheFreshResultNotTheFailure() {
        var calls = 0
        // The counter traces the calls: the first call makes it 1 and throws, the second makes it
        // 2 and returns it. Work runs on the io scheduler and is wrapped with multicast using a 10
        // ms window.
        val getPaywall = { Single.fromCallable { if (++calls == 1) error("offline") else calls }.subscribeOn(Schedulers.io()) }
            .multicast(10, TimeUnit.MILLISECONDS)

        // The first call's failure is turned into 0 here, so the assertion sees 0 instead of an
        // exception.
        assertEquals(0, getPaywall().onErrorReturnItem(0).blockingGet())
        // The 100 ms wait is well past the 10 ms window given to multicast, so the next call runs
        // the callable again and sees 2.
        Thread.sleep(100)
        assertEquals(2, getPaywall().blockingGet())
    }
}
