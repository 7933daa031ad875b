/*
 * Handles the settings view model's reactive callbacks, again with the branch chosen by the kind
 * given at construction. Each value or error is wrapped in a Kotlin Result for accountResult,
 * viewStateResult or subscriptionStateResult. Kind 3 receives a view state. When that state
 * supports subscriptions, kind 3 also starts a paywall load. That load maps through kind 4, sends
 * errors to kind 5 and sends successes to the else branch. Kind 4 turns a Paywall into a
 * SubscriptionState with mapPaywallToSubscriptionState. The other kinds return Unit.
 */
package uk.co.valroro.feature.settings.ui

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.paywall.domain.PurchasedOnAndroid
import uk.co.valroro.feature.paywall.domain.mapBillingErrors
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.resources.R

class SettingsViewModelCallback(
  private val viewModel: SettingsViewModel,
  private val kind: Int
) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
      when (kind) {
          0 -> {
              val e = input as Throwable
              viewModel.accountResult.n(Result.failure(e))
              Timber.e(e, "loadUser()")
          }
          1 -> {
              val account = input as Account
              viewModel.accountResult.n(Result.success(account))
          }
          2 -> {
              val e = input as Throwable
              viewModel.viewStateResult.n(Result.failure(e))
              // Failures for kinds 0 and 2 are both logged under the label "loadUser()".
              Timber.e(e, "loadUser()")
          }
          3 -> {
              val viewState = input as SettingsViewModel.ViewState
              // The paywall is requested only when supportsSubscription is true. Otherwise this
              // callback leaves subscriptionStateResult untouched.
              if (viewState.supportsSubscription) {
                  // The subscription is added to viewModel.disposables, so disposing that
                  // container also cancels a paywall load that is still running.
                  viewModel.getPaywall.mapBillingErrors()
                      .map { paywall ->
                          SettingsViewModelCallback(viewModel, 4).invoke(paywall) as SettingsViewModel.SubscriptionState
                      }
                      .subscribeBy(
                          onError = { SettingsViewModelCallback(viewModel, 5).invoke(it) },
                          onSuccess = { SettingsViewModelCallback(viewModel, 6).invoke(it) }
                      )
                      .addTo(viewModel.disposables)
              }

              // current is null when there is no result yet or the last one failed. An equal view
              // state is not pushed again, but the paywall load above still starts every time.
              val current = viewModel.viewStateResult.value?.getOrNull()
              if (current != viewState) {
                  viewModel.viewStateResult.n(Result.success(viewState))
              }
          }
          4 -> {
              val paywall = input as Paywall
              // Kind 4 is the only branch whose return value is used: the map step in kind 3 casts
              // it to SubscriptionState.
              return viewModel.mapPaywallToSubscriptionState(paywall)
          }
          5 -> {
              val e = input as Throwable
              viewModel.subscriptionStateResult.n(Result.failure(e))
              Timber.e(e, "loadSubscriptionState()")
          }
          else -> {
              val subscriptionState = input as SettingsViewModel.SubscriptionState
              viewModel.subscriptionStateResult.n(Result.success(subscriptionState))
          }
      }
      return Unit
  }

    private fun SettingsViewModel.mapPaywallToSubscriptionState(paywall: Paywall): SettingsViewModel.SubscriptionState {
        // A plan bought on Android wins over others. With purchased plans [A, B] where only B is
        // PurchasedOnAndroid, B is chosen. If neither is, A is chosen, and with no purchased plans
        // plan is null.
        val purchasedPlans = paywall.planList.filter { it.isPurchased }
        val plan = purchasedPlans.firstOrNull { it.purchaseStateValue is PurchasedOnAndroid }
            ?: purchasedPlans.firstOrNull()

        val title = if (plan == null) {
            context.getString(R.string.C3)
        } else {
            context.getString(R.string.x9)
        }

        // Only plans bought on Android get a link for managing the subscription
        var summary: SpannableStringBuilder? = null
        if (plan != null && plan.purchaseStateValue is PurchasedOnAndroid) {
            val url = plan.manageSubscriptionUrlText
            // A null or blank URL leaves summary null, even for an Android purchase.
            if (!url.isNullOrBlank()) {
                // The colour and label come from manageSubscriptionUrl's context, while the title
                // above uses the view model's context.
                val urlContext = manageSubscriptionUrl.context
                val colorInt = ThemeColor.POST_TEXT.colorInt(urlContext)
                val builder = SpannableStringBuilder()
                val colorSpan = ForegroundColorSpan(colorInt)
                // All three start offsets are read while the builder is still empty, so each is 0
                // and every span covers the whole appended label.
                val colorStart = builder.length
                val urlSpan = URLSpan(url)
                val urlStart = builder.length
                val boldSpan = StyleSpan(Typeface.BOLD)
                val boldStart = builder.length
                builder.append(urlContext.getString(R.string.S5))
                // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of a span takes that
                // span, while text appended at its end does not.
                builder.setSpan(boldSpan, boldStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(urlSpan, urlStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                builder.setSpan(colorSpan, colorStart, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                summary = builder
            }
        }

        // enabled is true for any purchased plan, even one with no manage link.
        val enabled = plan != null
        return SettingsViewModel.SubscriptionState(enabled, title, summary)
    }
}
