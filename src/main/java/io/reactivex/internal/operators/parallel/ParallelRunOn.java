/*
 * Moves each rail of a parallel flow onto a worker. Each rail gets a subscriber that is at once
 * the upstream's Subscriber, the downstream's Subscription and a Runnable. The base class holds
 * the state both variants share: the upstream subscription, the cancelled and done flags and the
 * stored error. It funnels onComplete, onError and request through one AtomicInteger, so only the
 * caller that lifts it from zero goes on.
 */
package io.reactivex.internal.operators.parallel;

import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.schedulers.SchedulerMultiWorkerSupport;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.parallel.ParallelFlowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class ParallelRunOn<T> extends ParallelFlowable<T> {

	public final class MultiWorkerCallback implements SchedulerMultiWorkerSupport.WorkerCallback {

	}

	public static final class RunOnSubscriber<T> extends BaseRunOnSubscriber<T> {

		@Override
		public final void onSubscribe(Subscription s) {
			// validate lets only the first upstream subscription through, so a is assigned once.
			if (SubscriptionHelper.validate(a, s)) {
				a = s;
				throw null;
			}
		}

		@Override
		public final void run() {
			throw null;
		}
	}

	public static final class RunOnConditionalSubscriber<T> extends BaseRunOnSubscriber<T> {

		@Override
		public final void onSubscribe(Subscription s) {
			if (SubscriptionHelper.validate(a, s)) {
				a = s;
				throw null;
			}
		}

		@Override
		public final void run() {
			throw null;
		}
	}

	/**
	 * Base class for runOn workers.
	 * @param <T> the value type
	 */
	public abstract static class BaseRunOnSubscriber<T>
	extends AtomicInteger
	implements FlowableSubscriber<T>, Subscription, Runnable {
	
		/**
		 * Set on the first cancel, so repeat calls skip the body and upstream is cancelled at most
		 * once.
		 */
		public volatile boolean h;
	
		public Subscription a;
	
		/**
		 * Written after g in onError, so a thread that reads d as true also sees the stored error.
		 */
		public volatile boolean d;
	
		public Throwable g;
	
		public int n;
	
		@Override
		public final void cancel() {
			if (!h) {
				h = true;
				a.cancel();
				throw null;
			}
		}
	
		@Override
		public final void onComplete() {
			if (d) {
				return;
			}
			d = true;
			if (getAndIncrement() == 0) {
				throw null;
			}
		}
	
		@Override
		public final void onError(Throwable t) {
			if (d) {
				RxJavaPlugins.b(t);
				return;
			}
			g = t;
			d = true;
			if (getAndIncrement() == 0) {
				throw null;
			}
		}
	
		@Override
		public final void onNext(T t) {
			if (d) {
				return;
			}
			throw null;
		}
	
		@Override
		public final void request(long n) {
			// Zero or negative amounts fail validate and never touch the counter.
			if (SubscriptionHelper.validate(n)) {
				BackpressureHelper.a(null, n);
				if (getAndIncrement() == 0) {
					throw null;
				}
			}
		}
	
	}
}
