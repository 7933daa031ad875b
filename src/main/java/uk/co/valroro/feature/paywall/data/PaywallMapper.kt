/*
 * Builds the Paywall domain model from a backend paywall DTO, Play Billing product details,
 * current Play purchases and startup ownership data. toPaywall walks each plan DTO. When no
 * product details were loaded at all, PlanMapper.createPlan makes one unpriced plan per
 * subscription entry. Otherwise each matching ProductDetails is expanded by createPlans into one
 * priced plan per supported billing period. iOS ownership is applied next by plan name, and last
 * of all, manage links are removed from every name group that has no Android purchase.
 */
package uk.co.valroro.feature.paywall.data

import android.app.Application
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import dagger.Reusable
import java.time.Period
import java.util.PriorityQueue
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.paywall.domain.NotPurchased
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchaseState
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.PurchasedOnIOS
import uk.co.valroro.feature.paywall.domain.PurchasedOnWeb
import uk.co.valroro.feature.paywall.domain.parsePeriod
import uk.co.valroro.lib.resources.R as LibResources

@Reusable
class PaywallMapper @Inject constructor(
    private val application: Application,
    private val base64Encoder: Base64Encoder,
    private val planMapper: PlanMapper,
    private val subscriptionPlanDtoMapper: SubscriptionPlanDtoMapper,
) {

    /**
     * Builds Paywall.Plan values from one plan DTO; both builders return nothing when the DTO name
     * is null or blank.
     */
    @Reusable
    class PlanMapper @Inject constructor(
        private val application: Application,
        private val base64Encoder: Base64Encoder,
    ) {

        /**
         * A template plan with empty price fields is copied once for each pricing phase whose
         * period parses. Offers are grouped by base plan, and within each group they are polled in
         * ByFreePricingPhase(false) order. A phase is kept only if its period is one month or one
         * year and its price is above zero. Across all groups, only the first kept plan for each
         * period survives. For example, with two monthly offers, only the one polled first appears
         * in the result.
         */
        fun createPlans(
            dto: SubscriptionPlanDto,
            productDetails: ProductDetails,
            purchaseState: PurchaseState,
        ): List<Paywall.Plan> {
            val planName = dto.name
            return if (planName.isNullOrBlank()) {
                emptyList()
            } else {
                val title = resolveTitle(dto)
                val description = resolveDescription(dto)
                val descriptionBase64 = dto.description?.let { base64Encoder.toBase64(it) }
                val skuId = productDetails.productId
                val androidSubscription = purchaseState is PurchasedOnAndroid

                val baseUrl = "https://play.google.com/store/account/subscriptions"
                val manageUrl = when {
                    // The sku and package are added to the URL only for a Play purchase; every
                    // other state links to the generic subscriptions page.
                    androidSubscription -> "$baseUrl?sku=$skuId&package=${application.packageName}"
                    else -> baseUrl
                }
                // First supported plan found for each billing period wins
                val plansByPeriod = LinkedHashMap<Period?, Paywall.Plan>()
                val basePlan = Paywall.Plan(
                    name = planName,
                    subscriptionId = skuId,
                    offerToken = "",
                    price = "",
                    priceAmountMicros = 0,
                    currencyCode = "",
                    cta = title,
                    manageSubscriptionUrl = manageUrl,
                    title = description,
                    descriptionBase64 = descriptionBase64,
                    iconUrl = dto.iconUrl?.original,
                    purchaseState = purchaseState,
                )

                productDetails.subscriptionOfferDetails
                    .orEmpty()
                    .groupBy { it.basePlanId }
                    .forEach { (_, value) ->
                        val queue = PriorityQueue(ByFreePricingPhase(false))
                        // Draining with poll yields offers in comparator order; iterating a
                        // PriorityQueue directly would not guarantee that order.
                        queue.addAll(value)
                        while (queue.isNotEmpty()) {
                            // poll returns null only on an empty queue, which the loop condition
                            // already excludes, so continue is just a guard.
                            val offerDetails = queue.poll() ?: continue
                            offerDetails.pricingPhases.pricingPhaseList.forEach { pricingPhase ->
                                basePlan.withPricingPhase(pricingPhase, offerDetails)?.let { plan ->
                                    if (billingPeriods.contains(plan.subscriptionPeriod) && plan.priceAmountMicros > 0) {
                                        // putIfAbsent keeps the earliest plan for each period, and
                                        // the LinkedHashMap makes the returned list follow
                                        // insertion order.
                                        plansByPeriod.putIfAbsent(plan.subscriptionPeriod, plan)
                                    } else {
                                        // Zero-priced phases and phases with any other period are
                                        // logged and dropped rather than returned.
                                        Timber.d("Unsupported pricingPhase: $pricingPhase for $offerDetails")
                                    }
                                }
                            }
                        }
                    }

                plansByPeriod.values.toList()
            }
        }

        /**
         * Builds a single plan without store pricing or a manage URL. It returns null when the
         * subscription entry or its id is null, or when the DTO name is blank.
         */
        fun createPlan(
            dto: SubscriptionPlanDto,
            subscription: SubscriptionPlanDto.AndroidSubscription?,
            purchaseState: PurchaseState,
        ): Paywall.Plan? = subscription
            ?.let { subscription.subscriptionId }
            ?.let {
                val planName = dto.name
                if (planName.isNullOrBlank()) {
                    null
                } else {
                    Paywall.Plan(
                        name = planName,
                        subscriptionId = it,
                        price = "",
                        priceAmountMicros = 0,
                        currencyCode = "",
                        offerToken = "",
                        cta = resolveTitle(dto),
                        manageSubscriptionUrl = null,
                        title = resolveDescription(dto),
                        descriptionBase64 = dto.description?.let { base64Encoder.toBase64(it) },
                        iconUrl = dto.iconUrl?.original,
                        purchaseState = purchaseState,
                    )
                }
            }

        /**
         * Title comes from the plan title and falls back to a default string when blank.
         */
        private fun resolveDescription(planDto: SubscriptionPlanDto) = planDto.title.let {
            when {
                it.isNullOrBlank() -> application.getString(LibResources.string.paywall_plan_default_description)
                else -> it
            }
        }

        /**
         * The CTA comes from the plan cta and falls back to a default string when blank.
         */
        private fun resolveTitle(planDto: SubscriptionPlanDto) = planDto.cta.let {
            when {
                it.isNullOrBlank() -> application.getString(LibResources.string.paywall_plan_default_title)
                else -> it
            }
        }

        /**
         * Returns null when parsePeriod cannot parse the phase's billing period. Otherwise it
         * copies the offer token and the phase's period, formatted price, micros and currency onto
         * the plan.
         */
        private fun Paywall.Plan.withPricingPhase(
            pricingPhase: ProductDetails.PricingPhase,
            offerDetails: ProductDetails.SubscriptionOfferDetails,
        ) = pricingPhase
            .billingPeriod
            .let { parsePeriod(it) }
            ?.let {
                copy(
                    offerToken = offerDetails.offerToken,
                    subscriptionPeriod = it,
                    price = pricingPhase.formattedPrice,
                    priceAmountMicros = pricingPhase.priceAmountMicros,
                    currencyCode = pricingPhase.priceCurrencyCode,
                )
            }
    }

    fun toPaywall(
        dto: PaywallDto,
        productList: List<ProductDetails>,
        startup: Startup,
        purchases: List<Purchase>,
    ): Paywall {

        val ownedSubs = startup.ownedSubscriptions

        // associateBy keeps the last ProductDetails when two share a product id.
        val detailsMap = productList.associateBy { it.productId }
        val ownedSubNames: List<String> = ownedSubs.map { it.subscriptionName }
        // Each product id in each purchase maps to its purchase; toMap keeps the last purchase
        // when an id appears in several.
        val purchaseMap = purchases.flatMap { purchase -> purchase.products.map { sku -> sku to purchase } }.toMap()

        val planList = dto
            .plans
            .orEmpty()
            .filterNotNull()
            .map {
                when {
                    // The choice is made for the whole list: an empty detailsMap sends every plan
                    // down the unpriced path, and a non-empty one sends every plan down the priced
                    // path.
                    detailsMap.isEmpty() -> resolveIos(it, startup)
                    else -> resolveAndroid(it, detailsMap, startup, purchaseMap)
                }
            }
            .flatten()
            .applyIosPurchases(ownedSubNames)

        // dedupePlans runs after iOS states are applied, so its Android check sees final states.
        // subscriptionPlans is mapped from the raw DTO list, independently of the product details.
        return Paywall(
            heading = dto.paywallHeading,
            descriptionBase64 = dto.paywallDescription?.run {
                base64Encoder.toBase64(this)
            },
            footer = dto.paywallAndroidDetails,
            plans = planList.dedupePlans(),
            subscriptionPlans = dto.plans.orEmpty().filterNotNull().mapNotNull {
                // DTOs for which toSubscriptionPlan returns null are left out of
                // subscriptionPlans.
                subscriptionPlanDtoMapper.toSubscriptionPlan(it)
            },
        )
    }

    /**
     * Plans are grouped by name; unless a group holds a plan purchased on Android,
     * its plans lose their manage-subscription link.
     */
    private fun List<Paywall.Plan>.dedupePlans() = groupBy { it.name }
        .map { planMap ->
            when {
                // A group with any Android purchase keeps every plan's URL unchanged; all other
                // groups lose the URL on every plan.
                planMap.value.any { it.purchaseState is PurchasedOnAndroid } -> planMap.value
                else -> planMap.value.map { plan ->
                    plan.copy(
                        manageSubscriptionUrl = null,
                    )
                }
            }
        }
        .flatten()

    /**
     * The first pass collects plans whose isPurchased is true, keyed by name. A plan then becomes
     * PurchasedOnIOS only if all three hold: it is NotPurchased, its name is in the owned list,
     * and no plan with that name was collected.
     */
    private fun List<Paywall.Plan>.applyIosPurchases(ownedSubscriptionsNames: List<String>) = fold(mutableMapOf<String, MutableList<Paywall.Plan>>()) { acc, plan ->
        acc.apply {
            // Only whether a name's list is empty matters later; the plans stored in it are never
            // read.
            if (plan.isPurchased) this[plan.name] = (this[plan.name] ?: mutableListOf()).apply {
                add(plan)
            }
        }
    }.let { purchaseMap ->
        map { plan ->
            plan.takeIf {
                plan.purchaseState is NotPurchased && ownedSubscriptionsNames.contains(plan.name) && purchaseMap[plan.name].orEmpty().isEmpty()
            }?.copy(purchaseState = PurchasedOnIOS)
                ?: plan
        }
    }

    /**
     * Makes one unpriced plan per subscription entry. The state is PurchasedOnWeb when a web
     * subscription is owned under the plan name, and NotPurchased otherwise.
     */
    private fun resolveIos(
        planDto: SubscriptionPlanDto,
        startup: Startup,
    ) = planDto
        .androidSubscriptions
        .orEmpty()
        .mapNotNull {
            // A null name becomes an empty string only for the lookup; createPlan still rejects it
            // as blank.
            val planName = planDto.name.orEmpty()
            val webSubscription = startup.findOwnedWebSubscriptionByName(planName)
            when {
                // The flag passed is the negation of the web subscription's isActive.
                webSubscription != null -> PurchasedOnWeb(webSubscription.isActive.not())
                else -> NotPurchased
            }.let { purchaseState ->
                planMapper.createPlan(planDto, it, purchaseState)
            }
        }

    /**
     * Entries for another package are dropped, and a null id becomes an empty string that must
     * still match a product id to go on. For each matched product, the state is the Play purchase
     * for that product id first, then an owned web subscription, else NotPurchased. The lists from
     * createPlans are then flattened.
     */
    private fun resolveAndroid(
        planDto: SubscriptionPlanDto,
        detailsMap: Map<String, ProductDetails>,
        startup: Startup,
        purchaseMap: Map<String, Purchase>,
    ) = planDto
        .androidSubscriptions
        .orEmpty()
        .filterNotNull()
        .map {
            // The second value of the pair is a Boolean for a package match, even though it is
            // destructured below as packageName.
            it.subscriptionId.orEmpty() to (it.packageName == application.packageName)
        }
        .mapNotNull { (sku, packageName) ->
            val planName = planDto.name.orEmpty()
            when {
                packageName.not() -> null
                else -> detailsMap[sku]?.let { productDetails ->
                    val webSubscription = startup.findOwnedWebSubscriptionByName(planName)
                    val androidPurchase = purchaseMap[productDetails.productId]

                    when {
                        androidPurchase != null -> {
                            // The second argument is the negation of the purchase's
                            // isAutoRenewing.
                            PurchasedOnAndroid(
                                androidPurchase.purchaseToken, androidPurchase.isAutoRenewing.not(),
                            )
                        }

                        webSubscription != null -> PurchasedOnWeb(webSubscription.isActive.not())

                        else -> NotPurchased
                    }.let { purchase ->
                        planMapper.createPlans(planDto, productDetails, purchase)
                    }
                }
            }
        }
        .flatten()

    private companion object {
        // java.time.Period equality compares fields, so a twelve-month period does not equal
        // ofYears(1) unless parsePeriod returns it in years.
        private val billingPeriods = setOf(Period.ofMonths(1), Period.ofYears(1))
    }
}
