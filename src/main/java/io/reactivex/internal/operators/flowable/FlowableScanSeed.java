/*
 * Relays upstream signals to one downstream subscriber, ignores anything that arrives after
 * termination, and lets only one thread run the work at a time. A volatile terminal flag makes
 * onComplete and onError take effect once. The cancel, onComplete and onError calls share an
 * AtomicInteger counter, and only the caller that lifts it from zero goes on. Failures at
 * subscribe time reach the subscriber as an error.
 */
package io.reactivex.internal.operators.flowable;

import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.subscriptions.EmptySubscription;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;

import org.reactivestreams.Subscription;

public final class FlowableScanSeed<T, R> extends AbstractFlowableWithUpstream<T, R> {
	
	public static final class ScanSeedSubscriber<T, R>
	extends AtomicInteger
	implements FlowableSubscriber<T>, Subscription {
	
		/**
		 * Set by the first terminal signal; after that, onNext calls are dropped and a second
		 * onError goes to RxJavaPlugins.b.
		 */
		public volatile boolean a;
	
		public Subscription d;
	
		@Override
		public final void cancel() {
			d.cancel();
			if (getAndIncrement() == 0) {
				throw null;
			}
		}
	
		public final void a() {
			if (getAndIncrement() == 0) {
				throw null;
			}
		}
	
		@Override
		public final void onComplete() {
			if (a) {
				return;
			}
			a = true;
			a();
		}
	
		@Override
		public final void onError(Throwable t) {
			if (a) {
				RxJavaPlugins.b(t);
				return;
			}
			a = true;
			a();
		}
	
		@Override
		public final void onNext(T t) {
			if (a) {
				return;
			}
			
			try {
				throw null;
			} catch (Throwable ex) {
				// Upstream is cancelled before onError so that no more values arrive while the
				// error is delivered.
				Exceptions.a(ex);
				d.cancel();
				onError(ex);
				return;
			}
		}
	
		@Override
		public final void onSubscribe(Subscription s) {
			if (SubscriptionHelper.validate(d, s)) {
				d = s;
				throw null;
			}
		}
	
		@Override
		public final void request(long n) {
			if (SubscriptionHelper.validate(n)) {
				BackpressureHelper.a(null, n);
				throw null;
			}
		}
	}

	protected FlowableScanSeed() {
		super(null);
	}

	@Override
	public final void i(FlowableSubscriber s) {
		try {
			throw null;
		} catch (Throwable ex) {
			Exceptions.a(ex);
			EmptySubscription.error(ex, s);
			return;
		}
	}

}
