/*
 * Runs one of many deferred callbacks chosen by an integer kind, so a single Runnable type can
 * carry unrelated work to whatever executes Runnables. The constructor stores the kind plus two
 * untyped slots, target and payload, and run() casts both to the types that branch expects before
 * doing the work. The caller must pair kind with matching objects, or the cast in that branch
 * throws. Several branches share one guard: when CrashShieldHandler.b reports the class, the work
 * is skipped, and otherwise any Throwable is handed to CrashShieldHandler.a instead of escaping
 * run().
 */
package androidx.constraintlayout.motion.widget

import android.app.job.JobParameters
import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Bundle
import android.util.Pair
import android.view.Surface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.media3.common.util.NetworkTypeObserver
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.upstream.b
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.utils.WorkForegroundRunnable
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.GraphRequest
import com.facebook.GraphRequestBatch
import com.facebook.GraphResponse
import com.facebook.ProgressOutputStream
import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.AppEvent
import com.facebook.appevents.AppEventQueue
import com.facebook.appevents.AppEventStore
import com.facebook.appevents.AppEventsLogger
import com.facebook.appevents.AppEventsLoggerImpl
import com.facebook.appevents.FlushReason
import com.facebook.appevents.SessionEventsState
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformerWebRequests
import com.facebook.appevents.codeless.CodelessLoggingEventListener
import com.facebook.appevents.codeless.ViewIndexer
import com.facebook.appevents.ondeviceprocessing.OnDeviceProcessingManager
import com.facebook.appevents.ondeviceprocessing.RemoteServiceWrapper
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.getcapacitor.cordova.MockCordovaWebViewImpl
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.common.util.concurrent.ListenableFuture
import com.google.common.util.concurrent.SettableFuture
import com.pubnub.internal.endpoints.files.GetFileUrlEndpoint
import com.pubnub.internal.endpoints.files.SendFileEndpoint
import io.sentry.android.core.SentryLogcatAdapter
import java.util.Arrays
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import java.util.function.Consumer
import kotlin.text.Charsets
import org.apache.cordova.NativeToJsMessageQueue

/**
 * Holds one pending call. All three fields are read-only, so the work is fixed when the task is
 * built and run() only reads them.
 */
