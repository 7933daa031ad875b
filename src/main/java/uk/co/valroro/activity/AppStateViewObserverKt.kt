/*
 * Builds the view model and observer for an activity from Hilt entry-point dependencies, then
 * registers the observer on the activity's lifecycle.
 */
@file:JvmName("AppStateViewObserverKt")

package uk.co.valroro.activity

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.EntryPoints
import uk.co.valroro.kernel.ext.BaseViewModelFactory

fun FragmentActivity.attachAppStateViewObserver() {
    val dependencies = EntryPoints.get(applicationContext, AppStateViewObserver.Dependencies::class.java)
    val provider = dependencies.getProvider()
    val navigationFactory = dependencies.getNavigationFactory()
    // Scoped to the activity, so the same AppStateViewModel survives configuration changes.
    val viewModel = ViewModelProvider(
        this, BaseViewModelFactory(provider::get)
    ).get(AppStateViewModel::class.java)
    val observer = AppStateViewObserver(
        this,
        viewModel,
        navigationFactory
    )
    // Each call adds another observer, which means duplicate paywall checks.
    lifecycle.addObserver(observer)
}
