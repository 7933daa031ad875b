/*
 * Builds the ActionBarSettings for one wall, identified by groupKey, and hands them to
 * settingsLiveData. For a hashtag groupKey, updateForGroup first gives a title-only setting, then
 * loadFollowingHashtagState adds a follow or unfollow button once the followed hashtags load.
 * Other groups get their name, an info icon and search icon mode straight away. Subscriptions are
 * added to one CompositeDisposable, which clearDisposables acts on.
 */
package uk.co.valroro.domain.wall

import android.app.Application

import androidx.lifecycle.MutableLiveData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.hashtag.domain.GetFollowedHashtags
import uk.co.valroro.lib.resources.R

class ActionbarSubVM(private val application: Application,
                     private val getFollowedHashtags: GetFollowedHashtags,
                     private val groupKey: String) {

    private val disposables = CompositeDisposable()

    val settingsLiveData = MutableLiveData<ActionBarSettings>()

    fun clearDisposables() {
        disposables.e()
    }

    /**
     * If loading fails, this falls back to title-only settings with groupKey as the title, so the
     * toolbar still gets a title. On success, only a hashtag groupKey gets a button.
     */
    fun loadFollowingHashtagState() {
        getFollowedHashtags.execute()
                .subscribeBy(
                        onError = {
                            Timber.f(it, "setFollowingHashtagState")
                            val settings = ActionBarSettings(groupKey)
                            settingsLiveData.n(settings)
                        },
                        onSuccess = {
                            val settings = if (Group.isHashtag(groupKey)) {
                                // The match is an exact name comparison. If the followed list
                                // holds an entry named the same as groupKey, the button offers
                                // UNFOLLOW; otherwise it offers FOLLOW.
                                val isFollowing = it.any { it.name == groupKey }
                                val mode = if (isFollowing) FollowUnfollowButton.Mode.UNFOLLOW else FollowUnfollowButton.Mode.FOLLOW
                                ActionBarSettings(groupKey, followUnfollowButton = FollowUnfollowButton(mode, groupKey))
                            } else {
                                ActionBarSettings(groupKey)
                            }
                            settingsLiveData.n(settings)
                        }).addTo(disposables)
    }

    fun updateForGroup(group: Group) {
        // The branch tests groupKey, not the passed group, and in the hashtag case the title is
        // groupKey rather than group.name.
        if (Group.isHashtag(groupKey)) {
            val settings = ActionBarSettings(groupKey)
            settingsLiveData.n(settings)
            // The title-only setting given just above is replaced when this load finishes, or
            // falls back to the same title if it fails.
            loadFollowingHashtagState()
        } else {
            // The info icon is shown for every group except the home group.
            val settings = ActionBarSettings(group.name, showInfoIcon = !group.isHomeGroup, searchIconMode = true)
            settingsLiveData.n(settings)
        }
    }

    fun showDefaultTitle() {
        val settings = ActionBarSettings(application.getString(R.string.default_title))
        settingsLiveData.n(settings)
    }

}
