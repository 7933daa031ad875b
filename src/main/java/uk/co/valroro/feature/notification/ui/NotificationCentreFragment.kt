/*
 * Shows a refreshable list of notification activities, a header prompting the user to turn
 * notifications on, and an overflow action that marks everything as read with a timed undo
 * snackbar. onViewCreated builds a Presenter that owns the list adapters and toolbar menu, handing
 * it callbacks that route user actions back to the fragment and view model. LiveData from the view
 * model feeds the presenter's list and the mark-all result handler. onResume re-checks the prompt
 * and reloads, relying on onViewCreated having already assigned the presenter.
 */
package uk.co.valroro.feature.notification.ui

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import com.google.android.material.snackbar.Snackbar
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.notification.R
import uk.co.valroro.feature.notification.databinding.FragmentNotificationCentreBinding
import uk.co.valroro.feature.notification.domain.NotificationActivity
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.permission.attachFragmentPermissionRequest
import uk.co.valroro.lib.permission.attachToFragment
import uk.co.valroro.lib.resources.R as LibResources
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.ui.Snackbars

/**
 * Declared abstract; the nested NotificationCentreEntryPoint is the concrete subclass carrying the
 * Hilt annotation that fills the injected fields below.
 */
abstract class NotificationCentreFragment : Fragment(R.layout.fragment_notification_centre) {

    @Inject
    lateinit var openDeeplink: OpenDeeplink

    @Inject
    lateinit var errorMapper: ErrorMapper

    @Inject
    lateinit var themeDrawables: ThemeDrawables

    /**
     * Both are assigned in onViewCreated, so reading either before then throws an
     * uninitialized-property error.
     */
    private lateinit var presenter: Presenter
    private lateinit var snackbars: Snackbars
    private val binding by viewBinding(FragmentNotificationCentreBinding::bind)

    private val viewModel: NotificationCentreViewModel by viewModels()

    // Runtime notification permission only exists from Android 13 on
    private val permissionRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        attachFragmentPermissionRequest(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
    } else {
        // Null here makes turnOnNotification skip the request and go straight to the system
        // settings screen.
        null
    }

