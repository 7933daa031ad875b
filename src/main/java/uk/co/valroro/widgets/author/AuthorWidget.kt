/*
 * Author header view that inflates its layout once and redraws its child views whenever the bound
 * view model's authorData emits. bind drops any earlier subscription, then observes authorData for
 * the given lifecycle owner and binds the nested avatar widget to the view model's avatar model.
 * unsubscribe undoes both steps and clears vm. Name and group name clicks go to whichever view
 * model is bound at click time, and are ignored when none is.
 */
package uk.co.valroro.widgets.author

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.jvm.JvmOverloads
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.avatar.AvatarWidget

class AuthorWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle), Widget<AuthorWidgetVM> {

    override var vm: AuthorWidgetVM? = null
    private val dataObserver = Observer<AuthorData> { setAuthor(it) }
    private val publishedInView: TextView
    private val groupNameView: TextView
    private val sponsoredView: View
    private val groupDivider: View
    private val nameView: TextView
    private val avatarWidget: AvatarWidget

    init {
        LayoutInflater.from(context).inflate(R.layout.widget_author, this, true)
        publishedInView = findViewById(R.id.author_published_in)
        groupNameView = findViewById(R.id.author_group_name)
        sponsoredView = findViewById(R.id.author_sponsored)
        groupDivider = findViewById(R.id.author_group_divider)
        nameView = findViewById(R.id.author_name)
        avatarWidget = findViewById(R.id.author_avatar)


        nameView.setOnClickListener { vm?.onNameClick() }
        groupNameView.setOnClickListener { vm?.onGroupNameClick() }
    }

    /**
     * A null value leaves the views unchanged. When badges are enabled, at most the first three
     * are drawn on the name at 11f text size.
     */
    private fun setAuthor(data: AuthorData?) {
        data?.let {
            nameView.text = it.name
            publishedInView.text = data.publishedIn
            // A sponsored post hides the group name and its divider even when a group name exists.
            if (data.groupName != null) {
                groupNameView.text = data.groupName
                groupNameView.visibility = if (data.sponsored == true) View.GONE else View.VISIBLE
                groupDivider.visibility = if (data.sponsored == true) View.GONE else View.VISIBLE
            } else {
                groupNameView.visibility = View.GONE
                groupDivider.visibility = View.GONE
            }

            // Sponsored posts swap the published-in text for the sponsored label.
            publishedInView.visibility = if (data.sponsored == true) View.GONE else View.VISIBLE
            sponsoredView.visibility = if (data.sponsored == true) View.VISIBLE else View.GONE

            (if (it.badgesEnabled)
                it.badges
            else
                null)
                    ?.take(3)
                    ?.let { badges ->
                        nameView.setBadges(badges, 11f)
                    }
        }
    }

    override fun bind(owner: LifecycleOwner, vm: AuthorWidgetVM) {
        // Unsubscribing first stops a reused view from keeping its observer on the previous view
        // model's LiveData.
        unsubscribe()
        this.vm = vm
        vm.authorData.observe(owner, dataObserver)
        avatarWidget.bind(owner, vm.avatarVm)
    }

    override fun unsubscribe() {
        vm?.apply {
            authorData?.removeObserver(dataObserver)
        }
        avatarWidget.unsubscribe()
        vm = null
    }

}
