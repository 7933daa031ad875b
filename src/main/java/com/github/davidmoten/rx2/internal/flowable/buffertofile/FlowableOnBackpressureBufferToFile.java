/*
 * Buffers items from either a Flowable or an Observable by serializing each one into a PagedQueue,
 * then replays them to a downstream Subscriber on a Scheduler worker, no faster than that
 * Subscriber requests. subscribeActual creates a fresh queue and worker for each subscription and
 * chooses one of two subscriber subclasses by source type. Both subclasses extend
 * BufferToFileSubscriber. Its onNext enqueues serialized bytes, and its drain schedules one drain
 * loop at a time, which deserializes, emits and finally terminates.
 */
package com.github.davidmoten.rx2.internal.flowable.buffertofile;

import com.github.davidmoten.guavamini.Preconditions;
import com.github.davidmoten.guavamini.annotations.VisibleForTesting;
import com.github.davidmoten.rx2.buffertofile.Options;
import com.github.davidmoten.rx2.buffertofile.Serializer;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;
import io.reactivex.internal.util.BackpressureHelper;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class FlowableOnBackpressureBufferToFile<T> extends Flowable<T> {

    /**
     * Exactly one of flowable and observable is non-null, as the constructor checks with XOR.
     * subscribeActual picks the source by testing flowable for null.
     */
    public final Flowable<T> flowable;
    public final Observable<T> observable;
    public final Options options;
    public final Serializer serializer;

    public FlowableOnBackpressureBufferToFile(Flowable<T> flowable, Observable<T> observable, Options options,
            Serializer serializer) {
        // exactly one of the two sources must be given
        Preconditions.checkArgument(observable != null ^ flowable != null);
        this.flowable = flowable;
        this.observable = observable;
        this.options = options;
        this.serializer = serializer;
    }

    /**
     * Routes any non-fatal Throwable from queue.a() to RxJavaPlugins.onError instead of throwing
     * it, so the cleanup that follows still runs. throwIfFatal rethrows fatal errors.
     */
    public static void closeQueue(PagedQueue queue) {
        try {
            queue.a();
        } catch (Throwable e) {
            Exceptions.throwIfFatal(e);
            RxJavaPlugins.onError(e);
        }
    }

    @Override
    public void subscribeActual(Subscriber<? super T> child) {
        // Each subscription gets its own queue and worker, so separate subscribers never share
        // buffered bytes or a drain thread.
        PagedQueue queue = new PagedQueue(options.a(), options.b());
        Scheduler.Worker worker = options.c().createWorker();
        if (flowable != null) {
            flowable.subscribe(
                new BufferToFileSubscriberFlowable<>(child, queue, serializer, worker));
        } else {
            observable.subscribe(
            new BufferToFileSubscriberObservable<>(child, queue, serializer, worker));
        }
    }
    
    @VisibleForTesting
    public static abstract class BufferToFileSubscriber<T> extends AtomicInteger implements Runnable{
        /**
         * Outstanding downstream demand. Long.MAX_VALUE counts as unbounded, and the loop never
         * subtracts from it.
         */
        public final AtomicLong requested = new AtomicLong();
        public final Subscriber<? super T> child;
        public final PagedQueue queue;
        public final Serializer serializer;
        public final Scheduler.Worker worker;

        /**
         * Volatile because upstream and child threads write these flags and the drain loop reads
         * them on the worker thread.
         */
        public volatile boolean cancelled;
        public volatile boolean done;
        /**
         * Written before the volatile done, so a loop that reads done as true also sees this
         * value.
         */
        public Throwable error;
        
        public BufferToFileSubscriber(Subscriber<? super T> child, PagedQueue queue, Serializer serializer,
                Scheduler.Worker worker) {
            this.child = child;
            this.queue = queue;
            this.serializer = serializer;
            this.worker = worker;
        }
        
        public abstract void cancelUpstream();

        /**
         * Only the call that moves the count from 0 to 1 schedules run(). For example, three
         * onNext calls during a pass raise the count to 4. The loop subtracts 1, gets 3, runs
         * again, then subtracts 3 to reach 0 and exits.
         */
        public void drain() {
            if (getAndIncrement() == 0) {
                worker.schedule(this);
            }
        }

        public void onComplete() {
            done = true;
            drain();
        }

        /**
         * error is set before done so the loop never sees done without its error.
         */
        public void onError(Throwable e) {
            error = e;
            done = true;
            drain();
        }

        /**
         * Serialization runs on the caller's thread. A non-fatal failure becomes onError here and
         * skips the drain call below, because onError already calls drain.
         */
        public void onNext(Object t) {
            try {
                queue.d(serializer.serialize(t));
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                onError(e);
                return;
            }
            drain();
        }

        public void run() {
            drainLoop();
        }

        @SuppressWarnings("unchecked")
        private void drainLoop() {
            // This covers a cancel that arrives before the loop starts, since cancel() only sets
            // the flag and calls drain.
            if (cancelled) {
                closeQueue(queue);
                worker.dispose();
                return;
            }
            // Starts at 1 to match the single increment that scheduled this run.
            int missed = 1;
            for (;;) {
                long r = requested.get();
                long e = 0;
                while (e != r) {
                    if (cancelled) {
                        closeQueue(queue);
                        worker.dispose();
                        return;
                    }
                    // done is read before polling. If it was already true, every onNext finished
                    // earlier, so a null poll then really means the end.
                    boolean _done = done;
                    // An error is delivered as soon as it is seen, even if buffered items remain
                    // unread.
                    if (_done && error != null) {
                        terminate();
                        child.onError(error);
                        return;
                    }
                    byte[] bytes;
                    try {
                        bytes = queue.f();
                    } catch (Throwable e2) {
                        Exceptions.throwIfFatal(e2);
                        terminate();
                        child.onError(e2);
                        return;
                    }
                    // Without done, a null poll breaks out of the pass, and the next drain() call
                    // resumes polling.
                    if (bytes == null) {
                        if (_done) {
                            terminate();
                            child.onComplete();
                            return;
                        } else {
                            // not complete and no value
                            break;
                        }
                    } else {
                        T t;
                        try {
                            // A null from deserialize becomes a NullPointerException and ends the
                            // stream with onError.
                            t = (T) ObjectHelper.requireNonNull(
                                    serializer.deserialize(bytes),
                                    "Serializer.deserialize should not return null (because RxJava 2 does not support streams with null items");
                        } catch (Throwable e2) {
                            Exceptions.throwIfFatal(e2);
                            terminate();
                            child.onError(e2);
                            return;
                        }
                        child.onNext(t);
                        e++;
                    }
                }
                // we know that at least 1 value was requested, emitted (we
                // know that if related onError or onComplete then this line
                // will cause no harm)
                if (e != 0 && r != Long.MAX_VALUE) {
                    requested.addAndGet(-e);
                }
                // A nonzero result means drain was called during the pass, so the loop re-reads
                // demand and polls again.
                missed = addAndGet(-missed);
                if (missed == 0) {
                    return;
                }
            }
        }

        /**
         * Sets cancelled first so any later scheduled run exits at once. Callers send the terminal
         * signal to the child only after this cleanup.
         */
        public final void terminate() {
            cancelled = true;
            cancelUpstream();
            closeQueue(queue);
            worker.dispose();
        }
    }
    
    /**
     * An Observable has no backpressure, so every item is enqueued as it arrives. The child's
     * requests only control emission from the queue.
     */
    public static final class BufferToFileSubscriberObservable<T>
            extends BufferToFileSubscriber<T> implements Observer<T>, Subscription {

        public Disposable upstream;

        public BufferToFileSubscriberObservable(Subscriber<? super T> child, PagedQueue queue,
                Serializer serializer, Scheduler.Worker worker) {
            super(child, queue, serializer, worker);
        }

        @Override
        public void cancelUpstream() {
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            upstream = d;
            // The child gets this object as its Subscription, so its request and cancel calls land
            // in the methods below.
            child.onSubscribe(this);
        }

        @Override
        public void request(long n) {
            // validate rejects n <= 0, and BackpressureHelper.add caps the total at
            // Long.MAX_VALUE.
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                drain();
            }
        }

        @Override
        public void cancel() {
            // drain is called after the flag is set so the worker closes the queue and disposes
            // itself.
            cancelled = true;
            upstream.dispose();
            drain();
        }
    }

    @VisibleForTesting
    public static final class BufferToFileSubscriberFlowable<T> extends BufferToFileSubscriber<T>
            implements FlowableSubscriber<T>, Subscription {

        public Subscription upstream;
        
        public BufferToFileSubscriberFlowable(Subscriber<? super T> child, PagedQueue queue,
                Serializer serializer, Scheduler.Worker worker) {
            super(child, queue, serializer, worker);
        }

        @Override
        public void cancelUpstream() {
            upstream.cancel();
        }

        @Override
        public void onSubscribe(Subscription s) {
            // validate refuses a second Subscription, so upstream is set only once.
            if (SubscriptionHelper.validate(upstream, s)) {
                this.upstream = s;
                child.onSubscribe(this);
            }
        }

        @Override
        public void request(long n) {
            if (SubscriptionHelper.validate(n)) {
                BackpressureHelper.add(requested, n);
                upstream.request(n);
                drain();
            }
        }

        @Override
        public void cancel() {
            cancelled = true;
            upstream.cancel();
            drain();
        }
        
    }

}
