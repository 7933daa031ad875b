/*
 * Lets one small object stand in for many single-method callbacks, including RxJava functions and
 * predicates, Compose observer handles, media3 seeking, SQLite helper factories, Sentry scope
 * callbacks and jsoup node visitors. Every interface method reads the stored target, and where
 * several meanings share a method, it also reads the integer kind to choose the call. Most
 * branches cast target to one expected type and forward it, so the kind chosen at construction
 * must match the target's type. The longest method reads a weights file into named tensors, builds
 * a model and passes it to each waiting handler.
 */
package adapters

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.SnapshotKt
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.binding.ForwardingFunction
import app.dispatch2.StringCallFunction
import app.dispatch2.TargetInvoker
import app.mapping.StaticDispatchFunction
import app.sticker.StickerPacksMapper
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.appevents.ml.Model
import com.facebook.appevents.ml.ModelManager
import com.facebook.appevents.ml.Utils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import nortavik.SwitchFunction1Adapter
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.instrumentation.file.SentryFileInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.json.JSONObject
import org.jsoup.nodes.CDataNode
import org.jsoup.nodes.Comment
import org.jsoup.nodes.DataNode
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.select.NodeVisitor
import uk.co.valroro.application.CompletableMapper
import uk.co.valroro.feature.account.data.MessageCallback
import uk.co.valroro.feature.account.data.NetworkObserveAccount
import uk.co.valroro.feature.account.data.NetworkUpdateAccount
import uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.purchase.domain.invokeSingle
import uk.co.valroro.lib.rx.network.RxNetworkImpl

/**
 * Nothing is checked at construction. A kind paired with the wrong target type surfaces as
 * ClassCastException in whichever interface method is called later. apply sends every kind it
 * doesn't list, including 5 and 18, to the default bridge.
 */
