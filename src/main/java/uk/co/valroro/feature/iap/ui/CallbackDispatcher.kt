/*
 * Routes one function-typed callback to one of many handlers across features, chosen by an integer
 * id that is fixed at construction. Each call casts the two stored values and the argument to the
 * types its branch expects, then passes them to a helper reached through the named class. A caller
 * must therefore pair an id with matching values, because a mismatch fails with ClassCastException
 * only when the callback is invoked. Results come back as Any?, so one class can stand in wherever
 * an (Any?) -> Any? is accepted.
 */
package uk.co.valroro.feature.iap.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelLazy
import androidx.media3.exoplayer.ExoPlayer
import androidx.paging.PagingData
import androidx.paging.PagingSource
import com.android.billingclient.api.ProductDetails
import com.bumptech.glide.RequestBuilder
import com.getcapacitor.Bridge
import java.lang.ref.WeakReference
import kotlin.jvm.internal.Ref
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.image.ui.ImageLoader
import uk.co.valroro.feature.image.ui.Placeholder
import uk.co.valroro.feature.invite.ui.InviteFragment
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.ui.LicensesListFragment
import uk.co.valroro.feature.livestream.data.GetLiveStreamRequiredSubscription
import uk.co.valroro.feature.livestream.data.ObserveLiveStreamStatusImpl
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastActivity
import uk.co.valroro.feature.livestream.ui.streamer.LivestreamBroadcastViewModel
import uk.co.valroro.feature.livestream.ui.viewer.LiveStreamFragment
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.GetLessons
import uk.co.valroro.feature.lms.data.LessonDto
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.CourseType
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.domain.MembersPage
import uk.co.valroro.feature.lms.ui.capacitor.AudioPlayerSession
import uk.co.valroro.feature.lms.ui.capacitor.MediaSessionPlugin
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment
import uk.co.valroro.feature.lms.ui.course.CoursePage
import uk.co.valroro.feature.lms.ui.course.LessonElement
import uk.co.valroro.feature.lms.ui.course.LessonsAdapter
import uk.co.valroro.feature.lms.ui.course.LessonsSource
import uk.co.valroro.feature.lms.ui.course.OnPurchaseResult
import uk.co.valroro.feature.lms.ui.courses.CourseListAdapter
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel
import uk.co.valroro.feature.lms.ui.courses.CourseTabListAdapter
import uk.co.valroro.feature.lms.ui.courses.CreatePagerCallback
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment
import uk.co.valroro.feature.lms.ui.members.MembersSource
import uk.co.valroro.feature.media.VideoPlayerViewHolder
import uk.co.valroro.feature.mediapicker.CaptureMedia
import uk.co.valroro.feature.mediapicker.MediaPickerDialog
import uk.co.valroro.feature.member.ui.directory.MembersDirectoryFragment
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.purchase.domain.InAppProduct
import uk.co.valroro.lib.dialog.MessageDialogBuilder
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.permission.PermissionRequest
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.ui.Snackbars

/**
 * Shared callback whose behaviour is chosen by [id]; each variant forwards the two
 * captured values [first] and [second] together with the invocation argument.
 */
