/*
 * Two extension functions build an OnBoardingNavigation around a launcher registered with
 * OnBoardingActivity.Contract, for a fragment or an activity host, and add it as an observer of
 * that host's lifecycle.
 */
package uk.co.valroro.feature.onboarding.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.feature.onboarding.ui.accountsetup.OnBoardingActivity

fun Fragment.attachOnBoardingNavigation() =
   OnBoardingNavigation {
      registerForActivityResult(OnBoardingActivity.Contract(), it)
   }.also { lifecycle.addObserver(it) }

fun FragmentActivity.attachOnBoardingNavigation() =
   OnBoardingNavigation {
      registerForActivityResult(OnBoardingActivity.Contract(), it)
   }.also { lifecycle.addObserver(it) }