class DeferredTask(val kind: Int, val target: Any?, val payload: Any?) : Runnable
{
	override fun run()
	{
		// Kinds 0 to 28 have their own branches. Any other value, including negatives, falls to
		// the else branch and is treated as a SendFileEndpoint call.
		when (kind)
		{
			0 ->
			{
				val trans = target as ViewTransition
				val views = payload as Array<View>
				// A value of -1 marks a tag key as unused. Otherwise every view gets the current
				// nanoTime under key p, and then key q is cleared on every view.
				if (trans.p != -1)
					views.forEach { it.setTag(trans.p, System.nanoTime()) }
				if (trans.q != -1)
					views.forEach { it.setTag(trans.q, null) }
			}

			1 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(payload as Typeface)
			2 ->
			{
				val handler = target as DispatchQueue
				val onComplete = payload as Runnable
				throw NullPointerException()
			}

			3 ->
			{
				val networkType = NetworkTypeObserver::class.java.cast(target).c()
				b::class.java.cast(payload).a(networkType)
			}

			4 ->
			{
				val sdkInt = Util.a
				// Passes cancellation from the target future on to the payload future with
				// cancel(false), so a running task is not interrupted. If the target was not
				// cancelled, nothing happens.
				if (SettableFuture::class.java.cast(target).isCancelled)
					ListenableFuture::class.java.cast(payload).cancel(false)
			}

			5 ->
			{
				val sdkInt = Util.a
				AudioRendererEventListener.EventDispatcher::class.java.cast(target)
					.b.f(String::class.java.cast(payload))
			}

			6 -> (target as AudioSink.Listener).a(payload as AudioSink.AudioTrackConfig)
			7 ->
			{
				// Swaps in a new SurfaceTexture. The old texture and surface are read first,
				// because p and q are overwritten before the listeners are told.
				val surfaceView = target as SphericalGLSurfaceView
				val previousSurfaceTexture = surfaceView.p
				val previousSurface = surfaceView.q
				val surfaceTexture = payload as SurfaceTexture
				val surface = Surface(surfaceTexture)

				surfaceView.p = surfaceTexture
				surfaceView.q = surface

				// Every listener gets the new surface before the old texture and surface are
				// released. On the first call both old values are null, and the safe calls skip
				// the release.
				for (listener in surfaceView.a)
					listener.z(surface)

				previousSurfaceTexture?.release()

				previousSurface?.release()
			}

			8 -> PlayerView.a(target as PlayerView, payload as Bitmap)
			9 ->
			{
				val invalidationClient = target as MultiInstanceInvalidationClient
				val tables = payload as Array<String>
				Arrays.copyOf(tables, tables.size)
				throw NullPointerException()
			}

			10 ->
			{
				val runnable = target as Runnable
				val transactionExecutor = payload as TransactionExecutor
				// The finally block makes transactionExecutor.a() run even when the runnable
				// throws. The exception still propagates after that.
				try
				{
					runnable.run()
				} finally
				{
					transactionExecutor.a()
				}
			}

			11 ->
			{
				val processor = target as Processor
				val workGenerationalId = payload as WorkGenerationalId
				// Walks listener list j while holding the lock on k. Each listener gets the id
				// together with false.
				synchronized(processor.k) {
					for (listener in processor.j)
						listener.b(workGenerationalId, false)
				}
			}

			12 ->
			{
				val afterResolve = target as WorkerWrapper
				// Cancels the payload future only when z is already cancelled. It uses
				// cancel(true), so a running task may be interrupted.
				if (afterResolve.z.isCancelled)
					androidx.work.impl.utils.futures.SettableFuture::class.java.cast(payload).cancel(true)
			}

			13 ->
			{
				(target as TimeLimiter).b.a(payload as StartStopToken, 3)
			}

			14 ->
			{
				@Suppress("UNCHECKED_CAST")
				target as List<ConstraintListener<Any?>>
				@Suppress("UNCHECKED_CAST")
				payload as ConstraintTracker<Any?>
				// Every listener gets the tracker's current e value. An empty list does nothing.
				for (listener in target)
					listener.a(payload.e)
			}

			15 ->
			{
				val foregroundRunnable = target as WorkForegroundRunnable
				val cancelled = foregroundRunnable.a.isCancelled
				@Suppress("UNCHECKED_CAST")
				val future = payload as androidx.work.impl.utils.futures.SettableFuture<Any?>
				// If a is not cancelled, the payload future is completed through l with the result
				// of getForegroundInfoAsync(). Otherwise the payload future is cancelled with
				// interruption allowed.
				if (!cancelled)
					future.l(foregroundRunnable.h.getForegroundInfoAsync())
				else future.cancel(true)
			}

			16 ->
			{
				@Suppress("UNCHECKED_CAST")
				for (pair in target as ArrayList<Pair<GraphRequest.Callback, GraphResponse?>>)
					pair.first.b(pair.second!!)
				for (callback in (payload as GraphRequestBatch).h)
					callback.b(payload)
			}

			17 ->
			{
				ProgressOutputStream.q
				(target as GraphRequestBatch.OnProgressCallback).a()
			}

			18 ->
			{
				target as AccessTokenAppIdPair
				payload as AppEvent
				AppEventQueue.a
				if (!CrashShieldHandler.b(AppEventQueue::class.java))
				{
					try
					{
						val collection = AppEventQueue.a
						// Adds the event to the state for this pair while holding the collection's
						// lock. If d returns null for the pair, the event is dropped.
						synchronized(collection) {
							val state = collection.d(target)
							state?.a(payload)
						}
						val logTag = AppEventsLoggerImpl.c
						// An immediate flush happens only when the flush behavior is not
						// EXPLICIT_ONLY and the count is above 100. For example, 101 queued events
						// flush now, while 100 do not. In every other case, including
						// EXPLICIT_ONLY, a flush is scheduled 15 seconds out, unless c already
						// holds a pending one.
						if (AppEventsLoggerImpl.Companion.b() != AppEventsLogger.FlushBehavior.EXPLICIT_ONLY &&
							AppEventQueue.a.c() > 100
						)
							AppEventQueue.d(FlushReason.EVENT_THRESHOLD)
						else if (AppEventQueue.c == null)
							AppEventQueue.c = AppEventQueue.b.schedule(AppEventQueue.d, 15L, TimeUnit.SECONDS)
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(AppEventQueue::class.java, th)
					}
				}
			}

			19 ->
			{
				target as AccessTokenAppIdPair
				payload as SessionEventsState
				AppEventQueue.a
				if (!CrashShieldHandler.b(AppEventQueue::class.java))
				{
					try
					{
						// Writes the pair and its session state through AppEventStore.a, inside
						// the same crash guard as the other branches.
						AppEventStore.a(target, payload)
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(AppEventQueue::class.java, th)
					}
				}
			}

			20 ->
			{
				target as Context
				payload as AppEventsLoggerImpl
				val bundle = Bundle()
				// classNames and keys are parallel arrays, so index i pairs a class to probe with
				// the bundle key set when that class loads.
				val classNames = arrayOf(
					"com.facebook.core.Core",
					"com.facebook.login.Login",
					"com.facebook.share.Share",
					"com.facebook.places.Places",
					"com.facebook.messenger.Messenger",
					"com.facebook.applinks.AppLinks",
					"com.facebook.marketing.Marketing",
					"com.facebook.gamingservices.GamingServices",
					"com.facebook.all.All",
					"com.android.billingclient.api.BillingClient",
					"com.android.vending.billing.IInAppBillingService"
				)
				val keys = arrayOf(
					"core_lib_included",
					"login_lib_included",
					"share_lib_included",
					"places_lib_included",
					"messenger_lib_included",
					"applinks_lib_included",
					"marketing_lib_included",
					"gamingservices_lib_included",
					"all_lib_included",
					"billing_client_lib_included",
					"billing_service_lib_included"
				)
				// One bit per SDK kit found on the classpath
				var kitsBitmask = 0
				var index = 0
				// The do-while covers indices 0 through 10, which matches the 11 entries in each
				// array. Each class found sets bit i. For example, if only the first two classes
				// load, the mask is 1 | 2 = 3. A ClassNotFoundException leaves that bit and key
				// unset.
				do
				{
					try
					{
						Class.forName(classNames[index])
						bundle.putInt(keys[index], 1)
						kitsBitmask = kitsBitmask or (1 shl index)
					} catch (e: ClassNotFoundException)
					{
					}
					index++
				} while (index <= 10)
				val sharedPreferences =
					(target as Context).getSharedPreferences("com.facebook.sdk.appEventPreferences", 0)
				// The mask is saved and the event logged only when it differs from the stored
				// value, which defaults to 0. If no class loads and nothing was stored, the mask
				// of 0 matches the default and nothing is logged.
				if (sharedPreferences.getInt("kitsBitmask", 0) != kitsBitmask)
				{
					sharedPreferences
						.edit()
						.putInt("kitsBitmask", kitsBitmask)
						.apply()
					// The bundle holds 1 for each class found. Keys for missing classes are
					// absent, not 0.
					payload.f(
						bundle,
						"fb_sdk_initialize"
					)
				}
			}

			21 ->
			{
				payload as List<Any>
				val blacklistedCategories = AppEventsConversionsAPITransformerWebRequests.a

				target as Int
				// Continues only when target is absent from collection a and present in collection
				// b.
				if (!blacklistedCategories.contains(target) &&
					AppEventsConversionsAPITransformerWebRequests.b.contains(
						target
					)
				)
					// Counter e caps the prepends. Starting from 0, five calls each insert payload
					// at the front of b() and raise e to 5. The sixth call clears b() and resets e
					// to 0.
					if (AppEventsConversionsAPITransformerWebRequests.e >= 5)
					{
						AppEventsConversionsAPITransformerWebRequests.b()
							.clear()
						AppEventsConversionsAPITransformerWebRequests.e = 0
					} else
					{
						AppEventsConversionsAPITransformerWebRequests.b()
							.addAll(0, payload)
						AppEventsConversionsAPITransformerWebRequests.e++
					}
			}

			22 ->
			{
				(target as String)
				(payload as Bundle)
				if (!CrashShieldHandler.b(CodelessLoggingEventListener::class.java))
				{
					try
					{
						val context = FacebookSdk.a()
						val appEventsLogger = AppEventsLogger(context)
						// Builds a logger from the context returned by FacebookSdk.a() and passes
						// target and payload to a.d.
						appEventsLogger.a.d(target, payload)
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(CodelessLoggingEventListener::class.java, th)
					}
				}
			}

			23 ->
			{
				val correctTree = target as String
				val viewIndexer = payload as ViewIndexer
				val v = ViewIndexer.e
				if (!CrashShieldHandler.b(ViewIndexer::class.java))
				{
					try
					{
						// Hashes the UTF-8 bytes of the tree with MD5 through Utility.t. The tree
						// is sent through viewIndexer.b only when the checksum is null or differs
						// from d, so an unchanged tree whose checksum already equals d is skipped.
						val bytes = correctTree.toByteArray(Charsets.UTF_8)
						val md5Checksum = Utility.t("MD5", bytes)
						AccessToken.u
						val accessToken = AccessToken.Companion.b()
						if (md5Checksum == null || !md5Checksum.equals(viewIndexer.d))
						{
							viewIndexer.b(
								ViewIndexer.Companion.a(
									correctTree,
									accessToken,
									FacebookSdk.b()
								),
								md5Checksum
							)
						}
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(ViewIndexer::class.java, th)
					}
				}
			}

			24 ->
			{
				val viewIndexer2 = target as ViewIndexer
				val viewIndexerScheduleIndexingTask = payload as TimerTask
				val k = ViewIndexer.e
				if (!CrashShieldHandler.b(ViewIndexer::class.java))
				{
					try
					{
						try
						{
							// Cancels any existing timer and clears d, then starts a fresh Timer.
							// It runs the task at once and then every 1000 ms and is stored in c,
							// so only one timer stays referenced.
							val timer = viewIndexer2.c
							timer?.cancel()
							viewIndexer2.d = null
							val timer2 = Timer()
							timer2.scheduleAtFixedRate(viewIndexerScheduleIndexingTask, 0L, 1000L)
							viewIndexer2.c = timer2
						} catch (e: Exception)
						{
							// Exceptions from scheduling are logged here and not rethrown. Other
							// Throwables reach the outer crash guard.
							SentryLogcatAdapter.c(ViewIndexer.e, "Error scheduling indexing job", e)
						}
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(ViewIndexer::class.java, th)
					}
				}
			}

			25 ->
			{
				target as String
				payload as AppEvent
				val onDeviceProcessingManager = OnDeviceProcessingManager.a
				if (!CrashShieldHandler.b(OnDeviceProcessingManager::class.java))
				{
					try
					{
						// Wraps the single event in a list. The inner guard records a
						// RemoteServiceWrapper failure against that class, not against
						// OnDeviceProcessingManager.
						val events = listOf(payload)
						if (!CrashShieldHandler.b(RemoteServiceWrapper::class.java))
						{
							try
							{
								RemoteServiceWrapper.a.b(RemoteServiceWrapper.EventType.CUSTOM_APP_EVENTS, target, events)
							} catch (th: Throwable)
							{
								CrashShieldHandler.a(RemoteServiceWrapper::class.java, th)
							}
						}
					} catch (th: Throwable)
					{
						CrashShieldHandler.a(OnDeviceProcessingManager::class.java, th)
					}
				}
			}

			26 ->
			{
				target as MockCordovaWebViewImpl.CapacitorEvalBridgeMode
				val messageQueue = payload as NativeToJsMessageQueue
				// f() returns the next queued message or null. On null nothing is evaluated. When
				// a message exists, it is evaluated with a null callback, so the result is
				// ignored.
				val queuedMessage = messageQueue.f()
				if (queuedMessage != null)
					target.a.evaluateJavascript(queuedMessage, null)
			}

			27 ->
			{
				val context = JobInfoSchedulerService.a
				val jobService = target as JobInfoSchedulerService
				// Passing false to jobFinished tells the JobScheduler not to reschedule this job.
				jobService.jobFinished(payload as JobParameters, false)
			}

			28 ->
			{
				@Suppress("UNCHECKED_CAST")
				GetFileUrlEndpoint.a(target as GetFileUrlEndpoint, payload as Consumer<Any>)
			}

			else -> SendFileEndpoint.a(
				target as SendFileEndpoint,
				payload as Consumer<Any>
			)
		}
	}
}
