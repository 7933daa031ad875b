/*
 * View model behind AuthorWidget. bindPost turns a wall post into AuthorData plus an avatar model,
 * and the click handlers route to the optional controller. A name click is handled like an avatar
 * click, by delegating to avatarVm.onAvatarClick. The avatar callback only forwards
 * onUserSelected, and does nothing when the controller is null. A group name click passes this
 * view model to onAuthorSelected.
 */
package uk.co.valroro.widgets.author

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.feature.post.domain.WallPost
import uk.co.valroro.helpers.getRelativeTimeString
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.lib.design.member.MemberAvatar
import uk.co.valroro.lib.resources.R
import uk.co.valroro.widgets.avatar.AvatarController
import uk.co.valroro.widgets.avatar.AvatarWidgetVm
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

class AuthorWidgetVM(private val controller: AuthorController?) {

    val authorData = MutableLiveData<AuthorData>()

    val avatarVm = AvatarWidgetVm(object : AvatarController {
        override fun onUserSelected(userId: String) {
            controller?.onUserSelected(userId)
        }
    })

    fun onNameClick() {
        avatarVm.onAvatarClick()
    }

    fun onGroupNameClick() {
        controller?.onAuthorSelected(this)
    }

    fun bindPost(context: Context, post: WallPost, groupName: String?) {
        // Posts without an author leave both LiveData values as they were.
        val author = post.author ?: return

        // With no published time, the text is the scheduled time in medium localized form, or null
        // if the post is not scheduled. With a published time, it is a relative time string.
        val publishedAt = when (val publishedAt = post.metadata.published_at) {
            null -> if (post.scheduledAt != null) {
                context.getString(R.string.post_scheduled_for, post.scheduledAt?.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM)))
            } else {
                null
            }
            else -> getRelativeTimeString(publishedAt, context)
        }.let {
            // Pinned posts get " ● " and the highlighted label appended in bold. The span starts
            // at the old text length, so with no time text it starts at 0.
            if (post.metadata.pinned) {
                SpannableStringBuilder(it ?: "").apply {
                    val spanStart = length
                    append(" ● ")
                    append(context.getString(R.string.post_highlighted_label))
                    val spanEnd = length

                    setSpan(StyleSpan(Typeface.BOLD), spanStart, spanEnd, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            } else {
                it
            }
        }

        // postValue delivers later on the main thread, while authorData is set at once. bindPost
        // must therefore run on the main thread, and the avatar may update after the author text.
        avatarVm.memberAvatar.postValue(
                MemberAvatar(
                        author.id,
                        avatar = author.avatar,
                        verified = author.verified
                )
        )
        authorData.value = (
                AuthorData(
                        authorId = author.id,
                        name = author.displayName,
                        placeHolderId = GlideImageDisplayer.PLACEHOLDER_TYPE.POST,
                        avatar = author.avatar,
                        verified = author.verified,
                        publishedIn = publishedAt,
                        groupName = groupName,
                        sponsored = post.metadata.sponsored,
                        badgesEnabled = true,
                        badges = author.badges
                )
        )
    }
}