    /**
     * Built with openNotificationSettingsClicked as its action; onPermissionResult passes every
     * result through it together with a block that refreshes the header.
     */
    private val permissionRequestHandler = attachToFragment(::openNotificationSettingsClicked)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        snackbars = Snackbars(view)
        presenter = Presenter(
            binding = binding,
            themeDrawables = themeDrawables,
            onRefresh = ::onRefresh,
            markAllAsRead = viewModel::markAllAsSeen,
            notNow = ::notNowClicked,
            turnOn = ::turnOnNotification,
            onNotificationClick = ::onActivityClicked,
        )
        // Each emitted list replaces the shown content; observing with viewLifecycleOwner stops
        // delivery once the view is gone.
        viewModel.activities.observe(viewLifecycleOwner, presenter::showContent)
        viewModel.markAllSeenState.observe(viewLifecycleOwner, ::onMarkAllSeen)
        presenter.setHeaderVisible(viewModel.shouldShowNotificationsPrompt())
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, since the user may have changed notification settings in the
        // system screen opened from here.
        presenter.setHeaderVisible(viewModel.shouldShowNotificationsPrompt())
        viewModel.trackNotificationsPermissionChange()
        viewModel.loadActivities()
    }

    override fun onDestroyView() {
        // Disposing the timer also dismisses any open undo snackbar through its doOnDispose hook.
        snackbarDisposable.dispose()
        super.onDestroyView()
    }

    /**
     * Starts already disposed, so the first dispose call in showMarkAllSeenSnackbar does nothing.
     */
    private var snackbarDisposable: Disposable = Disposables.disposed()

    private fun onMarkAllSeen(it: NotificationCentreViewModel.MarkAllSeen) {
        // success is nullable; null counts as no success.
        if (it.success == true) showMarkAllSeenSnackbar()
        // An error is shown only when the mapper produces a non-null message.
        it.throwable?.let { error ->
            errorMapper.getErrorMessage(error)?.let { message ->
                snackbars.showSnackbar(message)
            }
        }
        // Runs last, after success or error handling, and is skipped when null.
        it.onConsumed?.invoke()
    }

    private fun onRefresh() {
        viewModel.loadActivities()
        // The spinner is switched off by the presenter once the new list has been applied.
        presenter.setRefreshing(true)
    }

    private fun openNotificationSettingsClicked() {
        viewModel.trackPromptAgreed()
        launchNotificationSettings()
    }

    private fun launchNotificationSettings() {
        val intent = Intent().apply {
            // Together with the package extra, this opens this app's own notification settings
            // page.
            action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        }
        requireActivity().startActivity(intent)
    }

    private fun showMarkAllSeenSnackbar() {
        // LENGTH_INDEFINITE would never dismiss on its own; the timer below bounds it.
        val snackbar = Snackbar.make(
            requireView(),
            getString(LibResources.string.notifications_marked_as_read),
            Snackbar.LENGTH_INDEFINITE
        ).apply {
            setBackgroundTint(ThemeColor.POST_BACKGROUND.colorInt(requireContext()))
            setTextColor(ThemeColor.POST_TEXT.colorInt(requireContext()))
            setActionTextColor(ThemeColor.POST_DETAIL.colorInt(requireContext()))
            setAction(LibResources.string.undo, ::undoMarkAllSeen)
            show()
        }

        // The undo snackbar is dismissed after ten seconds or when the timer is disposed
        snackbarDisposable.dispose()
        // Example: marking all twice within ten seconds disposes the first timer, dismissing the
        // first snackbar, and a fresh ten-second timer then governs the second.
        snackbarDisposable = Single.timer(10, TimeUnit.SECONDS)
            .doOnDispose { dismissSnackbar(snackbar) }
            .subscribeBy(onError = ::logCancelError, onSuccess = { dismissSnackbar(snackbar) })
    }

    private fun logCancelError(error: Throwable) {
        Timber.d("Failed to cancel")
    }

    private fun dismissSnackbar(snackbar: Snackbar) {
        snackbar.dismiss()
    }

    /**
     * Undo only asks the view model to reverse the mark-all; the clicked view is not used.
     */
    private fun undoMarkAllSeen(view: View) {
        viewModel.unMarkAllAsSeen()
    }

    private fun turnOnNotification() {
        if (permissionRequest == null) {
            openNotificationSettingsClicked()
        } else {
            permissionRequest.request(::onPermissionResult)
        }
    }

    private fun onPermissionResult(result: PermissionRequest.Result) {
        // The trailing block refreshes the header after the result is handled.
        permissionRequestHandler.onPermissionResult(result) {
            presenter.setHeaderVisible(viewModel.shouldShowNotificationsPrompt())
        }
    }

    private fun notNowClicked() {
        viewModel.trackPromptSnoozed()
        viewModel.dismissSettingsPrompt()
        // Hides the header at once rather than waiting for the next resume to re-check.
        presenter.setHeaderVisible(false)
    }

    private fun onActivityClicked(activity: NotificationActivity) {
        // The activity is marked seen first; one without a displayAction is only marked, with no
        // navigation.
        viewModel.markSeen(activity.id)
        activity.displayAction?.let(openDeeplink::invoke)
    }

    /**
     * Owns the adapters and toolbar menu for one binding; callbacks default to no-ops so it can be
     * built with only some of them.
     */
    class Presenter(
        private val binding: FragmentNotificationCentreBinding,
        themeDrawables: ThemeDrawables,
        private val onRefresh: () -> Unit = {},
        private val markAllAsRead: () -> Unit = {},
        notNow: () -> Unit = {},
        turnOn: () -> Unit = {},
        onNotificationClick: (NotificationActivity) -> Unit = {},
    ) {
        private val headerAdapter = NotificationHeaderAdapter(notNow, turnOn)
        private val activitiesAdapter = NotificationActivitiesAdapter(themeDrawables, onNotificationClick)
        private val emptyAdapter = NotificationEmptyAdapter()

        init {
            addMarkAllMenuItem()
            bindRefreshListener()
            // Order fixes the layout: prompt header at the top, then activities, then the empty
            // placeholder.
            binding.notificationList.adapter = ConcatAdapter(headerAdapter, activitiesAdapter, emptyAdapter)
        }

        private fun bindRefreshListener() {
            binding.swipeRefresh.setOnRefreshListener { onRefreshRequested() }
        }

        private fun addMarkAllMenuItem() {
            // Kept in the overflow; its click handler returns true so the menu treats the click as
            // handled.
            binding.toolbar.menu.add(Menu.NONE, R.id.titleLabel, Menu.NONE, LibResources.string.mark_all_as_read).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
                setOnMenuItemClickListener(::onMenuItemClicked)
            }
        }

        private fun onMenuItemClicked(item: MenuItem): Boolean {
            markAllAsRead()
            return true
        }

        fun setRefreshing(value: Boolean) {
            binding.swipeRefresh.isRefreshing = value
        }

        fun showContent(notifications: List<NotificationActivity>) {
            // The placeholder is toggled before the list is submitted, so an empty list shows it.
            emptyAdapter.showEmptyPlaceholder = notifications.isEmpty()
            // The commit callback ends the refresh spinner only once the submitted list has been
            // applied.
            activitiesAdapter.submitList(notifications, ::onRefreshFinished)
        }

        fun setHeaderVisible(value: Boolean) {
            headerAdapter.showPrompt = value
        }

        private fun onRefreshRequested() {
            scrollToTopAndRefresh()
        }

        private fun onRefreshFinished() {
            setRefreshing(false)
        }

        private fun scrollToTopAndRefresh() {
            // With no layout manager the scroll is skipped, but the refresh still runs.
            binding.notificationList.layoutManager?.scrollToPosition(0)
            onRefresh()
        }
    }

    /**
     * Concrete subclass that Hilt generates a base for; this is the class to instantiate.
     */
    @AndroidEntryPoint
    class NotificationCentreEntryPoint : Hilt_NotificationCentreFragment_NotificationCentreEntryPoint()
}