class TaggedDispatcher(
    val target: Any,
    val kind: Int,
) : Function<Any, Any>, Predicate<Any>, ObserverHandle, InputConnectionCompat.OnCommitContentListener, ListenerSet.Event<Any>, BinarySearchSeeker.SeekTimestampConverter, com.google.common.base.Function<Any, Any>, SupportSQLiteOpenHelper.Factory, SynchronizationGuard.CriticalSection<Any?>, AccessibilityViewCommand, CanvasCompat.CanvasOperation, ComponentFactory<Any>, FileDownloadTask.Callback, ScopeCallback, Scope.IWithPropagationContext, NodeVisitor {

    /**
     * The event time is discarded; only the list is kept, under kind 9.
     */
    constructor(time: AnalyticsListener.EventTime, list: List<*>) : this(list, 9)
    /**
     * Stores f under kind 7; the cast throws ClassCastException if f is not a Lambda subclass.
     */
    constructor(f: Function2<*, *, *>) : this(f as Lambda<*>, 7)

    /**
     * The incoming context is not forwarded; a freshly constructed PropagationContext is handed to
     * the scope instead.
     */
    override fun a(propagationContext: PropagationContext) {
        (target as IScope).z(PropagationContext())
    }

    /**
     * Kind 11 returns the incoming Track unchanged after casting it. Kind 2 throws
     * NullPointerException if its helper returns null.
     */
    override fun apply(t: Any): Any {
        when (kind) {
            0 -> return GetLinkPreview.invokeForObservable(target as ForwardingFunction, t)
                    as Any
            1 -> return GetLinkPreview.invokeToMaybe(target as TargetInvoker, t) as Any
            2 -> return invokeSingle(target as StringCallFunction, t)!!
            3 -> return (target as StickerPacksMapper).invoke(t) as SingleSource<*>
            // Kinds 3 and 4 call the same mapper but cast its result differently: 3 expects a
            // SingleSource and 4 expects a List.
            4 -> return (target as StickerPacksMapper).invoke(t) as List<*>
            6 -> return RxNetworkImpl.applyMapping(target as StaticDispatchFunction, t) as Any
            11 -> {
                val track = t as Track
                (target as FragmentedMp4Extractor).javaClass
                return track
            }
            25 -> return (target as CompletableMapper).invoke(t) as CompletableSource
            26 -> return NetworkObserveAccount.applyMapping(target as SwitchFunction1Adapter<*, *>, t) as Any
            27 -> return NetworkUpdateAccount.applyMapping(target as SwitchFunction1Adapter<*, *>, t) as Any
            else -> return ObserveUserNotificationsImpl.mapBridge(target as MessageCallback, t) as Any
        }
    }

    /**
     * Ignores the container and returns the stored target, so every resolution yields that same
     * instance.
     */
    override fun b(container: ComponentContainer): Any? = target

    // Weights file: 4-byte little-endian header length, a JSON header of tensor shapes, then the float data.
    override fun c(file: File) {
        // Here target is the list of handlers waiting for the model; they are reached only after
        // parsing and model building succeed.
        val list = target as ArrayList<ModelManager.TaskHandler>
        var data: HashMap<String, MTensor>? = null
        // When CrashShieldHandler.b answers true for Utils, parsing is skipped, data stays null
        // and no handler is called.
        if (!CrashShieldHandler.b(Utils::class.java)) {
            try {
                val stream: InputStream = SentryFileInputStream.Factory.a(FileInputStream(file), file)
                // The stream's available count is used as the file size, and the whole file is
                // read into one array.
                val available = stream.available()
                val dataStream = DataInputStream(stream)
                val bytes = ByteArray(available)
                dataStream.readFully(bytes)
                dataStream.close()
                // A file shorter than the 4-byte length prefix produces no data.
                if (available >= 4) {
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val headerLength = header.getInt()
                    // Tensor data starts right after the header. A header length of 10 puts the
                    // first float at byte 14, and a file shorter than that yields no data.
                    var offset = headerLength + 4
                    if (available >= offset) {
                        val json = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
                        val names = json.names()
                        val length = names.length()
                        val keys = arrayOfNulls<String>(length)
                        for (i in 0 until length) {
                            keys[i] = names.getString(i)
                        }
                        // Sorting fixes the read order. Float blocks must appear in ascending key
                        // order, whatever order the JSON lists its keys in.
                        if (length > 1) {
                            Arrays.sort(keys)
                        }
                        val tensors = HashMap<String, MTensor>()
                        var complete = true
                        for (key in keys) {
                            if (key == null) {
                                continue
                            }
                            val shapeArray = json.getJSONArray(key)
                            val dimensions = shapeArray.length()
                            val shape = IntArray(dimensions)
                            // The element count is the product of the dimensions: shape [2, 3]
                            // gives 6 floats or 24 bytes, and an empty shape gives 1 float.
                            var count = 1
                            for (i in 0 until dimensions) {
                                shape[i] = shapeArray.getInt(i)
                                count *= shape[i]
                            }
                            val size = count * 4
                            val end = offset + size
                            if (end > available) {
                                // Truncated data yields no weights.
                                complete = false
                                break
                            }
                            val buffer = ByteBuffer.wrap(bytes, offset, size)
                            buffer.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = MTensor(shape)
                            // Floats are read little-endian. The offset then advances by the block
                            // size, for example from 14 to 38 for a [2, 3] tensor.
                            buffer.asFloatBuffer().get(tensor.c, 0, count)
                            tensors[key] = tensor
                            offset = end
                        }
                        if (complete) {
                            data = tensors
                        }
                    }
                }
            } catch (e: Exception) {
                // An unreadable weights file yields no model.
            } catch (e: Throwable) {
                // Throwables that are not Exceptions are caught and passed to CrashShieldHandler.a
                // for Utils.
                CrashShieldHandler.a(Utils::class.java, e)
            }
        }
        var named: HashMap<String, MTensor>? = null
        if (data != null) {
            var mapping: Map<String, String?>? = null
            if (!CrashShieldHandler.b(Model::class.java)) {
                try {
                    // The rename table is read only when the matching check on Model answers
                    // false.
                    mapping = Model.m as Map<String, String?>
                } catch (e: Throwable) {
                    CrashShieldHandler.a(Model::class.java, e)
                }
            }
            val renamed = HashMap<String, MTensor>()
            var complete = true
            // Keys found in the table are renamed, and all others are kept as they are. A key
            // whose entry is null abandons the whole renaming, so no model is built. If two keys
            // are renamed to the same name, only the one visited last remains.
            for ((key, value) in data) {
                var mapped = key
                if (mapping!!.containsKey(key)) {
                    val replacement = mapping[key]
                    if (replacement == null) {
                        complete = false
                        break
                    }
                    mapped = replacement
                }
                renamed[mapped] = value
            }
            if (complete) {
                named = renamed
            }
        }
        val model: Model? = if (named != null) {
            try {
                // A constructor failure is treated like missing weights: model is null and no
                // handler is called.
                Model(named)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (handler in list) {
                // Example: a handler with a = "A" and d = "B" gets the key "A_B_rule".
                val key = handler.a + '_' + handler.d + "_rule"
                // Every handler receives the same model instance, wrapped together with that
                // handler in a kind-14 callback. An empty list does nothing.
                ModelManager.TaskHandler.b(handler.c, key, androidx.media3.exoplayer.analytics.a_2(14, handler, model))
            }
        }
    }

    override fun d(us: Long): Long {
        val streamMetadata = target as FlacStreamMetadata
        // Scales the microsecond time by field e over one million, then passes 0 and j - 1 as
        // further arguments. For us = 2,000,000 and e = 44,100, the scaled value is 88,200.
        return Util.l(us * streamMetadata.e / 1_000_000L, 0L, streamMetadata.j - 1L)
    }

    override fun dispose() {
        val lambda = target as Lambda<*>
        // Replaces the list with a copy that lacks the first occurrence of this lambda, while
        // holding SnapshotKt.c. Later duplicates stay.
        synchronized(SnapshotKt.c) {
            SnapshotKt.h = (SnapshotKt.h as Iterable<Any?>).minus(lambda)
        }
    }

    /**
     * Only DataNode, Comment and CDataNode add text, appended in visit order. Depth is ignored,
     * and every other node adds nothing.
     */
    override fun e(node: Node, depth: Int) {
        val q = Element.q
        val t = target as StringBuilder
        if (node is DataNode) {
            t.append(node.C())
        } else if (node is Comment) {
            t.append(node.C())
        } else if (node is CDataNode) {
            t.append(node.C())
        }
    }

    /**
     * Kinds 13 and 14 return the store's result; 15 and every other kind return null.
     */
    override fun execute(): Any? {
        when (kind) {
            13 -> return (target as ClientHealthMetricsStore).g()
            14 -> return (target as EventStore).k()
            15 -> {
                (target as Uploader).i.a()
                return null
            }
            else -> {
                val context = target as WorkInitializer
                // Each context returned by T() is passed to c.a with the constant 1. An empty
                // result makes no calls.
                for (transportContext in context.b.T()) {
                    context.c.a(transportContext, 1)
                }
                return null
            }
        }
    }

    /**
     * The new configuration copies only b and c from the incoming one and sets d and e to true
     * before the framework factory builds the helper.
     */
    override fun f(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val builder = SupportSQLiteOpenHelper.Configuration.Builder(context)
        builder.b = configuration.b
        builder.c = configuration.c
        builder.d = true
        builder.e = true
        return FrameworkSQLiteOpenHelperFactory().f(builder.a())
    }

    override fun h(scope: IScope) {
        val gestureListener = target as SentryGestureListener
        gestureListener.javaClass
        // The listener and scope are bundled into a kind-19 callback and handed to scope.t.
        scope.t(androidx.media3.exoplayer.analytics.a_2(19, gestureListener, scope))
    }

    /**
     * Casting is the only effect; a listener that is not an AnalyticsListener throws
     * ClassCastException.
     */
    override fun invoke(listener: Any) {
        (listener as AnalyticsListener).javaClass
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean =
        BottomSheetDragHandleView.c(target as BottomSheetDragHandleView, view, arguments)

    override fun run(canvas: Canvas) {
        when (kind) {
            // Kind 18 draws through MaskableFrameLayout; every other kind treats target as a
            // NavigationView.
            18 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun test(t: Any): Boolean {
        val target = target
        when (kind) {
            // Kind 5 filters through RxNetworkImpl; every other kind goes to the notifications
            // bridge with target cast to MessageCallback.
            5 -> return RxNetworkImpl.testFilter(target as StaticDispatchFunction, t)
            else -> return ObserveUserNotificationsImpl.testBridge(target as MessageCallback, t)
        }
    }
}
