/*
 * Shows a titled, horizontally scrolling strip of member cells, followed by an optional trailing
 * "more" cell. A ConcatAdapter joins two adapters: a diffing list adapter holding at most 20
 * members, and a single-item adapter for the "more" cell. Colors are read once from the view's
 * attributes and passed to both adapters, which apply them to each view holder when it is created.
 * setMembers submits the list and, only after the diff is applied, sets or clears the "more" cell.
 * Taps on the see-all link or the "more" cell go to onSeeAllClicked, and taps on a member go to
 * onMemberClicked.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.properties.Delegates
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.resources.R as ResourcesR

class MembersGroupView : ConstraintLayout {

    /**
     * All three constructors finish in initView, so the child views and adapters exist before any
     * public member can be used.
     */
    constructor(context: Context) : super(context) {
        initView(null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(attrs)
    }

    /**
     * The observer runs only on assignment, not for the initial null, so titleView has already
     * been set by initView whenever it fires.
     */
    var title: CharSequence? by Delegates.observable<CharSequence?>(null) { _, _, v ->
        titleView.text = v
    }

    /**
     * Both the see-all link and the trailing "more" cell invoke this callback; while it is null,
     * both taps do nothing.
     */
    var onSeeAllClicked: (() -> Unit)? = null

    var onMemberClicked: ((Cell) -> Unit)? = null

    private lateinit var titleView: TextView
    private lateinit var seeAllView: TextView
    private lateinit var membersList: RecyclerView

    private lateinit var cellAdapter: CellAdapter
    private lateinit var moreViewAdapter: MoreViewAdapter
    private lateinit var concatAdapter: ConcatAdapter

    private lateinit var colorFamily: ColorFamily

    /**
     * The order matters here: child lookups need the inflated layout, and colorFamily must be read
     * before the adapters are built because they capture it.
     */
    private fun initView(attrs: AttributeSet?) {
        inflate(context, R.layout.i, this)
        titleView = findViewById(R.id.Q)
        seeAllView = findViewById<TextView>(R.id.J).apply {
            setOnClickListener { onSeeAllClick() }
        }
        seeAllView.setText(ResourcesR.string.Ja)
        membersList = findViewById(R.id.v)

        // attrs is null when the view is built with the one-argument constructor.
        colorFamily = ColorFamily.fromAttributes(context, attrs)

        cellAdapter = CellAdapter(colorFamily) { onMemberClick(it) }
        moreViewAdapter = MoreViewAdapter(colorFamily, ::onMoreClick)
        // Members come first and the "more" adapter second, so the "more" cell always sits after
        // the last member.
        concatAdapter = ConcatAdapter(cellAdapter, moreViewAdapter)

        membersList.adapter = concatAdapter
        membersList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        applyColorFamily()
    }

    private fun applyColorFamily() {
        titleView.setTextColor(colorFamily.textColor)
        seeAllView.setTextColor(colorFamily.tintColor)
    }

    private fun onSeeAllClick() {
        onSeeAllClicked?.also { it() }
    }

    private fun onMoreClick() {
        onSeeAllClicked?.also { it() }
    }

    private fun onMemberClick(cell: Cell) {
        onMemberClicked?.also { invoke -> invoke(cell) }
    }

    /**
     * Positions index the combined adapter: 0 up to memberCount−1 are members, and memberCount is
     * the "more" cell when it is present.
     */
    fun scrollToMember(position: Int) {
        membersList.scrollToPosition(position)
    }

    /**
     * The see-all link depends only on totalMembers, not on the list size. For example, 10 members
     * with a total of 10 show the link but no "more" cell. A total of 30 shows the link, 20 cells
     * and More(30).
     */
    fun setMembers(members: List<Cell>, totalMembers: Int) {
        seeAllView.isVisible = totalMembers > 4
        // Only the first 20 members are listed; the "more" cell is updated once the list is applied
        cellAdapter.submitList(members.take(20)) { updateMoreCount(totalMembers = totalMembers) }
    }

    /**
     * The threshold of 20 matches the take(20) in setMembers, so the "more" cell appears exactly
     * when some members are left out of the strip.
     */
    private fun updateMoreCount(totalMembers: Int) {
        moreViewAdapter.cell = if (totalMembers > 20) More(totalMembers) else null
    }

    /**
     * id decides whether two cells are the same item, while whole-object data-class equality over
     * id, label and avatar decides whether a rebind is needed.
     */
    data class Cell(val id: String, val label: CharSequence, val avatar: MemberAvatar? = null) {

        class ItemCallback : DiffUtil.ItemCallback<Cell>() {
            override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
                return oldItem == newItem
            }
        }
    }

    class CellAdapter(private val colorFamily: ColorFamily, private val onMemberClicked: (Cell) -> Unit) :
        ListAdapter<Cell, CellAdapter.ViewHolder>(Cell.ItemCallback()) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.f, parent, false)
            return ViewHolder(view, colorFamily, onMemberClicked)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        class ViewHolder(
            itemView: View,
            colorFamily: ColorFamily,
            onMemberClicked: (Cell) -> Unit
        ) : RecyclerView.ViewHolder(itemView) {

            private val avatarView: MemberAvatarView = itemView.findViewById(R.id.t)
            private val nameView: TextView = itemView.findViewById(R.id.u)

            /**
             * This stays null until the first bind, so a tap before binding is ignored.
             */
            private var cell: Cell? = null

            init {
                with(itemView) {
                    isClickable = true
                    isFocusable = true
                    // The cell is read at tap time, so a recycled holder reports the cell it
                    // currently shows.
                    setOnClickListener { cell?.also(onMemberClicked) }
                }

                avatarView.also {
                    it.badgeContentTint = colorFamily.backgroundColor
                    it.badgeBackgroundTint = colorFamily.tintColor
                    it.placeholderTint = colorFamily.backgroundColor
                    it.placeholderBackgroundTint = colorFamily.detailColor
                }
                nameView.setTextColor(colorFamily.textColor)
            }

            fun bind(cell: Cell) {
                this.cell = cell

                avatarView.avatar = cell.avatar
                nameView.text = cell.label
            }

        }
    }

    data class More(val total: Int)

    class MoreViewAdapter(
        private val colorFamily: ColorFamily,
        private val onMoreClicked: () -> Unit
    ) : RecyclerView.Adapter<MoreViewAdapter.ViewHolder>() {

        /**
         * The adapter holds at most one item at position 0, and each change of value is turned
         * into a matching notification. For example, null to More(25) inserts the item, More(25)
         * to More(30) changes it, non-null to null removes it, and setting an equal value notifies
         * nothing.
         */
        var cell: More? by Delegates.observable<More?>(null) { _, oldValue, newValue ->
            when {
                newValue != null && oldValue == null -> notifyItemInserted(0)
                newValue == null && oldValue != null -> notifyItemRemoved(0)
                oldValue != newValue -> notifyItemChanged(0)
            }
        }

        override fun getItemCount(): Int = if (cell != null) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context)
            val view = layoutInflater.inflate(R.layout.g, parent, false)
            return ViewHolder(view, colorFamily, onMoreClicked)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Guards against a bind arriving while cell is null, even though the item count is
            // then 0.
            cell?.let { holder.bind(it) }
        }

        class ViewHolder(
            itemView: View,
            colorFamily: ColorFamily,
            onMoreClicked: () -> Unit
        ) : RecyclerView.ViewHolder(itemView) {

            private val moreView = itemView.findViewById<CardView>(R.id.w)
            private val primaryIconView = itemView.findViewById<ImageView>(R.id.z)
            private val secondaryIconView = itemView.findViewById<ImageView>(R.id.y)
            private val countView = itemView.findViewById<TextView>(R.id.x)

            init {
                with(itemView) {
                    isClickable = true
                    isFocusable = true
                    setOnClickListener { onMoreClicked() }
                }

                moreView.elevation = 0F
                moreView.setCardBackgroundColor(
                    ColorStateList.valueOf(colorFamily.textColor).withAlpha(153).defaultColor
                )

                primaryIconView.imageTintList = ColorStateList.valueOf(colorFamily.textColor)
                secondaryIconView.imageTintList = ColorStateList.valueOf(colorFamily.backgroundColor)

                countView.setTextColor(colorFamily.textColor)
            }

            fun bind(cell: More) {
                // The total is widened to Long for LargeNumbersFormatter, and the formatted result
                // fills the string resource's argument.
                countView.text = itemView.context.getString(
                    ResourcesR.string.E6,
                    LargeNumbersFormatter.format(cell.total.toLong())
                )
            }
        }

    }
}
