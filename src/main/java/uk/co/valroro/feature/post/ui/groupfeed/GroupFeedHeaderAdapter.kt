/*
 * Keeps at most one header row for a group feed, driven by a nullable Data snapshot that is
 * replaced as a whole. Callers change it through transformData or resetData, and updateData
 * compares the old and new snapshots to send an insert, change or removal notice for position 0.
 * The ViewHolder first binds the group's name, images, member count and membership buttons, then
 * lets any non-null show flag in Data override a button. Click callbacks are plain vars on the
 * holder, assigned by the owner through onHolderCreated. Title visibility is read only when a
 * holder is created, so enableFiltering must run before that.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import java.util.Locale
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.image.ui.ImageExt
import uk.co.valroro.feature.member.ui.groupInfo.MembershipTypeExt
import uk.co.valroro.feature.post.databinding.GroupFeedHeaderBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

internal class GroupFeedHeaderAdapter(
    private val colorFamily: ColorFamily,
) : RecyclerView.Adapter<GroupFeedHeaderAdapter.ViewHolder>() {

    /**
     * Null means no row at all; Data.EMPTY is non-null, so after resetData the row still exists
     * (count 1), just with nothing bound.
     */
    private var data: Data? = null
    var onHolderCreated: (ViewHolder) -> Unit = {}

    // Only a filtering screen shows the group title in the header; elsewhere a header above it
    // names the group.
    private var titleVisible = false

    fun enableFiltering() {
        titleVisible = true
    }

    /**
     * Example: before any update data is null, so this is 0; the first transformData makes it 1.
     */
    override fun getItemCount(): Int = if (data == null) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = GroupFeedHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding, colorFamily).also {
            it.setTitleVisible(titleVisible)
            // Gives the owner its only chance to set the holder's click callbacks, since the
            // adapter assigns none itself.
            onHolderCreated(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position is ignored because there is never more than one item.
        data?.also {
            holder.bind(it)
        }
    }

    fun resetData() {
        updateData(Data.EMPTY)
    }

    /**
     * With no data yet, the update starts from EMPTY, so the first call always produces a non-null
     * snapshot and inserts the row.
     */
    fun transformData(update: Data.() -> Data) {
        updateData((data ?: Data.EMPTY).update())
    }

    /**
     * Data is a data class, so equality is structural; an update that yields an equal snapshot
     * sends no notification and the row is not rebound.
     */
    private fun updateData(newData: Data?) {
        val oldData = data
        data = newData

        when {
            oldData == null && newData != null -> notifyItemInserted(0)
            oldData != null && newData != null ->
                if (oldData != newData) notifyItemChanged(0)
            else -> notifyItemRemoved(0)
        }
    }

    /**
     * A null show flag means "keep what the group binding chose"; a null group leaves the previous
     * group's views untouched.
     */
    data class Data(
        val group: Group? = null,
        val showJoin: Boolean? = null,
        val showMember: Boolean? = null,
        val showCancel: Boolean? = null,
        val showProgress: Boolean = false,
    ) {
        /**
         * Keeps the group but drops every override, so the next bind shows only the buttons
         * derived from the group's membership state.
         */
        fun emptyCopy(): Data = copy(
            showJoin = null,
            showMember = null,
            showCancel = null,
            showProgress = false
        )
        /**
         * The flags are cleared rather than set false; the buttons are still chosen from the
         * group, and only the progress bar is forced on.
         */
        fun withProgressShowing(): Data = copy(
            showJoin = null,
            showMember = null,
            showCancel = null,
            showProgress = true
        )
        companion object {
            val EMPTY = Data()
        }
    }

    internal class ViewHolder(
        private val binding: GroupFeedHeaderBinding,
        private val colorFamily: ColorFamily
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * These are read at click time, so assigning them after init still takes effect.
         */
        var onJoinClick = {}
        var onCancelClick = {}
        var onMembershipClick: View.() -> Unit = {}

        /**
         * Lazy so each holder loads the drawable once and reuses it for the initial image and for
         * every later Glide placeholder.
         */
        private val logoPlaceholder by lazy {
            ContextCompat.getDrawable(itemView.context, R.drawable.group_logo_placeholder)
        }
        private val backgroundPlaceholder by lazy {
            createThemedDrawable()
        }

        /**
         * Placeholders are shown before any bind, so an empty header is never blank.
         */
        init {
            binding.avatarImage.setImageDrawable(logoPlaceholder)
            binding.iconImage.setImageDrawable(backgroundPlaceholder)

            binding.primaryButton.setOnClickListener { onJoinClick() }
            binding.secondaryButton.setOnClickListener { onCancelClick() }
            binding.tertiaryButton.setOnClickListener { onMembershipClick(it) }
            applyMembershipIcons()
        }

        /**
         * The order matters: bindGroup hides the progress bar and sets the buttons, then the flags
         * and showProgress applied after it override those choices.
         */
        fun bind(data: Data) {
            data.group?.also { bindGroup(it) }
            data.showJoin?.also { binding.primaryButton.isVisible = it }
            data.showCancel?.also { binding.secondaryButton.isVisible = it }
            data.showMember?.also { binding.tertiaryButton.isVisible = it }
            binding.progressBar.isVisible = data.showProgress
        }

        fun setTitleVisible(visible : Boolean){
            binding.subtitleText.isVisible = visible
        }

        private fun bindGroup(group: Group) {
            val context = itemView.context
            val density = Density(context)

            binding.subtitleText.text = group.name

            loadImage(
                view = binding.avatarImage,
                url = group.image?.let {
                    // Target width in pixels, e.g. density 2.0 × 80 = 160 px, used to pick the
                    // closest image version.
                    ImageExt.findVersionForWidth(it, context, density.density * SIZE_LOGO)
                }?.baseUrl,
                placeholder = logoPlaceholder
            )
            loadImage(
                view = binding.iconImage,
                url = group.headerImage?.versions?.get(HEADER_IMAGE_SIZE)?.baseUrl,
                placeholder = backgroundPlaceholder
            )

            bindMembershipType(group)
            updateMembershipButtons(group)
        }

        private fun bindMembershipType(group: Group) {
            // With zero members this yields the no-members string instead of a pluralised count.
            val members = formatCountText(R.plurals.group_members_count, group.membersCount, R.string.group_no_members)
            val membershipType: String? = group.membershipType?.let {
                itemView.context.resources.getString(with(MembershipTypeExt) { it.toStringRes() })
            }

            // Example: PRIVATE with 0 members uses the no-members form and ignores members;
            // PRIVATE with 12 combines type and count; no type shows only the count text.
            binding.titleText.text = when {
                group.membersCount == 0 && membershipType != null -> itemView.context.getString(R.string.group_membership_type_no_members, membershipType)
                membershipType != null -> itemView.context.getString(R.string.group_membership_type_members_count, membershipType, members)
                else -> members
            }

            // A null or other type maps to 0, which clears any start drawable.
            val iconRes = when (group.membershipType) {
                MembershipType.MANDATORY -> R.drawable.ic_membership_mandatory
                MembershipType.PUBLIC -> R.drawable.ic_membership_public
                MembershipType.PRIVATE -> R.drawable.ic_membership_private
                MembershipType.SECRET -> R.drawable.ic_membership_secret
                else -> 0
            }

            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0)
        }

        /**
         * Button visibility follows membership: mandatory groups hide all three; a pending request
         * shows only cancel; a non-member sees only join; any other status shows only the
         * membership button.
         */
        private fun updateMembershipButtons(group: Group) {
            binding.primaryButton.text = buildMembershipLabel(group)
            binding.tertiaryButton.isGone = group.isJoined.not()
            binding.progressBar.isGone = true

            when {
                group.isMandatory -> {
                    binding.primaryButton.isGone = true
                    binding.secondaryButton.isGone = true
                    binding.tertiaryButton.isGone = true
                }
                group.membershipStatus == UserMembership.REQUESTED -> {
                    binding.primaryButton.isGone = true
                    binding.secondaryButton.isGone = false
                    binding.tertiaryButton.isGone = true
                }
                group.membershipStatus == UserMembership.NOT_MEMBER -> {
                    binding.primaryButton.isGone = false
                    binding.secondaryButton.isGone = true
                    binding.tertiaryButton.isGone = true
                }
                else -> {
                    binding.primaryButton.isGone = true
                    binding.secondaryButton.isGone = true
                    binding.tertiaryButton.isGone = false
                }
            }
        }

        /**
         * Each drawable is mutated so the tint does not change other users of the same resource;
         * bounds are set by hand because setCompoundDrawablesRelative uses the drawable's own
         * bounds. Example: 16 dp at density 3 gives 48 px.
         */
        private fun applyMembershipIcons() = itemView.context.let { context ->
            val size = Density(context).run { SIZE_ICONS.dp.roundToPx() }

            val joinedIcon = ContextCompat.getDrawable(context, R.drawable.ic_membership_joined)?.mutate()?.apply {
                setTint(colorFamily.textColor)
                setBounds(0, 0, size, size)
            }

            val optionsImage = ContextCompat.getDrawable(context, R.drawable.ic_membership_options)?.mutate()?.apply {
                setTint(colorFamily.textColor)
                setBounds(0, 0, size, size)
            }

            binding.tertiaryButton.setCompoundDrawablesRelative(joinedIcon, null, optionsImage, null)
        }

        /**
         * Join label depends only on the membership type, so it is the same for joined and
         * non-joined users.
         */
        private fun buildMembershipLabel(group: Group): CharSequence =
            with(itemView.context) {
                val locale = Locale.getDefault()
                val typeStringRes = when {
                    group.membershipType == MembershipType.PRIVATE -> R.string.group_request_to_join
                    else -> R.string.group_join
                }

                // Normalises the case of the resource text, e.g. "REQUEST TO JOIN" becomes
                // "Request to join".
                getString(typeStringRes).lowercase(locale).replaceFirstChar {
                    it.titlecase(Locale.getDefault())
                }
            }

        /**
         * -1 means no fallback; only a zero count with a fallback uses it. Otherwise the plural
         * text is used as the format pattern and receives the formatted number, e.g. 1500 passed
         * through LargeNumbersFormatter.
         */
        private fun formatCountText(@PluralsRes subject: Int, count: Int, @StringRes defaultRes: Int = -1): String =
            if (count == 0 && defaultRes > -1) itemView.context.getString(defaultRes) else
                String.format(itemView.context.resources.getQuantityText(subject, count).toString(), LargeNumbersFormatter.format(count.toLong()))

        private fun createThemedDrawable() = ThemeDrawables(itemView.context).familyFor(colorFamily).createLayeredBackground()

        /**
         * Glide.with(view) ties the load to the view's lifecycle, and into(view) replaces any
         * earlier request on the same view, so rebinding does not stack loads.
         */
        private fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
            Glide.with(view)
                .load(url)
                .placeholder(placeholder)
                .into(view)
        }

        companion object {
            private const val THEME_BACKGROUND_ELEMENTS = 4
            /**
             * Key looked up in the header image's versions map; a missing key leaves the
             * placeholder.
             */
            private const val HEADER_IMAGE_SIZE = "group_header_large"
            /**
             * Logo width in dp, multiplied by density before choosing an image version.
             */
            private const val SIZE_LOGO = 80
            /**
             * Membership icon edge in dp, rounded to pixels for the drawable bounds.
             */
            private const val SIZE_ICONS = 16
        }
    }
}
