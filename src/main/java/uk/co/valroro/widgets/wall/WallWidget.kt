/*
 * Lays out one wall post from an inflated layout and binds each child widget to the matching child
 * view model of a WallWidgetVM. bind first drops any earlier binding, then binds the children and
 * observes the link preview and the feedComponents list. That list drives each part's visibility.
 * unsubscribe undoes bind step by step, so a reused row holds no observers from its previous post
 * before it is bound again.
 */
package uk.co.valroro.widgets.wall

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.feature.preview.ui.LinkPreviewCard
import uk.co.valroro.kernel.Widget
import uk.co.valroro.widgets.author.AuthorWidget
import uk.co.valroro.widgets.button.ButtonWidget
import uk.co.valroro.widgets.dotmenu.DotMenuWidget
import uk.co.valroro.widgets.image.ImageHorizontalListWidget
import uk.co.valroro.widgets.paragraph.ParagraphWidget
import uk.co.valroro.widgets.poll.PollWidget
import uk.co.valroro.widgets.processing.ProcessingImageWidget
import uk.co.valroro.widgets.social.SocialActionWidget

/**
 * One wall post: author and menu, text, media, link, poll, button and the social actions. Which
 * parts show follows the view model's feedComponents list.
 */
class WallWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Widget<WallWidgetVM> {

    override var vm: WallWidgetVM? = null

    /**
     * Resolved once in init from the inflated layout. Each id must exist in widget_wall_post with
     * a view of this type, or the assignment fails when the widget is constructed.
     */
    private val authorWidget: AuthorWidget
    private val dotMenuWidget: DotMenuWidget
    private val paragraphWidget: ParagraphWidget
    private val processingWidget: ProcessingImageWidget
    private val imageListWidget: ImageHorizontalListWidget
    private val linkCard: LinkPreviewCard
    private val pollWidget: PollWidget
    private val buttonWidget: ButtonWidget
    private val socialWidget: SocialActionWidget
    private val scheduledLabel: View
    private val noCommentNotice: View
    private val bottomDivider: View

    /**
     * A null list is treated as empty, which hides every part that setComponents controls.
     */
    private val componentsObserver = Observer<List<FeedComponents>> { setComponents(it.orEmpty()) }
    /**
     * A null preview is ignored, so the card keeps whatever it last showed.
     */
    private val linkObserver = Observer<LinkPreview> { it?.let(linkCard::bind) }

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the layout's children are added under this LinearLayout and the
        // lookups below find them directly.
        LayoutInflater.from(context).inflate(R.layout.widget_wall_post, this, true)
        authorWidget = findViewById(R.id.wall_post_author)
        dotMenuWidget = findViewById(R.id.wall_post_dot_menu)
        paragraphWidget = findViewById(R.id.wall_post_paragraph)
        processingWidget = findViewById(R.id.wall_post_processing)
        imageListWidget = findViewById(R.id.wall_post_images)
        linkCard = findViewById(R.id.wall_post_link)
        pollWidget = findViewById(R.id.wall_post_poll)
        buttonWidget = findViewById(R.id.wall_post_button)
        socialWidget = findViewById(R.id.wall_post_social)
        scheduledLabel = findViewById(R.id.wall_post_scheduled)
        noCommentNotice = findViewById(R.id.wall_post_no_comment)
        bottomDivider = findViewById(R.id.wall_post_divider)

        // The link is reached through vm when the tap happens, so after unsubscribe a tap does
        // nothing.
        linkCard.setOnClickListener { vm?.linkWidget?.onLinkClicked() }
    }

    /**
     * As the header of the comments screen the post ends in no divider: the comments follow it
     * directly.
     */
    fun configureAsHeader() {
        // setComponents never changes the divider, so this setting holds across later binds.
        bottomDivider.visibility = View.GONE
    }

    /**
     * A part missing from the list is hidden.
     */
    private fun setComponents(components: List<FeedComponents>) {
        authorWidget.showIf(components, FeedComponents.AUTHOR)
        // The dot menu has no entry of its own and is shown or hidden together with the author.
        dotMenuWidget.showIf(components, FeedComponents.AUTHOR)
        paragraphWidget.showIf(components, FeedComponents.PARAGRAPH)
        processingWidget.showIf(components, FeedComponents.PROCESSING)
        imageListWidget.showIf(components, FeedComponents.IMAGE_LIST)
        linkCard.showIf(components, FeedComponents.LINKS)
        pollWidget.showIf(components, FeedComponents.POLL)
        buttonWidget.showIf(components, FeedComponents.BUTTON)
        socialWidget.showIf(components, FeedComponents.SOCIAL_ACTIONS)
        scheduledLabel.showIf(components, FeedComponents.SCHEDULED)
        noCommentNotice.showIf(components, FeedComponents.NO_COMMENT_ALLOWED)
    }

    private fun View.showIf(components: List<FeedComponents>, component: FeedComponents) {
        // For example, [AUTHOR, PARAGRAPH] shows the author, dot menu and paragraph and sets every
        // other handled part to GONE.
        visibility = if (components.contains(component)) View.VISIBLE else View.GONE
    }

    override fun bind(owner: LifecycleOwner, vm: WallWidgetVM) {
        // Clears any earlier binding first, so the shared observers are never attached to two view
        // models at once.
        unsubscribe()
        this.vm = vm
        authorWidget.bind(owner, vm.authorWidget)
        dotMenuWidget.bind(owner, vm.dotMenuWidget)
        paragraphWidget.bind(owner, vm.paragraphWidget)
        processingWidget.bind(owner, vm.processingImageWidget)
        imageListWidget.bind(owner, vm.imageListWidget)
        pollWidget.bind(owner, vm.pollWidget)
        buttonWidget.bind(owner, vm.buttonWidget)
        socialWidget.bind(owner, vm.socialActionWidget)
        // The link card is fed through linkObserver rather than bound like the other children.
        vm.linkWidget.linkPreview.observe(owner, linkObserver)
        vm.feedComponents.observe(owner, componentsObserver)
    }

    override fun unsubscribe() {
        // Removal goes through the old vm before it is cleared; each child widget then removes its
        // own observers.
        vm?.feedComponents?.removeObserver(componentsObserver)
        vm?.linkWidget?.linkPreview?.removeObserver(linkObserver)
        authorWidget.unsubscribe()
        dotMenuWidget.unsubscribe()
        paragraphWidget.unsubscribe()
        processingWidget.unsubscribe()
        imageListWidget.unsubscribe()
        pollWidget.unsubscribe()
        buttonWidget.unsubscribe()
        socialWidget.unsubscribe()
        vm = null
    }
}
