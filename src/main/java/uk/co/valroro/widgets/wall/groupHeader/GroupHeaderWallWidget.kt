/*
 * Shows a group's header on a wall. The layout is inflated once in the constructor. After that,
 * each group emitted by the bound view model's LiveData redraws the name, the membership line and
 * icon, the avatar and the header image. bind drops any earlier subscription before observing the
 * new view model, so through this widget only one view model feeds the view at a time. A null
 * group hides the header view.
 */
package uk.co.valroro.widgets.wall.groupHeader

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.value.localizedValue
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.helpers.StringProvider
import uk.co.valroro.image.GlideImageDisplayer
import uk.co.valroro.image.ImageDisplayType
import uk.co.valroro.image.applyListener
import uk.co.valroro.kernel.Widget
import uk.co.valroro.lib.resources.R as ResourcesR
import uk.co.valroro.view.setHidden

class GroupHeaderWallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), Widget<GroupHeaderWallWidgetVM> {

    override var vm: GroupHeaderWallWidgetVM? = null
    /**
     * The application context is cast to Application, so a context whose application object is not
     * an Application throws here.
     */
    private val stringProvider: StringProvider = StringProvider(context.applicationContext as Application)

    /**
     * A single observer instance is kept so that unsubscribe can remove exactly the one bind
     * registered.
     */
    private val groupObserver: Observer<Group?> = Observer { setHeader(it) }

    private val headerView: View
    private val nameView: TextView
    private val membershipView: TextView
    /**
     * The avatar view is nullable, and avatar loading is skipped when the layout has no such view.
     */
    private val avatarView: ImageView?
    private val headerImageView: ImageView

    init {
        // Inflation must come first: with attachToRoot true the children join this view, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.s0, this, true)
        headerView = findViewById(R.id.w2)
        nameView = findViewById(R.id.A2)
        membershipView = findViewById(R.id.y2)
        avatarView = findViewById(R.id.z2)
        headerImageView = findViewById(R.id.x2)
    }

    private fun setHeader(group: Group?) {
        headerView.setHidden(group == null)
        nameView.text = group?.name
        // This is computed even for a null group, using a count of 0, because it is also the
        // fallback text.
        val recruitsString: String =
            stringProvider.getFormattedQuantityString(ResourcesR.plurals.d, group?.memberCount ?: 0, ResourcesR.string.x3)
        // With zero members and a membership type, only the type is shown. With zero members and
        // no type, the text becomes null.
        if (group != null && group.memberCount == 0) {
            membershipView.text = group.membershipType?.let {
                resources.getString(
                    ResourcesR.string.T1,
                    resources.getString(it.localizedValue())
                )
            }
        } else {
            // For example, 3 members with a type give both the type and the count, while a type
            // whose value is null gives the count text alone.
            if (group?.membershipType?.value != null) {
                membershipView.text = resources.getString(
                    ResourcesR.string.S1,
                    group?.membershipType?.let {
                        resources.getString(it.localizedValue())
                    },
                    recruitsString
                )
            } else {
                membershipView.text = recruitsString
            }
        }
        // An id of 0 sets no start drawable, and the top, end and bottom drawables are cleared.
        membershipView.setCompoundDrawablesWithIntrinsicBounds(membershipDrawable(group?.membershipType), 0, 0, 0)
        group?.image?.let { image ->
            avatarView?.let { avatar ->
                val version = ImageExt.getVersion(image, avatar.context, Density(context).run { 80.dp.roundToPx() })
                version?.url.let { url ->
                    val reference = WeakReference<ImageView>(avatar)
                    GlideImageDisplayer.displayImage(url, avatar, ImageDisplayType.PLAIN) {
                        it.applyListener { _, _, _, _, _ ->
                            reference.get()?.contentDescription = url
                        }
                    }
                }
            }
        }

        // Loaded whether or not the group has an avatar; a null url shows the placeholder, not an earlier group's header
        group?.headerImage?.versions?.get("group_header_large")?.url.let { url ->
            val reference = WeakReference<ImageView>(headerImageView)
            GlideImageDisplayer.displayImage(url, headerImageView, ImageDisplayType.PLAIN) {
                it.applyListener { _, _, _, _, _ ->
                    reference.get()?.contentDescription = url
                }
            }
        }
    }

    @DrawableRes
    fun membershipDrawable(membershipType: MembershipType?) = when (membershipType) {
        MembershipType.MANDATORY -> R.drawable.f
        MembershipType.PUBLIC -> R.drawable.h
        MembershipType.PRIVATE -> R.drawable.g
        MembershipType.SECRET -> R.drawable.i
        else -> 0
    }

    override fun bind(owner: LifecycleOwner, vm: GroupHeaderWallWidgetVM) {
        // Unsubscribing first detaches the shared observer from any earlier view model.
        unsubscribe()
        this.vm = vm
        vm.liveData.observe(owner, groupObserver)
    }

    override fun unsubscribe() {
        this.vm?.liveData?.removeObserver(groupObserver)
        this.vm = null
    }
}
