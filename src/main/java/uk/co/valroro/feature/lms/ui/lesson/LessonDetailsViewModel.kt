/*
 * Loads a lesson and the lesson after it for a details screen, writes the lesson body into a
 * cached HTML page with styling and script tags, and reports completion changes to observers.
 * Course and lesson ids are read from the SavedStateHandle each time they are used. Every load
 * goes through loadLessonState, which clears the cache file, fetches the lesson, rewrites the file
 * and then fetches the next lesson into a State. Completing or toggling first runs the write call
 * and, once it completes, reloads the state together with the course. Results go out through
 * LiveData with postValue, and one subscription container is cleared when the ViewModel is
 * cleared.
 */
package uk.co.valroro.feature.lms.ui.lesson

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileWriter
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.lms.data.CompleteLesson
import uk.co.valroro.feature.lms.data.GetCourse
import uk.co.valroro.feature.lms.data.GetLesson
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.network.ServerUrl

/**
 * The ViewModel of the lesson details section.
 */
@HiltViewModel
class LessonDetailsViewModel @Inject constructor(
    private val application: Application,
    private val savedStateHandle: SavedStateHandle,
    private val completeLesson: CompleteLesson,
    private val toggleLessonCompletion: ToggleLessonCompletion,
    private val getCourse: GetCourse,
    private val getLesson: GetLesson,
    @ServerUrl private val serverUrl: String,
    updateCurrentLesson: UpdateCurrentLesson,
) : ViewModel() {

    /**
     * The id keys are the names under which the SavedStateHandle must hold the ids; the file name
     * sets where the page is cached.
     */
    companion object {
        const val COURSE_ID_KEY = "course_id"
        const val LESSON_ID_KEY = "lesson_id"
        private const val CURRENT_LESSON_FILE = "current-lesson.html"

        /**
         * Each name becomes a script tag in the page head, in the set's iteration order.
         */
        val PRELOADED_SCRIPTS = setOf(
            "capacitor.js",
            "audio.js",
        )
    }

    /**
     * Throws IllegalStateException if the argument is missing, so any load started without a
     * course id fails at that point.
     */
    val courseId: Course.Id
        get() = checkNotNull(savedStateHandle.get<String?>(COURSE_ID_KEY)) { "course id should not be null" }
            .let { Course.Id(it) }

    private val lessonId: Lesson.Id
        get() = checkNotNull(savedStateHandle.get<String?>(LESSON_ID_KEY)) { "lesson id should not be null" }
            .let { Lesson.Id(it) }

    /**
     * Holds a Result so that observers get either the loaded State or the throwable from the load.
     */
    val stateLiveData = MutableLiveData<Result<State>>()
    val markAsCompletedEvents = MutableLiveData<OnMarkAsCompleted>()
    val toggleCompletionEvents = MutableLiveData<OnToggleCompletion>()

    /**
     * A new File handle is built on each access, always pointing to the same path in the app cache
     * directory.
     */
    val cachedLessonFile: File
        get() = File(application.cacheDir, CURRENT_LESSON_FILE)

    private val disposables = CompositeDisposable()

    /**
     * The steps run in order: fetch the lesson, write its HTML, then resolve the next lesson. The
     * page file is therefore written before any State is emitted.
     */
    private fun loadLessonState(): Single<State> {
        return getLesson
            .fetchLesson(courseId.value, lessonId.value)
            .doOnSubscribe {
                // Removes the previous page on subscription, so a stale lesson is not left on disk
                // while the new one loads.
                cachedLessonFile.delete()
            }
            .flatMap { lesson -> cacheLessonHtml(lesson) }
            .flatMap { lesson -> loadNextLessonState(lesson) }
    }

    private fun loadCourseForState(state: State): Single<Pair<State, Course>> {
        return getCourse.fetchCourse(courseId.value).map { state to it }
    }

    private fun loadStateWithCourse(): Single<Pair<State, Course>> {
        return loadLessonState().flatMap { loadCourseForState(it) }
    }

    /**
     * Both subscriptions start as soon as the ViewModel is built and run independently, so marking
     * the lesson as current does not wait for the load.
     */
    init {
        disposables += loadLessonState()
            .subscribeBy(
                onSuccess = { stateLiveData.postValue(Result.success(it)) },
                onError = { throwable ->
                    stateLiveData.postValue(Result.failure(throwable))

                    Timber.e(throwable, "We failed to load the lesson state")
                },
            )

        disposables += updateCurrentLesson.setCurrentLesson(courseId.value, lessonId.value)
            .subscribeBy(
                onComplete = { Timber.d("We marked the lesson as current one") },
                onError = { Timber.e(it, "We failed to mark the lesson as current one") },
            )
    }

    /**
     * Makes a second fetch only when the lesson names a next lesson; otherwise it emits a State
     * whose nextLesson is null.
     */
    private fun loadNextLessonState(lesson: Lesson): Single<LessonDetailsViewModel.State> {
        return lesson.nextLessonId?.let { nextLessonId ->
            getLesson.fetchLesson(courseId.value, nextLessonId.value).map { nextLesson -> State(lesson, nextLesson) }
        } ?: Single.just(State(lesson, null))
    }

    /**
     * Runs the blocking file write on the IO scheduler and then passes the same lesson on down the
     * chain.
     */
    private fun cacheLessonHtml(lesson: Lesson): Single<Lesson> {
        return Completable.fromCallable { writeLessonHtml(lesson) }
            .subscribeOn(Schedulers.io())
            .andThen(Single.just(lesson))
    }

    /**
     * Builds the full page from the palette colors, fonts served from serverUrl, script tags and
     * the lesson content, then writes it to the cache file.
     */
    private fun writeLessonHtml(lesson: Lesson) {
        val currentLessonFile = cachedLessonFile
        val palette = ColorFamily.Post(application)

        val cssStyles = """
            <style>
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 300;
                  src: url("$serverUrl/webview_proximanova_light.ttf");
                  font-display: swap;
                }
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 500;
                  src: url("$serverUrl/webview_proximanova_regular.ttf");
                  font-display: swap;
                }
                @font-face {
                  font-family: "Proxima Nova";
                  font-weight: 700 900;
                  src: url("$serverUrl/webview_proximanova_bold.ttf");
                  font-display: swap;
                }
                body {
                    font-family: "Proxima Nova", Helvetica, Arial, sans-serif;
                    color: ${palette.textColor.toCss()} !important;
                    background-color: ${palette.backgroundColor.toCss()} !important;
                }
                a {
                  color: ${palette.textColor.toCss()} !important;
                }
            </style>
        """.trimIndent()

        // Concatenates tags with no separator, for example <script
        // src="capacitor.js"></script><script src="audio.js"></script>.
        val htmlHeadScripts = PRELOADED_SCRIPTS
            .fold(StringBuilder()) { acc, script ->
                acc.append("""<script src="$script"></script>""")
            }
            .toString()

        // Null lesson content yields an empty body, so the page still has its head and styles.
        val pageContent = "<html><head>$htmlHeadScripts$cssStyles</head><body>${lesson.content ?: ""}</body></html>"

        // Ensures an empty file exists before writing; FileWriter is closed by use even if the
        // write throws.
        currentLessonFile.apply {
            if (exists()) {
                delete()
                createNewFile()
            } else {
                createNewFile()
            }
        }.let { FileWriter(it) }.use { out ->
            out.write(pageContent)
        }
    }

    /**
     * Splits an ARGB int into components and scales alpha to 0..1; for example 0x80FF0000 gives
     * rgba(255, 0, 0, 0.5019608).
     */
    private fun Int.toCss(): String {
        val r = Color.red(this)
        val g = Color.green(this)
        val b = Color.blue(this)
        val a: Float = Color.alpha(this) / 255f

        return "rgba($r, $g, $b, $a)"
    }

    /**
     * The reload runs only after complete finishes; a failure in either step goes to
     * onMarkLessonCompletedFailed.
     */
    fun completeCurrentLesson() {
        disposables += completeLesson
            .complete(courseId.value, lessonId.value)
            .andThen(loadStateWithCourse())
            .subscribeBy(
                onSuccess = ::onLessonStateLoaded,
                onError = ::onMarkLessonCompletedFailed,
            )
    }

    /**
     * Reports the next lesson, not the current one, along with the course completion flag, and
     * then publishes the refreshed State.
     */
    private fun onLessonStateLoaded(stateWithCourse: Pair<State, Course>) {
        val (state, course) = stateWithCourse

        markAsCompletedEvents.postValue(
            OnMarkAsCompleted(
                lesson = state.nextLesson,
                courseCompleted = course.isCompleted,
            ) {
                // Consuming the event posts an instance with every field empty, so a re-observing
                // screen does not act on the same result again.
                markAsCompletedEvents.postValue(OnMarkAsCompleted())
            }
        )

        stateLiveData.postValue(Result.success(state))
    }

    /**
     * Posts an event carrying only the error and its reset callback; stateLiveData is left
     * unchanged.
     */
    private fun onMarkLessonCompletedFailed(throwable: Throwable) {
        markAsCompletedEvents.postValue(
            OnMarkAsCompleted(throwable = throwable) {
                markAsCompletedEvents.postValue(OnMarkAsCompleted())
            }
        )

        Timber.e(throwable, "We failed to toggle the lesson completion state")
    }

    /**
     * Disposes every pending load, write and toggle when the ViewModel goes away.
     */
    override fun onCleared() = disposables.clear()

    /**
     * Same sequence as completeCurrentLesson, but success and failure go to the toggle event
     * stream.
     */
    fun toggleCompletion() {
        disposables += toggleLessonCompletion.toggle(courseId.value, lessonId.value)
            .andThen(loadStateWithCourse())
            .subscribeBy(
                onSuccess = ::onToggleLoadSuccess,
                onError = ::onToggleCompletionError,
            )
    }

    /**
     * Unlike the complete path, reports the current lesson, whose completion flag is what changed.
     */
    private fun onToggleLoadSuccess(stateWithCourse: Pair<LessonDetailsViewModel.State, Course>) {
        val (state, course) = stateWithCourse

        toggleCompletionEvents.postValue(
            OnToggleCompletion(
                lesson = state.currentLesson,
                courseCompleted = course.isCompleted,
            ) {
                toggleCompletionEvents.postValue(OnToggleCompletion())
            }
        )

        stateLiveData.postValue(Result.success(state))
    }

    private fun onToggleCompletionError(throwable: Throwable) {
        toggleCompletionEvents.postValue(
            OnToggleCompletion(throwable = throwable) {
                toggleCompletionEvents.postValue(OnToggleCompletion())
            }
        )

        Timber.e(throwable, "We failed to mark the lesson as completed")
    }

    /**
     * currentLesson is always set; nextLesson is null when the lesson names no next lesson.
     */
    data class State(
        val currentLesson: Lesson,
        val nextLesson: Lesson? = null,
    )

    /**
     * onConsumed is null on the empty reset events, so invoking it on them does nothing.
     */
    interface Consumable {
        val onConsumed: (() -> Unit)?
    }

    interface ErrorAware {
        val throwable: Throwable?
    }

    /**
     * Observers call invokeOnConsumed after handling an event; the null-safe call makes this a
     * no-op for events without a callback.
     */
    abstract class SideEffect : Consumable, ErrorAware {
        fun invokeOnConsumed() {
            onConsumed?.invoke()
        }
    }

    /**
     * A success event has throwable null and an error event has lesson and courseCompleted null,
     * so observers can tell them apart by throwable.
     */
    data class OnMarkAsCompleted(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null,
    ) : SideEffect()

    data class OnToggleCompletion(
        val lesson: Lesson? = null,
        val courseCompleted: Boolean? = null,
        override val throwable: Throwable? = null,
        override val onConsumed: (() -> Unit)? = null,
    ) : SideEffect()
}