class CallbackDispatcher(
    @JvmField val id: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * The id is matched on every call. Ids 0 through 28 each have their own branch, and any other
     * value, including a negative one, falls to else. For example, id 10 expects first to be a
     * Course, second its InAppPurchase premium status and value a ProductDetails.
     */
    override fun invoke(value: Any?): Any? {
        return when (this.id) {
            0 -> {
                // The argument is cast to Unit, so a null or any other value makes this cast
                // throw.
                BuyInAppProductDialogFragment.forwardPurchaseSuccess(first as BuyInAppProductDialogFragment, second as ViewModelLazy<*>, value as Unit)
            }
            1 -> {
                BuyInAppProductViewModel.onPurchaseError(first as InAppProduct, second as WeakReference<*>, value as Throwable)
            }
            2 -> {
                // Casts to Function1<*, *> check only the raw function type, because generics are
                // erased. A function with the wrong parameter types passes here and fails later,
                // inside the helper.
                ImageLoader.Spec.composeWith(first as Function1<*, *>, second as Function1<*, *>, value as RequestBuilder<*>)
            }
            3 -> {
                // The nullable cast lets null through, but the non-null assertion below then
                // throws NullPointerException, so this variant needs an actual Throwable.
                val error = value as Throwable?
                val errorMapper = (second as InviteFragment).errorMapper
                (first as Snackbars).showSnackbar(errorMapper.getErrorMessage(error!!))
                // This is the only branch with inline logic. The snackbar call's result is
                // discarded and Unit is returned explicitly, so the when still yields a value.
                Unit
            }
            4 -> {
                LicensesListFragment.openLicense(first as Snackbars, second as LicensesListFragment, value as Dependency)
            }
            5 -> {
                GetLiveStreamRequiredSubscription.callRequiredPlans(first as GetLiveStreamRequiredSubscription, second as Configuration, value as Paywall)
            }
            6 -> {
                ObserveLiveStreamStatusImpl.observeChannels(first as ObserveLiveStreamStatusImpl, second as ArrayList<*>, value as Configuration)
            }
            7 -> {
                ObserveLiveStreamStatusImpl.toStateMaybe(first as ObserveLiveStreamStatusImpl, second as Configuration, value as PubNubClient.Event.Message)
            }
            8 -> {
                LivestreamBroadcastActivity.onViewStateChanged(first as LivestreamBroadcastActivity.Presenter, second as LivestreamBroadcastActivity, value as LivestreamBroadcastViewModel.State)
            }
            9 -> {
                LiveStreamFragment.configureRetryDialog(first as LiveStreamFragment, second as Function0<*>, value as MessageDialogBuilder)
            }
            10 -> {
                GetCourse.applyProductDetails(first as Course, second as Course.PremiumStatus.InAppPurchase, value as ProductDetails)
            }
            11 -> {
                GetLesson.toLessonMaybe(first as GetLesson, second as String, value as LessonDto.Response)
            }
            12 -> {
                GetLessons.applyCourseLocks(first as GetLessons, second as Lesson.Page, value as Course)
            }
            13 -> {
                ToggleCourseEnrollment.chooseEnrollment(first as ToggleCourseEnrollment, second as String, value as Course)
            }
            14 -> {
                // Ref.LongRef is a mutable box passed by reference, so changes the helper makes to
                // its element are visible to every holder of the same box.
                AudioPlayerSession.onPlaybackEvent(first as AudioPlayerSession, second as Ref.LongRef, value as String)
            }
            15 -> {
                // Here first is the reference holder and second the fragment, the reverse of the
                // receiver-first order most branches use; building this variant with the two
                // swapped fails both casts.
                CourseDetailsPageFragment.onPurchaseResultReceived(first as Ref.ObjectRef<*>, second as CourseDetailsPageFragment, value as OnPurchaseResult)
            }
            16 -> {
                CourseDetailsPageFragment.Presenter.forwardCourseImageSpec(first as CoursePage, second as Placeholder, value as ImageLoader.Spec)
            }
            17 -> {
                LessonsAdapter.ViewHolder.bindImageSpec(first as LessonElement, second as Placeholder, value as ImageLoader.Spec)
            }
            18 -> {
                LessonsSource.toPageResult(first as LessonsSource, second as PagingSource.LoadParams<*>, value as Lesson.Page)
            }
            19 -> {
                CourseListAdapter.ViewHolder.bindImage(first as Course, second as Placeholder, value as ImageLoader.Spec)
            }
            20 -> {
                CreatePagerCallback.onPageLoaded(first as CourseListViewModel, second as CourseType, value as Course.Page)
            }
            21 -> {
                // PagingData is cast with a star projection, so its item type is not verified at
                // this point.
                CourseTabListAdapter.ViewHolder.onPagingDataChanged(first as CourseListAdapter, second as CourseTabListAdapter.ViewHolder, value as PagingData<*>)
            }
            22 -> {
                LessonDetailsFragment.bridgeConfigure(first as LessonDetailsFragment, second as MediaSessionPlugin, value as Bridge.Builder)
            }
            23 -> {
                MembersSource.toLoadResult(first as MembersSource, second as PagingSource.LoadParams<*>, value as MembersPage)
            }
            24 -> {
                VideoPlayerViewHolder.onSourceLoadedStatic(first as VideoPlayerViewHolder, second as Function1<*, *>, value as String)
            }
            25 -> {
                // first is cast to the nullable Long?, so a null start position reaches the helper
                // instead of failing the cast.
                VideoPlayerViewHolder.startPlaybackAt(first as Long?, second as VideoPlayerViewHolder, value as ExoPlayer)
            }
            26 -> {
                VideoPlayerViewHolder.cacheUrl(first as VideoPlayerViewHolder, second as String, value as String)
            }
            27 -> {
                CaptureMedia.onPermissionResult(first as CaptureMedia, second as Function1<*, *>, value as PermissionRequest.Result)
            }
            28 -> {
                // The ArrayList<*> cast checks only that second is an ArrayList, not what element
                // type it holds.
                MediaPickerDialog.Manager.configureDialog(first as Fragment, second as ArrayList<*>, value as TextItemDialog.Builder)
            }
            else -> {
                // Every id not listed above lands here. An unregistered id paired with unrelated
                // values therefore fails with ClassCastException rather than being ignored.
                MembersDirectoryFragment.handleError(first as Snackbars, second as MembersDirectoryFragment, value as Throwable)
            }
        }
    }
}
