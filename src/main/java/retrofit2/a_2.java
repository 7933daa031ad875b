/*
 * Runnable that delivers one stored outcome of a call to a Callback through the static helpers of
 * the executor call it holds.
 */
package retrofit2;

// Hands either a Response (kind 0) or a Throwable (any other kind) to the callback.
public final class a_2 implements Runnable {
	public final Object h;
	public final Callback g;
	public final int a;
	public final DefaultCallAdapterFactory$ExecutorCallbackCall$1 d;
	
	@Override
	public final void run() {
		// The payload must match the kind: any other pairing fails its cast with
		// ClassCastException.
		switch (a) {
		case 0:
			Callback callback = this.g;
			Response payload = (Response) this.h;
			DefaultCallAdapterFactory$ExecutorCallbackCall$1.b(d, callback, payload);
			break;
		default:
			Callback callback1 = this.g;
			Throwable payload1 = (Throwable) this.h;
			DefaultCallAdapterFactory$ExecutorCallbackCall$1.a(d, callback1, payload1);
		}
	}

	public a_2(DefaultCallAdapterFactory$ExecutorCallbackCall$1 executorCall, Callback callback, Object payload, int kind) {
		this.a = kind;
		this.d = executorCall;
		this.g = callback;
		this.h = payload;
	}

}
